/*
 * Runs one exchange-grant request synchronously and tells the callback whether the returned state
 * was 1, along with the returned message.
 */
package welderex.hub

import cn.telleto.android.digitize.repo.network.NetworkApi

internal class FetchResultCoroutine(private val callback: (Boolean, String) -> Unit) {
    fun run() {
        val requestExchangeGrant =
            NetworkApi.requestExchangeGrant("")
        val success = requestExchangeGrant.state == 1
        val msg = requestExchangeGrant.msg
        callback(success, msg)
    }
}
