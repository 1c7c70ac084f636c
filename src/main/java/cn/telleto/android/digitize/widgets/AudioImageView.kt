package cn.telleto.android.digitize.widgets

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/**
 * The speaker button of word rows and the dictation screen: an image view that cycles through
 * the frames given by [setDrawableArr] while its clip plays (the player calls start/stop) and
 * shows the first frame when idle.
 */
open class AudioImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    private var frames: IntArray = IntArray(0)
    private var frameIndex = 0

    /** True from [startPlayAnim] until [stopPlayAnim]. */
    var isPlayingAnim: Boolean = false
        private set

    private val frameTask = object : Runnable {
        override fun run() {
            if (frames.isNotEmpty()) {
                setImageResource(frames[frameIndex++ % frames.size])
            }
            postDelayed(this, FRAME_MS)
        }
    }

    /** Sets the animation frames and shows the idle frame. */
    fun setDrawableArr(resIds: IntArray) {
        frames = resIds
        reset()
    }

    fun startPlayAnim() {
        removeCallbacks(frameTask)
        isPlayingAnim = true
        frameIndex = 0
        post(frameTask)
    }

    fun stopPlayAnim() {
        removeCallbacks(frameTask)
        isPlayingAnim = false
        frameIndex = 0
        if (frames.isNotEmpty()) setImageResource(frames[0])
    }

    /** Stops any animation and shows the idle frame (rows call it when rebound). */
    fun reset() = stopPlayAnim()

    // The players and rows call the same two actions under these names.
    fun start() = startPlayAnim()
    fun startPlayingAnim() = startPlayAnim()
    fun stop() = stopPlayAnim()
    fun stopPlayingAnim() = stopPlayAnim()
    fun stopAnimation() = stopPlayAnim()

    override fun onDetachedFromWindow() {
        stopPlayAnim()
        super.onDetachedFromWindow()
    }

    private companion object {
        const val FRAME_MS = 300L
    }
}
