/*
 * Forwards the tag, client id and call-limit checks to CallLimiter under several names and holds
 * no state of its own.
 */
package welderex.hub

/** The request checks under the names the translation and account requests use. */
object ApiRequestHelper {
    val tag: String
        /**
         * The getter is renamed because getTag() below already has the JVM name this property
         * would get.
         */
        @JvmName("tagValue") get() = CallLimiter.tag
    val cid: String?
        @JvmName("cidValue") get() = CallLimiter.getClientId()

    fun tag(): String = CallLimiter.tag
    fun getTag(): String = CallLimiter.tag
    fun getLogTag(): String = CallLimiter.tag
    fun clientId(): String? = CallLimiter.getClientId()
    fun getCid(): String? = CallLimiter.getClientId()
    fun getClientId(): String? = CallLimiter.getClientId()

    fun onApiCallLimitedCheck(url: String): Boolean = CallLimiter.onApiCallLimitedCheck(url)
    fun recordApiCall(url: String) = CallLimiter.recordApiCall(url)
}
