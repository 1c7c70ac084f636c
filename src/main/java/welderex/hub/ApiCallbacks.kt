package welderex.hub

/** Callbacks of an API client's connection. */
interface ApiCallbacks {
    /** Hears the connection's events ([SourceWrapper] wraps a failure callback). */
    interface Listener
}
