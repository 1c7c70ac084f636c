/*
 * ViewDragHelper callback that captures every child view under every pointer while both position
 * clamps stay those of the base Callback.
 */
package welderex.hub

import android.view.View
import androidx.customview.widget.ViewDragHelper

/**
 * 功能：拖拽回调，任意子View均可被拖拽
 */
class ViewDragCallback : ViewDragHelper.Callback() {
    /**
     * Overriding either clamp here is what changes how far a captured child may move along that
     * axis.
     */
    override fun clampViewPositionHorizontal(child: View, left: Int, dx: Int): Int =
        super.clampViewPositionHorizontal(child, left, dx)

    override fun clampViewPositionVertical(child: View, top: Int, dy: Int): Int =
        super.clampViewPositionVertical(child, top, dy)

    override fun tryCaptureView(child: View, pointerId: Int): Boolean = true
}
