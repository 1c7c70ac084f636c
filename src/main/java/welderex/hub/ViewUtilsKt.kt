/*
 * Small Kotlin extensions and factories for views, flows and coroutine helpers. They cover typed
 * and throttled click listeners, tinting, widening a ViewPager2's touch slop by reflection,
 * parsing a unit number from a name, and building Debouncer and DestinationChannel instances with
 * fresh CaptureRef holders.
 */
package welderex.hub

import android.view.View
import android.widget.ImageView
import androidx.core.graphics.drawable.DrawableCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.welderex.log.api.WelderexLogApi
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

@Suppress("UNCHECKED_CAST")
fun <T : View> T.setClickHandler(onClickListener: (T) -> Unit) {
    // The view passed to the listener is the receiver itself, so the cast back to T holds.
    setOnClickListener { onClickListener(it as T) }
}

fun View.setThrottledClick(onClickListener: (v: View) -> Unit) {
    // Stores 600 as a Long tag under this fixed key, then installs the throttling listener.
    setTag(1123461123, 600.toLong())
    setOnClickListener(ThrottledClickListener(this, onClickListener))
}

// Create a debouncer to run a callback
fun <T> createDebouncer(scope: CoroutineScope, r: (T) -> Unit): Debouncer<T> {
    return Debouncer(CaptureRef(), scope, r)
}

fun parseUnitNumber(unitName: String?): Int? {
    if (unitName == null) {
        return null
    }
    // Case-insensitive and matched anywhere in the string, e.g. "myUNIT12b" yields 12. A digit run
    // too large for Int gives null through toIntOrNull.
    val matchResult = Regex("(?i)unit(\\d+)").find(unitName)
    if (matchResult == null) {
        return null
    }
    val matchValue = matchResult.groupValues[1]
    return matchValue.toIntOrNull()
}

// Re-emits every value of this flow, then runs the action once it has completed
fun <T> Flow<T>.afterCompletion(action: () -> Unit): Flow<T> {
    return flow {
        this@afterCompletion.collect { emit(it) }
        // This runs only after the upstream completes normally. It is skipped if collection throws
        // or is cancelled.
        action()
    }
}

fun increaseViewPagerTouchSlop(vp2: ViewPager2) {
    // Quadruple the touch slop of the pager's inner RecyclerView via reflection
    val recyclerViewField = ViewPager2::class.java.getDeclaredField("mRecyclerView")
    recyclerViewField.isAccessible = true
    val innerRecyclerView = recyclerViewField.get(vp2) as RecyclerView
    val innerTouchSlopField = RecyclerView::class.java.getDeclaredField("mTouchSlop")
    innerTouchSlopField.isAccessible = true
    val innerTouchSlop = innerTouchSlopField.get(innerRecyclerView) as Int
    // Example: a slop of 8 becomes 32, so a longer drag is needed before the pager starts
    // scrolling.
    innerTouchSlopField[innerRecyclerView] = innerTouchSlop * 4
}

fun <T : ImageView> T.tintImage(color: Int?) {
    // A null color leaves any existing tint unchanged.
    if (color == null) {
        return
    }
    try {
        val drawable = this.drawable
        if (drawable != null) {
            DrawableCompat.setTint(drawable, color)
        }
    } catch (e: Exception) {
        WelderexLogApi.exception("ImageView Tint", e)
    }
}

fun <T> createDestinationChannel(
    coroutineScope: CoroutineScope,
    destinationFunction: ((T) -> Unit)
): DestinationChannel<T> {
    // Each channel gets its own two fresh CaptureRef holders.
    return DestinationChannel(
        CaptureRef(),
        CaptureRef(),
        coroutineScope,
        destinationFunction
    )
}
