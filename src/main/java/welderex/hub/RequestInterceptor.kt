package welderex.hub

import com.welderex.log.api.WelderexLogApi
import okhttp3.Interceptor
import okhttp3.Response

/** Passes each request of the request helper's client on, and logs its address and answer code. */
class RequestInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val response = chain.proceed(request)
        WelderexLogApi.debug(HttpRequestHelper.getTag(), "intercept() ${request.method} ${request.url} -> ${response.code}")
        return response
    }
}
