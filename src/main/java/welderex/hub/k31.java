package welderex.hub;

/**
 * Disk cache types.
 */
public final class k31 {
    private k31() {
    }

    /** Gives the cache directory of a disk cache (ImageDiskCacheFactory: a name under a context). */
    public interface a {
    }
}
