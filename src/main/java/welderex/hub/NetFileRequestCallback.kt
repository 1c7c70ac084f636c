/*
 * Hands a downloaded file's bytes to the callback together with the request url. A successful
 * response with a non-empty body passes the bytes, trimmed first when decrypt is set. An
 * unsuccessful code, an empty or missing body, or a transport failure passes null instead.
 */
package welderex.hub

import com.welderex.log.api.WelderexLogApi
import java.io.IOException

// =============================================================
// 文件下载: 返回结果为字节流
// =============================================================
internal class NetFileRequestCallback(
  private val url: String,
  private val callback: (String, ByteArray?) -> Unit,
  private val startTime: Long,
  private val decrypt: Boolean
) : HttpCallback {

  override fun onResponse(call: Request, response: HttpResponse) {
    val tag = HttpRequestHelper.getTag()
    val mediaBody = response.body

    WelderexLogApi.debug(
      tag, "requestNetFile() url=$url response protocol=${response.protocol} " +
          "contentType=${mediaBody?.contentType()}"
    )
    HttpRequestHelper.logClientIp(response)

    var bytes = mediaBody?.bytes()
    var bytesLength = bytes?.size ?: 0
    // Milliseconds since the startTime given at construction, logged with the status and body
    // length.
    val spendTime = System.currentTimeMillis() - startTime
    WelderexLogApi.uLog(
      "requestNetFile($spendTime)->" + url + "" +
          "${decrypt} response=${response.code}" +
          "" + "${bytesLength}"
    )

    if (bytesLength > 0 && response.isSuccessful) {
      if (decrypt) { // 解密数据，去除首尾无用字节数据
        // The !! holds because bytesLength above zero means the body was read.
        bytes = ByteArrays.copyRange(bytes!!, 2, bytesLength - 2)
      }
      callback(url, bytes)
    } else {
      callback(url, null)
    }
  }

  override fun onFailure2(call: Request, e: IOException) {
    val tag = HttpRequestHelper.getTag()
    WelderexLogApi.error(tag, "requestNetFile()->$url onFailure() error=${e.message}")
    callback(url, null)
  }
}
