/*
 * Builds shared OkHttp clients and runs blocking HTTP requests that return raw response bytes.
 * dnsClient is the base, with 10-second timeouts, the request interceptor, a custom DNS and an
 * event listener. client and connectClient derive from it through newBuilder, which shares its
 * connection pool, interceptors and listener. requestData chooses a media type, builds body and
 * headers, and executes on dnsClient. It then passes the server-reported client IP to logClientIp
 * and writes a timing line in its finally block. Any exception is logged and becomes a null result
 * instead of propagating.
 */
package welderex.hub

import com.welderex.log.api.WelderexLogApi
import com.welderex.request.api.WelderexRequestDns
import java.util.concurrent.TimeUnit
import okhttp3.Headers
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response

@Suppress("MemberVisibilityCanBePrivate")
class HttpRequestHelper {

    companion object RequestUtil {
        private val logTag: String by lazy {
            HttpRequestHelper::class.java.simpleName
        }

        private val cpuCount by lazy {
            Runtime.getRuntime().availableProcessors()
        }

        init {
            cpuCount
        }

        /**
         * Built once on first access, so the randomly drawn ping interval is picked once and stays
         * fixed for the life of the process.
         */
        val dnsClient: OkHttpClient by lazy {
            OkHttpClient.Builder()
                .connectTimeout(10000L, TimeUnit.MILLISECONDS)
                .readTimeout(10000L, TimeUnit.MILLISECONDS)
                .writeTimeout(10000L, TimeUnit.MILLISECONDS)
                // ping interval picked at random between 50 and 54 seconds
                .pingInterval((50L..54L).random(), TimeUnit.SECONDS)
                .retryOnConnectionFailure(true)
                .addInterceptor(RequestInterceptor())
                .dns(WelderexRequestDns())
                .eventListenerFactory(ResponseHandlerWrapper(ResponseHandler()))
                .build()
        }

        /**
         * newBuilder keeps every dnsClient setting, so the only difference here is 30-second
         * timeouts instead of 10.
         */
        val client: OkHttpClient by lazy {
            dnsClient.newBuilder()
                .connectTimeout(30000L, TimeUnit.MILLISECONDS)
                .readTimeout(30000L, TimeUnit.MILLISECONDS)
                .writeTimeout(30000L, TimeUnit.MILLISECONDS)
                .build()
        }

        fun getTag() = logTag

        /**
         * Only the connect timeout is raised to 30 seconds; read and write keep dnsClient's 10
         * seconds.
         */
        private val connectClient: OkHttpClient by lazy {
            dnsClient.newBuilder()
                .connectTimeout(30000L, TimeUnit.MILLISECONDS)
                .build()
        }

        /**
         * Logs the URL with the IP the server reported in its response headers, and only a
         * non-empty IP is handed to the DNS singleton's setPublicIp; a null response just logs
         * nulls.
         */
        fun logClientIp(response: Response?) {
            val clientIp = response?.headers?.get("client-ip")
                ?: response?.headers?.get("Client-IP")
            val url = response?.request?.url
            WelderexLogApi.debug(getTag(), "[ip] url=$url ($clientIp)")
            if (clientIp.isNullOrEmpty()) return
            WelderexRequestDns.getInstance().setPublicIp(clientIp)
        }

        /**
         * Executes synchronously on the caller's thread, so on Android it must run off the main
         * thread; it returns the body bytes even for non-2xx codes, and null for an empty url, a
         * missing body or any exception.
         */
        fun requestData(url: String?, body: String?, encrypt: Boolean = false, httpPost: Boolean = false, headers: Headers? = null): ByteArray? {
            val timeStart = System.currentTimeMillis()
            var response: Response? = null
            var dataLen = 0
            try {
                val contentType = headers?.get("Content-Type")
                // A null or empty url returns null without a network call, yet the finally block
                // still writes its log line.
                return if (url.isNullOrEmpty()) {
                    null
                } else {
                    // Branch order decides the type: encrypt wins only with a non-empty body, any
                    // GET is form-encoded, and a POST uses the caller's Content-Type or else JSON;
                    // for example encrypt=true, body="" and httpPost=true with no headers gives
                    // application/json.
                    val mediaType =  when {
                        encrypt && !body.isNullOrEmpty() -> "application/octet-stream"
                        !httpPost -> "application/x-www-form-urlencoded"
                        contentType.isNullOrEmpty() -> "application/json"
                        else -> contentType
                    }
                    // GET requests ignore the body. Unlisted media types send the body as text.
                    val requestBody =  when (mediaType) {
                        "application/x-www-form-urlencoded" -> {
                            (body ?: "").toRequestBody(mediaType.toMediaType())
                        } "application/ssml+xml", "application/json" -> {
                            (body ?: "").toRequestBody(mediaType.toMediaType())
                        } "application/octet-stream" -> {
                            // Reached only when encrypt is set and body is non-empty, so this
                            // sends the UTF-8 bytes of body.
                            body?.toByteArray(Charsets.UTF_8)?.toRequestBody(mediaType.toMediaType())
                        }
                        else -> (body ?: "").toRequestBody(mediaType.toMediaTypeOrNull())
                    }
                    // The computed Content-Type and the encrypt flag header are added first, so
                    // caller headers can replace the first and add to the second.
                    val request = Request.Builder()
                        .url(url)
                        .addHeader("Content-Type", mediaType)
                        .addHeader("header_key_encrypt", if (encrypt) "1" else "0").apply {
                            val count = headers?.size ?: 0
                            if (count > 0) {
                                // count > 0 means headers is non-null here; names() yields each
                                // name once and get returns its last value, so a header repeated
                                // by the caller is sent with a single value.
                                for (key in headers!!.names()) {
                                    // a caller-supplied Content-Type replaces the computed one
                                    if (key.equals("Content-Type", ignoreCase = true)) {
                                        removeHeader(key)
                                    }
                                    headers.get(key)?.also {
                                        addHeader(key, it)
                                    }
                                }
                            }
                        }
                        .apply {
                            // A GET drops the built body entirely; only a POST attaches it.
                            if (httpPost) {
                                if (requestBody != null) post(requestBody)
                            } else {
                                get()
                            }
                        }.build()

                    // Always runs on dnsClient, so these requests use the 10-second timeouts, not
                    // client's 30.
                    response = dnsClient
                        .newCall(request).execute()
                    logClientIp(response)
                    val resBody = response.body
                    WelderexLogApi.debug(getTag(), "request() url=$url response protocol=${response.protocol} contentType=${resBody?.contentType()}")
                    // bytes() reads the whole response body into memory at once.
                    val data = resBody?.bytes()
                    dataLen = data?.size ?: 0
                    // An unsuccessful status is only logged here, and the data is still returned
                    // to the caller below.
                    if (!response.isSuccessful) {
                        // runCatching keeps a failure while decoding or logging the error body
                        // from reaching the outer catch and turning a returned result into null.
                        runCatching {
                            when {
                                data.isNullOrEmpty() -> "null"
                                else -> String(data, Charsets.UTF_8)
                            }.also {
                                WelderexLogApi.error(getTag(), "requestNetData() url=$url response=${response.code} data=${it}")
                            }
                        }
                    }
                    data
                }
            } catch (e: Exception) {
                WelderexLogApi.exception(getTag(), e)
                return null
            } finally {
                // Runs on every exit path; after an empty url or an early exception, response is
                // still null and dataLen is 0.
                WelderexLogApi.uLog("[MT] request(${System.currentTimeMillis() - timeStart}) url=$url response=${response?.code} dataLen=$dataLen")
            }
        }

    }

}
