package welderex.hub

import com.welderex.framework.api.WelderexAppRequestApi

/**
 * Limits how often an API may be called: the server's limits (api name → calls a day, set by
 * [setLimits] from the limits request) against the calls recorded today. An API without a limit
 * is always allowed.
 */
object CallLimiter {
    private val name by lazy { CallLimiter::class.java.simpleName }

    private val limits = HashMap<String, Int>()
    private val calls = HashMap<String, Int>()
    private var day = -1L

    val tag: String
        @JvmName("tagValue") get() = name

    fun tag(): String = name
    fun getTag(): String = name
    fun getLogTag(): String = name
    fun getRequestTag(): String = name

    fun getClientId(): String? = WelderexAppRequestApi.getCid()

    /** The API a url names: its last path segment without the query ("user.php"). */
    fun apiOf(url: String): String = url.substringBefore('?').substringAfterLast('/')

    @Synchronized
    fun setLimits(list: Map<String, Int>) {
        limits.clear()
        limits.putAll(list)
    }

    @Synchronized
    private fun today(): HashMap<String, Int> {
        val d = System.currentTimeMillis() / 86_400_000L
        if (d != day) {
            day = d
            calls.clear()
        }
        return calls
    }

    /** True when the url's API may be called now. */
    @Synchronized
    fun onApiCallLimitedCheck(url: String): Boolean {
        val api = apiOf(url)
        val limit = limits[api] ?: return true
        return (today()[api] ?: 0) < limit
    }

    fun check(url: String): Boolean = onApiCallLimitedCheck(url)
    fun checkApiCallLimit(url: String): Boolean = onApiCallLimitedCheck(url)

    /** Counts one answered call of the url's API. */
    @Synchronized
    fun recordApiCall(url: String) {
        val api = apiOf(url)
        val c = today()
        c[api] = (c[api] ?: 0) + 1
    }

    fun onCalled(url: String) = recordApiCall(url)
}
