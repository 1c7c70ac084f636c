// Stand-in for the maker's SDK view com.welderex.image.zoom.ui.WelderexZoomImageView (not served by
// any registry): an ImageView the user zooms with two fingers, between the smallest and largest of
// its scale levels.
package com.welderex.image.zoom.ui

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import androidx.appcompat.widget.AppCompatImageView

open class WelderexZoomImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    private var minScale = 1f
    private var maxScale = 3f
    private var currentScale = 1f

    private val detector = ScaleGestureDetector(context,
        object : ScaleGestureDetector.SimpleOnScaleGestureListener() {
            override fun onScale(d: ScaleGestureDetector): Boolean {
                setScale(currentScale * d.scaleFactor)
                return true
            }
        })

    fun getScale(): Float = currentScale

    fun setScale(scale: Float) {
        currentScale = scale.coerceIn(minScale, maxScale)
        scaleX = currentScale
        scaleY = currentScale
    }

    /** The zoom steps; the smallest and largest bound the user's zoom. */
    fun setScaleLevels(vararg levels: Float) {
        if (levels.isEmpty()) return
        minScale = levels.minOrNull()!!
        maxScale = levels.maxOrNull()!!
        setScale(currentScale)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        detector.onTouchEvent(event)
        return detector.isInProgress || super.onTouchEvent(event)
    }
}
