package welderex.hub;

/**
 * Single-method contract; implementations release whatever they hold when release is called.
 */
public interface Releasable2 {

    /**
     * Called when the resource is to be released.
     */
    void release();
}
