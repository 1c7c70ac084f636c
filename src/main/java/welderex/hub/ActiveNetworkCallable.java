/*
 * Runs a ConnectivityManager lookup as a Callable, and each call fetches the active network info
 * afresh through the application context.
 */
package welderex.hub;

import android.content.Context;
import android.net.ConnectivityManager;

import java.util.concurrent.Callable;

public final class ActiveNetworkCallable implements Callable {
    public final Context context;

    @Override
    public final Object call() throws Exception {
        Object systemService = this.context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        // The result is the NetworkInfo object itself, which ConnectivityManager returns as null
        // when no network is active.
        return ((ConnectivityManager) systemService).getActiveNetworkInfo();
    }
    
    public ActiveNetworkCallable(Context context) {
        this.context = context;
    }

}
