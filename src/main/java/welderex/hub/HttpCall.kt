/*
 * A cloneable call that reports to an OkHttp Callback, plus a factory producing OkHttp Calls.
 */
package welderex.hub

import okhttp3.Call
import okhttp3.Callback
import okhttp3.Request

interface HttpCall : Cloneable {
    fun enqueue(callback: Callback)
    fun cancel()

    interface Factory {
        fun newCall(request: Request): Call
    }
}
