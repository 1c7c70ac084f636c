/*
 * Holds the given ConnectionStatusHolder in a final field for a Runnable that is marked to run on
 * the main thread.
 */
package welderex.hub;

import androidx.annotation.MainThread;

public final class MainThreadRunnable implements Runnable {
    public final ConnectionStatusHolder statusHolder;

    public MainThreadRunnable(ConnectionClient connectionClient, ConnectionStatusHolder connectionStatusHolder) {
        this.statusHolder = connectionStatusHolder;
    }

    // Always fails with a NullPointerException.
    @Override // java.lang.Runnable
    @MainThread
    public final void run() {
        throw null;
    }
}
