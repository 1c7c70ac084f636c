package welderex.hub

import okhttp3.internal.platform.android.AndroidSocketAdapter

import javax.net.ssl.SSLSocket
import javax.net.ssl.SSLSocketFactory

// Only the socket class is handed to the base adapter; the other two classes are not kept.
class SslSocketAdapter(
  sslSocketClass: Class<in SSLSocket>,
  sslSocketFactoryClass: Class<in SSLSocketFactory>,
  paramsClass: Class<*>
) : AndroidSocketAdapter(sslSocketClass) {
 
}
