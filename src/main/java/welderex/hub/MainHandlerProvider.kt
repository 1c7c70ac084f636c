package welderex.hub

import android.os.Handler
import android.os.Looper

/**
 * Creates a [Handler] bound to the main looper.
 */
internal object MainHandlerProvider : () -> Handler {
    /**
     * Each call builds a new Handler; posted work runs on the main thread.
     */
    override operator fun invoke(): Handler = Handler(Looper.getMainLooper())
}
