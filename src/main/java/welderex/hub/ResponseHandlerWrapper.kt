package welderex.hub

import java.io.IOException
import okhttp3.Call
import okhttp3.EventListener

/** Gives each call of the request helper's client a listener that hands failed calls to [handler]. */
class ResponseHandlerWrapper(private val handler: ResponseHandler) : EventListener.Factory {
    override fun create(call: Call): EventListener = object : EventListener() {
        override fun callFailed(call: Call, ioe: IOException) {
            handler.onPreloadError(ioe)
        }
    }
}
