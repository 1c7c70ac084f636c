/*
 * Delivers search results to the listener on the looper's thread: what 101 carries the result list
 * in obj, what 102 a failure code in arg1, and any other message goes to Handler's default
 * handling.
 */
package welderex.hub;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.ArrayList;

public final class ResultMessageHandler extends Handler {
    public final ResultListener listener;

    public ResultMessageHandler(Looper looper, ListenerHolder listenerHolder) {
        super(looper);
        this.listener = listenerHolder;
    }

    @Override
    public final void handleMessage(Message message) {
        int i = message.what;
        ResultListener resultListener = this.listener;
        if (i != 101) {
            if (i != 102) {
                super.handleMessage(message);
                return;
            } else {
                // The failure message holds no text, so the message argument is always null.
                resultListener.onResult(message.arg1, null);
                return;
            }
        }
        resultListener.onResult((ArrayList) message.obj);
    }
}
