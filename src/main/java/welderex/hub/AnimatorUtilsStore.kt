package welderex.hub

import android.content.Context
import android.graphics.drawable.Animatable

/** Anything that runs, starts and stops like an animated drawable. */
typealias Startable = Animatable

/** The process-wide store behind [AnimatorUtils.getInstance]: the app context and the audio timer's name. */
class AnimatorUtilsStore(context: Context, val audioTimer: String?) {
    val appContext: Context = context.applicationContext ?: context

    companion object {
        @JvmField
        var instance: AnimatorUtilsStore? = null
    }
}

/** The shared handle [AnimatorUtils.getInstance] gives, reading the [store]. */
class AnimatorUtilsInstance {
    val context: Context? get() = store?.appContext

    val audioTimer: String? get() = store?.audioTimer

    companion object {
        @JvmField
        var instance: AnimatorUtilsInstance? = null

        @JvmField
        var store: AnimatorUtilsStore? = null
    }
}
