// Stand-in for the maker's SDK class com.welderex.request.pojo.WebSocketResult (not served by any
// registry): the result handed to a socket request's callback; only the error case is used.
package com.welderex.request.pojo

sealed class WebSocketResult {
    class RequestError(val code: Int, val msg: String?) : WebSocketResult()
}
