package welderex.hub

import android.graphics.Canvas
import android.graphics.Paint
import android.os.Handler
import android.os.Looper
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.text.style.ReplacementSpan
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import cn.telleto.android.digitize.pojo.DictWord
import com.welderex.asr.api.WelderexAppSpeechApi

// Spans of a reference-info row's pronunciation (FuluCkxxAdapter): the symbol text and the speaker
// icon after it both play the pronunciation; the icon steps through its frames while it plays.

/** Redraws the text view that shows the speaker icon. */
class SpanTextDraw(val view: TextView) {
    fun redraw() = view.invalidate()
}

/** The speaker icon's frames [frames]: the last one at rest, stepping through all while playing. */
class SpanAnimator(private val frames: IntArray, val drawer: SpanTextDraw) {
    private var frame = frames.size - 1
    private var playing = false
    private val handler = Handler(Looper.getMainLooper())
    private val step = object : Runnable {
        override fun run() {
            if (!playing) return
            frame = (frame + 1) % frames.size
            drawer.redraw()
            handler.postDelayed(this, 300)
        }
    }

    val drawableRes: Int get() = frames[frame]

    fun start() {
        if (playing) return
        playing = true
        frame = frames.size - 1
        handler.post(step)
    }

    /** Back to the still icon (on the main thread, where the player may not report from). */
    fun stop() {
        handler.post {
            playing = false
            handler.removeCallbacks(step)
            frame = frames.size - 1
            drawer.redraw()
        }
    }
}

/** Draws the speaker icon (the animator's current frame), as high as the text, over its placeholder. */
class SpanState(val animator: SpanAnimator) : ReplacementSpan() {
    override fun getSize(paint: Paint, text: CharSequence?, start: Int, end: Int, fm: Paint.FontMetricsInt?): Int =
        (paint.descent() - paint.ascent()).toInt() + paint.measureText(" ").toInt()

    override fun draw(canvas: Canvas, text: CharSequence?, start: Int, end: Int, x: Float, top: Int, y: Int, bottom: Int, paint: Paint) {
        val drawable = ContextCompat.getDrawable(animator.drawer.view.context, animator.drawableRes) ?: return
        val size = (paint.descent() - paint.ascent()).toInt()
        drawable.setBounds(0, 0, size, size)
        canvas.save()
        canvas.translate(x + paint.measureText(" ") / 2, y + paint.ascent())
        drawable.draw(canvas)
        canvas.restore()
    }
}

/** The speaker icon animating for the shared player's current pronunciation, if any. */
private var animatingNow: SpanAnimator? = null

/**
 * Plays the pronunciation [pron] (its audio [DictWord.DictPronounce.name]); the icon [state], when
 * given, animates until playing ends. [imagePositions] are the icon placeholders of the row.
 */
class PhoneSoundClickSpan(
    val pron: DictWord.DictPronounce,
    val imagePositions: MutableList<Int>,
    val viewModel: FuluCkxxViewModel
) : ClickableSpan() {
    override fun onClick(widget: View) = play(null)

    fun play(state: SpanState?) {
        val name = pron.name
        if (name.isNullOrEmpty()) return
        val player = WelderexAppSpeechApi.getSharedAppAudioPlayer()
        val animator = state?.animator
        if (animatingNow !== animator) animatingNow?.stop()
        animatingNow = animator
        animator?.start()
        player.onPlayEnd = { animator?.stop() }
        player.play(2, name)
    }

    override fun updateDrawState(ds: TextPaint) {
        ds.isUnderlineText = false
    }
}

/** A tap on the speaker icon: plays the pronunciation while the icon animates. */
class SpanChangeStatusClickSpan(private val sound: PhoneSoundClickSpan, private val state: ValueHolder<SpanState>) : ClickableSpan() {
    override fun onClick(widget: View) = sound.play(state.value)

    override fun updateDrawState(ds: TextPaint) {
        ds.isUnderlineText = false
    }
}

/** A tap on the symbol text: plays the pronunciation while the row's icon animates. */
class ClickableTextSpan(private val sound: PhoneSoundClickSpan, private val state: ValueHolder<SpanState>) : ClickableSpan() {
    override fun onClick(widget: View) = sound.play(state.value)

    override fun updateDrawState(ds: TextPaint) {
        ds.isUnderlineText = false
    }
}
