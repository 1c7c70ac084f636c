// Stand-in for the maker's SDK class com.welderex.request.api.WelderexRequestClient (not served by
// any registry): posts the request JSON to the given address with OkHttp and hands back the answer.
// The SDK's transport encryption is not reproduced: the body goes as plain JSON either way.
package com.welderex.request.api

import okhttp3.Headers
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import java.util.concurrent.TimeUnit

object WelderexRequestClient {

    internal val client: OkHttpClient by lazy {
        OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(30, TimeUnit.SECONDS)
            .build()
    }

    /**
     * Sends [cdata] to [url] (POST when [httpPost], else GET) and returns the body bytes of a
     * successful answer; null when the server can't be reached or answers with an error code.
     */
    @JvmStatic
    @JvmOverloads
    fun requestNetBuffer(
        url: String?,
        cdata: String?,
        encrypt: Boolean = false,
        httpPost: Boolean = true,
        headers: Headers? = null
    ): ByteArray? {
        if (url.isNullOrEmpty()) return null
        return try {
            val builder = Request.Builder().url(url)
            headers?.let { builder.headers(it) }
            if (httpPost) {
                builder.post((cdata ?: "").toRequestBody("application/json; charset=utf-8".toMediaType()))
            } else {
                builder.get()
            }
            client.newCall(builder.build()).execute().use { response ->
                if (response.isSuccessful) response.body?.bytes() else null
            }
        } catch (e: Exception) {
            null
        }
    }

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
