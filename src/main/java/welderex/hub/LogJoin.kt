package welderex.hub

import com.welderex.log.api.WelderexLogApi

/** Writes a log line made of [text] and [value]. */
object LogJoin {
    fun write(text: String, value: String?, log: WelderexLogApi) {
        log.nLog(text + (value ?: ""))
    }
}
