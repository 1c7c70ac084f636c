package welderex.hub

import android.view.View

/** Shows the view when [show] is true, else removes it from the layout. */
fun View.ghost(show: Boolean) = visible(show)

/** Click handler that ignores clicks coming faster than the default interval. */
fun <T : View> T.throttledClick(onClick: (T) -> Unit) = click(500L, onClick)

/** Click handler that ignores clicks coming within [interval] ms of the last one. */
fun <T : View> T.clickHandler(interval: Long, onClick: (T) -> Unit) = click(interval, onClick)

/** Makes the pager need a longer swipe before it turns the page. */
fun androidx.viewpager2.widget.ViewPager2.increaseViewPagerTouchSlop() = increaseViewPagerTouchSlop(this)

/** Sets [onClickListener] as [view]'s click handler. */
fun <T : android.view.View> setClickHandler(view: T, onClickListener: (T) -> Unit) = view.setClickHandler(onClickListener)
