package welderex.hub

import com.welderex.log.api.WelderexLogApi

/** The error handler of a data sink's factory: logs the failure. */
class FactoryImpl : ErrorHandler {
    override fun onPreloadError(e: Exception) {
        WelderexLogApi.exception("FactoryImpl", e)
    }
}
