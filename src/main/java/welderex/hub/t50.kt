package welderex.hub

import okhttp3.Call as se3
import okhttp3.Callback as v50
import okhttp3.Request as rh3

/**
 * Implementations must also be Cloneable; cancel takes no arguments.
 */
interface t50 : Cloneable {
    fun c(callback: v50)
    fun cancel()

    interface a {
        fun a(request: rh3): se3
    }
}
