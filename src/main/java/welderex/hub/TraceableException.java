package welderex.hub;

/** An unchecked exception whose subclasses may share one instance without a stack trace. */
public class TraceableException extends RuntimeException {
    /** The trace a shared instance carries. */
    public static final StackTraceElement[] EMPTY_TRACE = new StackTraceElement[0];

    /** When set, shared instances are not used and each one records where it was made. */
    public static volatile boolean traceEnabled = false;

    public TraceableException() {
        super();
    }
}
