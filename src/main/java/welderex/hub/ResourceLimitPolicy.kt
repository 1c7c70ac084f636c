/*
 * An image resource policy that accepts only images larger than 100px in both dimensions, and
 * reports free space from a throttled count of cached files.
 */
package welderex.hub

import coil.size.Dimension
import coil.size.Size

import android.os.SystemClock

class ResourceLimitPolicy : ResourcePolicy() {
    //限定分辨率尺寸，水平和垂直方向的尺寸都需大于100px
    override fun exceedsLimit(dimensions: Size): Boolean {
        val width = dimensions.width
        val height = dimensions.height
        //非固定像素的尺寸按无限大处理
        return (if (width is Dimension.Pixels) width.px else Int.MAX_VALUE) > 100
            && (if (height is Dimension.Pixels) height.px else Int.MAX_VALUE) > 100
    }

    override fun hasFreeSpace(): Boolean {
        return synchronized(FileCountCache.lock) {
            //每30次调用或每30秒重新统计一次文件数
            if (FileCountCache.count++ >= 30
                || SystemClock.uptimeMillis() > FileCountCache.time + 30000) {
                FileCountCache.count = 0
                FileCountCache.time = SystemClock.uptimeMillis()
                // A null listing is treated as empty, which yields true. The cached result is
                // shared by all callers under the lock.
                FileCountCache.cached = FileCountCache.dir.list().orEmpty().size < 800
            }

            FileCountCache.cached
        }
    }
}
