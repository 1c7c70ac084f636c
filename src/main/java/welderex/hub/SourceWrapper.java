/*
 * Holds a ConnectionFailureCallback as an ApiCallbacks.Listener and declares no methods of its
 * own.
 */
package welderex.hub;

public final class SourceWrapper
implements ApiCallbacks.Listener {
    public final ConnectionFailureCallback source;

    public SourceWrapper(ConnectionFailureCallback callback) {
        this.source = callback;
    }
}
