package welderex.hub;

public final class DefaultsHolder2 {
    /**
     * Reading ZERO loads this class and so runs the static block below.
     */
    public static final int ZERO;

    static {
        ZERO = 0;
        // Loads the shared registry and the default entry type together with this class
        SharedRegistry registry = SharedRegistry.INSTANCE;
        new DefaultEntry();
    }
}
