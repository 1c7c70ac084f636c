package welderex.hub

import okhttp3.Protocol as AlpnProtocol

import javax.net.ssl.SSLSocket

internal interface TlsSocketAdapter {
    fun matchesSocket(sslSocket: SSLSocket): Boolean

    fun getSelectedProtocol(sslSocket: SSLSocket): String?

    fun configureSocket(sslSocket: SSLSocket, hostname: String?, protocols: List<AlpnProtocol>)

    fun isSupported(): Boolean
}
