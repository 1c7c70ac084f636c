package welderex.hub

import android.graphics.drawable.Drawable
import androidx.annotation.MainThread

/**
 * Receives the stages of one image request; every callback must run on the main thread.
 */
interface ImageTarget {
    /** Called when the image request starts with an optional [placeholder]. */
    @MainThread
    fun onStart(placeholder: Drawable?)

    /** Called when an image request completes successfully with [result]. */
    @MainThread
    fun onSuccess(result: Drawable)

    /** Called when an image request completes unsuccessfully with an optional [error]. */
    @MainThread
    fun onError(error: Drawable?)
}
