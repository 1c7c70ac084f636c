// Stand-in for the maker's SDK class com.welderex.request.api.WelderexRequestDns (not served by any
// registry): an OkHttp Dns that resolves through the system resolver and keeps no host table of
// its own, so every API host falls back to the address the caller builds.
package com.welderex.request.api

import android.content.Context
import okhttp3.Dns
import java.net.InetAddress

class WelderexRequestDns : Dns {

    override fun lookup(hostname: String): List<InetAddress> = Dns.SYSTEM.lookup(hostname)

    /** The host the DNS table maps an API name to; there is no table, so null. */
    fun getHostByApi(api: String?): String? = null

    /** Remembers the public address the server reported. */
    fun setPublicIp(ip: String?) {
        publicIp = ip
    }

    /** Version of the DNS table; there is no table, so an empty version. */
    fun getDnsDataVer(context: Context?): String = ""

    companion object {
        @Volatile
        private var publicIp: String? = null

        private val shared by lazy { WelderexRequestDns() }

        @JvmStatic
        fun getInstance(): WelderexRequestDns = shared
    }
}
