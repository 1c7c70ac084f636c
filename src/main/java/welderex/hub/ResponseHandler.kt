package welderex.hub

import com.welderex.log.api.WelderexLogApi

/** The error handler of a data source's responses: logs the failure. */
class ResponseHandler : ErrorHandler {
    override fun onPreloadError(e: Exception) {
        WelderexLogApi.exception("ResponseHandler", e)
    }
}
