package welderex.hub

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
