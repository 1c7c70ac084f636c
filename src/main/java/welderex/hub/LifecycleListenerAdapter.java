/*
 * Lifecycle hook that adds its connectivity listener to the app-wide ConnectivityRegistry on start
 * and removes it on stop. The registry's receiver is registered when the first listener arrives
 * and unregistered when the last one leaves. Every change happens under the registry's monitor, so
 * the listener set and the registered flag stay consistent.
 */
package welderex.hub;

import android.content.Context;

import androidx.annotation.NonNull;

public final class LifecycleListenerAdapter implements ConnectivityWatcher {
    public final Context appContext;
    public final ConnectivityWatcher.Listener listener;

    @Override
    public final void onStart() {
        ConnectivityRegistry connectivityMonitor = ConnectivityRegistry.getInstance(this.appContext);
        ConnectivityWatcher.Listener listener2 = this.listener;
        synchronized (connectivityMonitor) {
            connectivityMonitor.listeners.add(listener2);
            if (!connectivityMonitor.registered && !connectivityMonitor.listeners.isEmpty()) {
                // registered takes register()'s result, so if registration fails the flag stays
                // false and the next onStart tries again.
                connectivityMonitor.registered = connectivityMonitor.receiver.register();
            }
        }
    }

    @Override
    public final void onStop() {
        ConnectivityRegistry connectivityMonitor = ConnectivityRegistry.getInstance(this.appContext);
        ConnectivityWatcher.Listener listener2 = this.listener;
        synchronized (connectivityMonitor) {
            connectivityMonitor.listeners.remove(listener2);
            if (connectivityMonitor.registered && connectivityMonitor.listeners.isEmpty()) {
                connectivityMonitor.receiver.unregister();
                // Clearing the flag lets a later onStart register the receiver again.
                connectivityMonitor.registered = false;
            }
        }
    }

    @Override
    public final void onDestroy() {
    }

    public LifecycleListenerAdapter(@NonNull Context context, @NonNull RequestController.ConnectivityCallback listener2) {
        this.appContext = context.getApplicationContext();
        this.listener = listener2;
    }
}
