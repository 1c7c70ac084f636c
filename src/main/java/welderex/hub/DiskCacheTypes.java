package welderex.hub;

/**
 * Disk cache types.
 */
public final class DiskCacheTypes {
    private DiskCacheTypes() {
    }

    /** Gives the cache directory of a disk cache (ImageDiskCacheFactory: a name under a context). */
    public interface CacheDirectoryGetter {
    }
}
