/*
 * Callable that looks up an advertising id for its context. It runs under the AdvertisingIdHolder
 * class lock, rejects a null context and main-thread calls, initializes the holder, then asks the
 * shared client. It returns null when no client exists or the client throws.
 */
package welderex.hub;

import android.content.Context;
import android.os.Looper;

import java.util.concurrent.Callable;

public final class ContextCallable implements Callable {
    public final Context context;

    public ContextCallable(Context context2) {
        this.context = context2;
    }

    @Override
    public final Object call() throws Exception {
        String str;
        Context context2 = this.context;
        synchronized (AdvertisingIdHolder.class) {
            str = null;
            if (context2 != null) {
                // The thread check runs before any lookup, so calls from the main thread fail
                // fast.
                if (Looper.myLooper() != Looper.getMainLooper()) {
                    AdvertisingIdHolder.ensureInitialized();
                    AdvertisingIdSource advertisingIdClient = AdvertisingIdHolder.advertisingIdClient;
                    if (advertisingIdClient != null) {
                        try {
                            // An exception here is swallowed and str stays null.
                            str = advertisingIdClient.getAdvertisingId(context2);
                        } catch (Exception unused) {
                        }
                    }
                } else {
                    throw new IllegalStateException("Cannot be called from the main thread");
                }
            } else {
                throw new RuntimeException("Context is null");
            }
        }
        return str;
    }
}
