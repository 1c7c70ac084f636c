/*
 * Watches vertical drags over its content and turns a long enough one into a refresh or load-more
 * call. onInterceptTouchEvent takes the gesture over once it passes the touch slop in a direction
 * canPullDown or canPullUp allows. onTouchEvent then measures the whole drag on release. The
 * refreshing and loadingMore flags stay set until the owner clears them with setRefreshing(false)
 * or setLoadingMore(false). While a flag is set it blocks further pulls in that direction and
 * keeps its header or footer visible.
 */
package cn.telleto.android.digitize.widgets.swip

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.FrameLayout
import cn.telleto.android.digitize.wys_modern_russian.R
import welderex.hub.OnLoadMoreListener
import welderex.hub.OnRefreshListener

/**
 * A container whose content (the child with id swipe_target) can be pulled down to refresh and
 * pulled up to load more. A pull starts only when the content cannot scroll further in that
 * direction; released past [triggerDistance] it calls the listener. The optional children
 * swipe_refresh_header and swipe_load_more_footer show while a refresh or a load runs.
 */
class SwipeToLoadLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private var refreshListener: OnRefreshListener? = null
    private var loadMoreListener: OnLoadMoreListener? = null
    private var refreshEnabled = true
    private var loadMoreEnabled = true
    private var refreshing = false
    private var loadingMore = false

    /**
     * A move shorter than this many pixels counts as a tap, not a drag.
     */
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    /**
     * This is 64 dp in pixels, for example 128 px at density 2.0.
     */
    private val triggerDistance = 64 * resources.displayMetrics.density
    private var downY = 0f
    private var dragging = false

    /**
     * The target is looked up on each access. With no swipe_target child the canPull checks
     * compare null with false, so no pull starts.
     */
    private val target: View? get() = findViewById(R.id.swipe_target)
    private val header: View? get() = findViewById(R.id.swipe_refresh_header)
    private val footer: View? get() = findViewById(R.id.swipe_load_more_footer)

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Both stay hidden until a refresh or load sets its flag.
        header?.visibility = View.GONE
        footer?.visibility = View.GONE
    }

    fun setOnRefreshListener(listener: OnRefreshListener?) {
        refreshListener = listener
    }

    fun setOnLoadMoreListener(listener: OnLoadMoreListener?) {
        loadMoreListener = listener
    }

    fun setRefreshEnabled(enable: Boolean) {
        refreshEnabled = enable
    }

    fun setLoadMoreEnabled(enable: Boolean) {
        loadMoreEnabled = enable
    }

    fun isRefreshing(): Boolean = refreshing

    fun isLoadingMore(): Boolean = loadingMore

    fun setRefreshing(refresh: Boolean) {
        refreshing = refresh
        header?.visibility = if (refresh) View.VISIBLE else View.GONE
    }

    fun setLoadingMore(loading: Boolean) {
        loadingMore = loading
        footer?.visibility = if (loading) View.VISIBLE else View.GONE
    }

    /**
     * canScrollVertically(-1) being false means the content is already at its top.
     */
    private fun canPullDown() = refreshEnabled && !refreshing && target?.canScrollVertically(-1) == false

    private fun canPullUp() = loadMoreEnabled && !loadingMore && target?.canScrollVertically(1) == false

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downY = ev.y
                dragging = false
            }
            MotionEvent.ACTION_MOVE -> {
                val dy = ev.y - downY
                // A positive dy means the finger moved down. With a slop of 16 px, a move of 20 px
                // at the top starts a refresh drag.
                if ((dy > touchSlop && canPullDown()) || (dy < -touchSlop && canPullUp())) {
                    dragging = true
                }
            }
        }
        // Returning true takes the rest of the gesture away from the content.
        return dragging
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downY = event.y
                // Claiming the down event makes the following moves and the release arrive here.
                return true
            }
            MotionEvent.ACTION_UP -> {
                val dy = event.y - downY
                // A touch the content never claimed also counts once it passes the slop. The
                // trigger check is made against the total movement: 150 px down against a 128 px
                // trigger refreshes.
                if (dragging || dy > touchSlop || dy < -touchSlop) {
                    if (dy >= triggerDistance && canPullDown()) {
                        // The flag is set before the listener runs, so isRefreshing() is already
                        // true inside onRefresh.
                        setRefreshing(true)
                        refreshListener?.onRefresh()
                    } else if (dy <= -triggerDistance && canPullUp()) {
                        setLoadingMore(true)
                        loadMoreListener?.onLoadMore()
                    }
                }
                dragging = false
                return true
            }
            // A cancelled gesture ends the drag without calling either listener.
            MotionEvent.ACTION_CANCEL -> dragging = false
        }
        // While dragging, the layout consumes the event. Otherwise the FrameLayout handles it as
        // usual.
        return dragging || super.onTouchEvent(event)
    }
}
