package welderex.hub

/** An HTTP request (OkHttp's). */
typealias Request = okhttp3.Request
