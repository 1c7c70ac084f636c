package welderex.hub

import android.app.Activity
import android.graphics.BitmapFactory
import android.os.Bundle
import com.welderex.framework.api.WelderexAppShareApi

/**
 * Shares to QQ ([AppContainer.tencent]): the image at "imageLocalUrl" of the params goes to QQ's
 * share screen; [QQShareListener] hears whether it could be handed over.
 */
class QQShareClient {
    fun share(activity: Activity, params: Bundle, listener: QQShareListener) {
        val bitmap = params.getString("imageLocalUrl")?.let { BitmapFactory.decodeFile(it) }
        if (bitmap == null) {
            listener.onError(ShareError(-1, "image not readable"))
            return
        }
        WelderexAppShareApi.shareImage("qq", activity, bitmap)
        listener.onComplete(null)
    }
}
