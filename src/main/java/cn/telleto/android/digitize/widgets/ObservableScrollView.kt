package cn.telleto.android.digitize.widgets

import android.content.Context
import android.util.AttributeSet
import androidx.core.widget.NestedScrollView

/**
 * A NestedScrollView that tells its listener when scrolling starts and when it has come to rest
 * (no scroll change for [IDLE_DELAY_MS]).
 */
class ObservableScrollView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : NestedScrollView(context, attrs, defStyleAttr) {

    interface OnScrollStatusListener {
        fun onScrollStarted()
        fun onScrollIdle()
    }

    private var scrollStatusListener: OnScrollStatusListener? = null
    private var scrolling = false

    private val idleCheck = Runnable {
        if (scrolling) {
            scrolling = false
            scrollStatusListener?.onScrollIdle()
        }
    }

    fun setOnScrollStatusListener(listener: OnScrollStatusListener?) {
        scrollStatusListener = listener
    }

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)
        if (!scrolling) {
            scrolling = true
            scrollStatusListener?.onScrollStarted()
        }
        removeCallbacks(idleCheck)
        postDelayed(idleCheck, IDLE_DELAY_MS)
    }

    override fun onDetachedFromWindow() {
        removeCallbacks(idleCheck)
        super.onDetachedFromWindow()
    }

    companion object {
        const val IDLE_DELAY_MS = 150L
    }

    // ---- added: the word-test page's scroll listener ----
    private var offsetListener: ((Int) -> Unit)? = null

    /** [listener] hears the vertical scroll offset on each scroll change. */
    fun setListener(listener: (Int) -> Unit) {
        offsetListener = listener
        setOnScrollChangeListener { _: NestedScrollView, _: Int, scrollY: Int, _: Int, _: Int -> offsetListener?.invoke(scrollY) }
    }
}
