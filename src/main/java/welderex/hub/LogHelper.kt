package welderex.hub

import com.welderex.log.api.WelderexLogApi

/**
 * Writes "[prefix][value]" through the given log API: under [tag] at info level, or as a plain
 * info line when the prefix already carries the tag.
 */
object LogHelper {
    @JvmStatic
    @JvmOverloads
    fun log(prefix: CharSequence?, value: Any?, logApi: WelderexLogApi, tag: String? = null) {
        val text = "$prefix$value"
        if (tag == null) logApi.iLog(text) else logApi.info(tag, text)
    }

    // The same call under the names the callers use.
    @JvmStatic
    fun logValue(prefix: CharSequence?, value: Any?, logApi: WelderexLogApi, tag: String?) = log(prefix, value, logApi, tag)

    @JvmStatic
    fun logData(prefix: CharSequence?, value: Any?, logApi: WelderexLogApi, tag: String?) = log(prefix, value, logApi, tag)

    @JvmStatic
    fun logWithValue(prefix: CharSequence?, value: Any?, logApi: WelderexLogApi, tag: String?) = log(prefix, value, logApi, tag)

    @JvmStatic
    fun appendAndLog(prefix: CharSequence?, value: Any?, logApi: WelderexLogApi, tag: String?) = log(prefix, value, logApi, tag)
}
