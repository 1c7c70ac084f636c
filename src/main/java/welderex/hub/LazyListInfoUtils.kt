/*
 * Answers layout questions about a lazy list with constants: zero offsets and padding, vertical
 * orientation, no reversal and a zero viewport. The last six methods each forward to one of the
 * first six, so changing a base getter changes its alias too.
 */
package welderex.hub

import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.lazy.LazyListLayoutInfo
import androidx.compose.ui.unit.IntSize

/**
 * Fixed default values for [LazyListLayoutInfo]; the given info is not read.
 */
object LazyListInfoUtils {

    /**
     * Returns 0 for any info, so the span between the start and end offsets is always 0.
     */
    fun getViewportStartOffset(info: LazyListLayoutInfo): Int {
        return 0
    }

    fun getViewportEndOffset(info: LazyListLayoutInfo): Int {
        return 0
    }

    fun getBeforeContentPadding(info: LazyListLayoutInfo): Int {
        return 0
    }

    fun getOrientation(info: LazyListLayoutInfo): Orientation {
        // Always vertical, whatever the list's real orientation.
        return Orientation.Vertical
    }

    fun isReverseLayout(info: LazyListLayoutInfo): Boolean {
        return false
    }

    fun getViewportSize(info: LazyListLayoutInfo): IntSize {
        // IntSize.Zero has width and height 0, matching the zero offsets above.
        return IntSize.Zero
    }

    /**
     * (Alias of getViewportStartOffset)
     */
    fun getFirstVisibleOffset(info: LazyListLayoutInfo): Int {
        // Delegates instead of returning 0 directly, so it follows any change to
        // getViewportStartOffset.
        return getViewportStartOffset(info)
    }

    /**
     * (Alias of getViewportEndOffset)
     */
    fun getLastVisibleOffset(info: LazyListLayoutInfo): Int {
        return getViewportEndOffset(info)
    }

    /**
     * (Alias of getBeforeContentPadding)
     */
    fun getContentPaddingStart(info: LazyListLayoutInfo): Int {
        return getBeforeContentPadding(info)
    }

    /**
     * (Alias of getOrientation)
     */
    fun getLayoutOrientation(info: LazyListLayoutInfo): Orientation {
        return getOrientation(info)
    }

    /**
     * (Alias of isReverseLayout)
     */
    fun isLayoutReversed(info: LazyListLayoutInfo): Boolean {
        return isReverseLayout(info)
    }

    /**
     * (Alias of getViewportSize)
     */
    fun getLayoutViewportSize(info: LazyListLayoutInfo): IntSize {
        return getViewportSize(info)
    }
}
