/*
 * Disk cache factory built by handing its superclass an ImageDiskCacheFactory made for the given
 * context.
 */
package welderex.hub;

import android.content.Context;

public final class ContextSource extends DiskCacheFactoryBase {
    public ContextSource(Context context) {
        super(new ImageDiskCacheFactory(context));
    }
}
