package welderex.hub

import com.welderex.log.api.WelderexLogApi

/** Logs a label followed by an int value. */
object IntLogHelper {
    fun log(label: String, value: Int, api: WelderexLogApi, tag: String?) {
        api.info(tag, label + value)
    }
}
