package welderex.hub;

/**
 * Makes a disk cache in the directory its getter names (ContextSource passes the app cache directory).
 */
public class DiskCacheFactoryBase {
    public final k31.a directoryGetter;

    public DiskCacheFactoryBase(k31.a directoryGetter) {
        this.directoryGetter = directoryGetter;
    }
}
