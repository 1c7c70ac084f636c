package welderex.hub

import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.welderex.log.api.WelderexLogApi

/**
 * Makes this pager turn pages only after a longer swipe ([factor] times the platform touch slop),
 * so lists and tabs inside the pages keep their own sideways gestures.
 */
fun ViewPager2.increaseViewPagerTouchSlop(factor: Int = 3) {
    val recyclerView = getChildAt(0) as? RecyclerView ?: return
    try {
        val field = RecyclerView::class.java.getDeclaredField("mTouchSlop")
        field.isAccessible = true
        field.setInt(recyclerView, field.getInt(recyclerView) * factor)
    } catch (e: Exception) {
        WelderexLogApi.exception("ViewPagerTouchSlop", e)
    }
}
