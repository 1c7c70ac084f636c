package welderex.hub

/** The request checks under the names the activation and package requests use. */
object RequestCore {
    val logTag: String get() = CallLimiter.tag
    val cid: String? get() = CallLimiter.getClientId()

    fun onApiCallLimitedCheck(url: String): Boolean = CallLimiter.onApiCallLimitedCheck(url)
    fun onApiCalled(url: String) = CallLimiter.recordApiCall(url)
}
