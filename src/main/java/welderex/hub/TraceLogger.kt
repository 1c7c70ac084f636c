package welderex.hub

import com.welderex.log.api.WelderexLogApi

/** Logs an exception of a traced operation with its kind and event name. */
object TraceLogger {
    fun log(context: TraceContext, kind: String, event: String, throwable: Throwable) {
        WelderexLogApi.error(context.name, "[$kind] $event: ${throwable.message}")
    }
}
