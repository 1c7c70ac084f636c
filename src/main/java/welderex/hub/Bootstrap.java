package welderex.hub;

public final class Bootstrap {
    /**
     * Assigned in the static block, so it is not a compile-time constant and reading it
     * initializes Bootstrap.
     */
    public static final int defaultIndex;

    static {
        defaultIndex = 0;
        // Touches Registry and MapMerger so that both are initialized
        Registry instance = Registry.instance;
        new MapMerger();
    }
}
