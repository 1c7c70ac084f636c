package welderex.hub

/**
 * True for the AssertionError some Android versions throw from a socket's getsockname call
 * (okio treats it as an IOException, not a bug).
 */
fun isAndroidGetsocknameError(e: AssertionError): Boolean =
    e.cause != null && e.message?.contains("getsockname failed") == true

/** Socket close failures that may be ignored: Android's getsockname bug. */
object SocketErrorUtils {
    @JvmStatic
    fun isIgnorable(e: AssertionError): Boolean = isAndroidGetsocknameError(e)
}
