package welderex.hub;

/**
 * Makes a disk cache in the directory its getter names (ContextSource passes the app cache directory).
 */
public class DiskCacheFactoryBase {
    public final DiskCacheTypes.CacheDirectoryGetter directoryGetter;

    public DiskCacheFactoryBase(DiskCacheTypes.CacheDirectoryGetter directoryGetter) {
        this.directoryGetter = directoryGetter;
    }
}
