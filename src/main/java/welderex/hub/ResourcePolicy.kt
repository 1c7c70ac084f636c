package welderex.hub

import coil.size.Size

/**
 * Whether a decode may use hardware bitmaps: [exceedsLimit] checks the target size, [hasFreeSpace]
 * the process' free file descriptors (ResourceLimitPolicy implements both).
 */
abstract class ResourcePolicy {
    abstract fun exceedsLimit(dimensions: Size): Boolean

    abstract fun hasFreeSpace(): Boolean
}
