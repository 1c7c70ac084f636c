package welderex.hub

import com.welderex.log.api.WelderexLogApi

/** Logs a label followed by a string value. */
object StringLogHelper {
    fun log(label: String, value: String?, api: WelderexLogApi, tag: String?) {
        api.info(tag, label + value)
    }
}
