/*
 * Contract for adapters that recognize an SSLSocket type, configure it with a hostname and
 * protocol list, and report the selected protocol.
 */
package welderex.hub

import okhttp3.Protocol

import javax.net.ssl.SSLSocket

internal interface TlsSocketAdapter {
    fun matchesSocket(sslSocket: SSLSocket): Boolean

    fun getSelectedProtocol(sslSocket: SSLSocket): String?

    fun configureSocket(sslSocket: SSLSocket, hostname: String?, protocols: List<Protocol>)

    fun isSupported(): Boolean
}
