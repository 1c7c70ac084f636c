/*
 * Gives out CachedException values. One shared instance has its stack trace replaced by
 * TraceableException.EMPTY_TRACE, and a new instance is made on every call while
 * TraceableException.traceEnabled is set.
 */
package welderex.hub;

/**
 * Shared instance without a stack trace, unless traces are enabled.
 */
public final class CachedException extends TraceableException {
    public static final CachedException INSTANCE;

    static {
        CachedException cachedException = new CachedException();
        INSTANCE = cachedException;
        cachedException.setStackTrace(TraceableException.EMPTY_TRACE);
    }

    public static CachedException getInstance() {
        if (TraceableException.traceEnabled) {
            return new CachedException();
        }
        return INSTANCE;
    }
}
