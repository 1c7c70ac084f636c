package welderex.hub

/** An HTTP answer (OkHttp's) under the names the request callbacks use. */
typealias ParsedResponse = okhttp3.Response

typealias HttpResponse = okhttp3.Response
