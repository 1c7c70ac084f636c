/*
 * Holds one process-wide ConcurrentHashMap and declares a Callback interface with a single
 * onFinished method.
 */
package welderex.hub;

import java.util.concurrent.ConcurrentHashMap;

public final class CallbackRegistry {
    public static final ConcurrentHashMap registry = new ConcurrentHashMap<>();

    public interface Callback {
        void onFinished();
    }
}
