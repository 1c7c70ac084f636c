/*
 * Immutable pair of a connection result and a status code. The constructor refuses a null result.
 */
package welderex.hub;

import com.google.android.gms.common.ConnectionResult;

public final class ConnectionStatusHolder {
    public final ConnectionResult connectionResult;
    public final int statusCode;

    public ConnectionStatusHolder(final ConnectionResult connectionResult, final int statusCode) {
        // Checked first so that no holder is built with a null result.
        com.google.android.gms.common.internal.Preconditions.checkNotNull(connectionResult);
        this.connectionResult = connectionResult;
        this.statusCode = statusCode;
    }
}
