package welderex.hub

import android.graphics.Bitmap

/**
 * Callbacks the main screen registers for the lesson and picture modules: [sUrlCallback] shows the
 * paywall when a module's grant or daily quota stops the user (grant, limit type, whether the
 * app membership covers it, unused flag, what to run once bought); [sShareCallback] shares a
 * picture a module made.
 */
object VipAuthHelper {
    @JvmStatic
    var sUrlCallback: ((String, Int?, Boolean, Boolean, () -> Unit) -> Unit)? = null

    @JvmStatic
    var sShareCallback: ((Bitmap) -> Unit)? = null
}
