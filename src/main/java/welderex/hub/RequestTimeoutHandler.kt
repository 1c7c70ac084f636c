/*
 * Handles timeout messages for requests pending under an order id: if the id in the message is
 * still pending, it notifies the owner, fails that callback with a RequestError of code -18 and
 * removes the entry.
 */
package welderex.hub

import android.os.Handler
import android.os.Looper
import android.os.Message

import com.welderex.request.pojo.WebSocketResult

class RequestTimeoutHandler(private val owner: RequestOwner, looper: Looper) : Handler(looper) {
    override fun handleMessage(msg: Message) {
        if (msg.what == owner.timeoutWhat) {
            val oid = msg.obj as? String
            if (!oid.isNullOrEmpty() && owner.pendingRequests().containsKey(oid)) {
                owner.pendingRequests()[oid]?.let {
                    owner.onTimeout()
                    it.invoke(null, WebSocketResult.RequestError(-18, null))
                }
                owner.pendingRequests().remove(oid)
            }
        }
    }
}
