// Stand-in for the maker's SDK view com.welderex.widget.AppAudioPlayView (not served by any
// registry): an ImageView that plays a clip with its own AppAudioPlayer and cycles through its
// frame drawables while the clip plays.
package com.welderex.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.welderex.asr.player.AppAudioPlayer
import kotlinx.coroutines.CoroutineScope

open class AppAudioPlayView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    fun interface OnPlayEndListener {
        fun onPlayEnd(completed: Boolean)
    }

    /** Frames shown in turn while playing; the first one is the idle image. */
    var imageResIds: IntArray = IntArray(0)
    var frameIndex: Int = 0
    var tintColor: Int = Color.TRANSPARENT
    private var onPlayEndListener: OnPlayEndListener? = null

    private val player = AppAudioPlayer().also { p ->
        p.onPlayEnd = { completed ->
            post {
                stopAnimation()
                onPlayEndListener?.onPlayEnd(completed)
            }
        }
    }

    val isPlaying: Boolean
        get() = player.isPlaying

    private val frameTask = object : Runnable {
        override fun run() {
            if (imageResIds.isNotEmpty()) {
                setImageResource(imageResIds[frameIndex++ % imageResIds.size])
            }
            postDelayed(this, FRAME_MS)
        }
    }

    fun setDrawableArr(resIds: IntArray) {
        imageResIds = resIds
        reset()
    }

    /** The frames, as a property (Kotlin callers use both forms). */
    var drawableArr: IntArray
        @JvmName("drawableArrValue") get() = imageResIds
        @JvmName("drawableArrAssign") set(value) = setDrawableArr(value)

    fun setOnPlayEndListener(listener: OnPlayEndListener?) {
        onPlayEndListener = listener
    }

    /** Plays [source] (a file path or URL). [scope] is the caller's and is not needed here. */
    fun play(scope: CoroutineScope?, source: String?) {
        player.play(0, source)
        startAnimation()
    }

    /** Stops the frame animation and shows the idle frame. */
    fun reset() {
        stopAnimation()
    }

    fun release() {
        player.stop()
        stopAnimation()
    }

    private fun startAnimation() {
        removeCallbacks(frameTask)
        frameIndex = 0
        post(frameTask)
    }

    private fun stopAnimation() {
        removeCallbacks(frameTask)
        frameIndex = 0
        if (imageResIds.isNotEmpty()) setImageResource(imageResIds[0])
    }

    override fun onDetachedFromWindow() {
        release()
        super.onDetachedFromWindow()
    }

    companion object {
        private const val FRAME_MS = 300L

        /** The player [view] plays its clips with. */
        @JvmStatic
        fun audioPlayer(view: AppAudioPlayView): AppAudioPlayer = view.player
    }
}
