/*
 * Receives connection results for one API, identified by apiId, and moves their handling onto the
 * host ApiManager's handler. dispatchFailure is marked @WorkerThread. It looks up the
 * ApiConnection registered for apiId and passes it the failure; if no connection is registered,
 * the result is dropped.
 */
package welderex.hub;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.google.android.gms.common.ConnectionResult;

import java.util.Set;

public final class ConnectionFailureHandler implements ServiceClient.ConnectionCallback, ConnectionFailureSink {
    public final ApiId apiId;
    public final ApiManager host;

    @Nullable
    public com.google.android.gms.common.internal.b client = null;

    @Nullable
    public Set pendingScopes = null;
    public boolean resolving = false;
    public final ApiSpec.ApiClient listener;

    public ConnectionFailureHandler(ApiManager apiManager, ApiSpec.ApiClient apiClient, ApiId apiIdValue) {
        this.host = apiManager;
        this.listener = apiClient;
        this.apiId = apiIdValue;
    }

    @Override
    public final void onConnectionResult(@NonNull ConnectionResult connectionResult) {
        // The result is not handled on the calling thread; it is wrapped with this handler in a
        // ConnectionResultTask and posted to the host's handler.
        this.host.handler.post(new ConnectionResultTask(this, connectionResult));
    }

    @WorkerThread
    public final void dispatchFailure(ConnectionResult connectionResult) {
        // The lookup happens at dispatch time, so a connection removed before the posted task runs
        // is simply skipped.
        ApiConnection apiConnection = (ApiConnection) this.host.connections.get(this.apiId);
        if (apiConnection != null) {
            apiConnection.handleFailure(connectionResult);
        }
    }
}
