// Stand-in for the maker's SDK class com.welderex.request.api.WelderexRequestClient (not served by
// any registry): posts the request JSON to the given address through the app's request helper
// (OkHttp) and hands back the answer.
// The SDK's transport encryption is not reproduced: the body goes as plain JSON either way.
package com.welderex.request.api

import okhttp3.Headers
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import java.util.concurrent.TimeUnit
import welderex.hub.HttpRequestHelper

object WelderexRequestClient {

    internal val client: OkHttpClient by lazy {
        OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(30, TimeUnit.SECONDS)
            .build()
    }

    /**
     * Sends [cdata] to [url] (POST when [httpPost], else GET) through the app's request helper
     * (welderex.hub.HttpRequestHelper) and returns the answer's body bytes; null when there is no
     * address or the server can't be reached.
     */
    @JvmStatic
    @JvmOverloads
    fun requestNetBuffer(
        url: String?,
        cdata: String?,
        encrypt: Boolean = false,
        httpPost: Boolean = true,
        headers: Headers? = null
    ): ByteArray? = HttpRequestHelper.requestData(url, cdata, encrypt, httpPost, headers)

    /** Like [requestNetBuffer], the answer as UTF-8 text. */
    @JvmStatic
    @JvmOverloads
    fun requestNetData(
        url: String?,
        cdata: String?,
        encrypt: Boolean = false,
        httpPost: Boolean = true,
        headers: Headers? = null
    ): String? = requestNetBuffer(url, cdata, encrypt, httpPost, headers)?.toString(Charsets.UTF_8)
}
