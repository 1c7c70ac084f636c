/*
 * Binder proxy for the native text recognizer service, bound to the given IBinder.
 */
package welderex.hub;

import android.os.IBinder;

public final class NativeTextRecognizerProxy extends RemoteInterfaceBase {
    public NativeTextRecognizerProxy(IBinder iBinder) {
        // The interface descriptor names the remote service contract this binder proxy is tied to.
        super("com.google.android.gms.vision.text.internal.client.INativeTextRecognizer", iBinder);
    }
}
