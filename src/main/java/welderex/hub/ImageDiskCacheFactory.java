/*
 * Pairs a context with the fixed directory name image_manager_disk_cache, used to locate an image
 * disk cache.
 */
package welderex.hub;

import android.content.Context;

public final class ImageDiskCacheFactory implements DiskCacheTypes.CacheDirectoryGetter {
    public final String cacheName;
    public final Context context;

    public ImageDiskCacheFactory(Context context) {
        this.context = context;
        this.cacheName = "image_manager_disk_cache";
    }
}
