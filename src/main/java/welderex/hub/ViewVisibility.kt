package welderex.hub

import android.view.View

/** Shows the view. */
fun View.visible() {
    visibility = View.VISIBLE
}

/** Shows the view when [show] is true, else removes it from the layout. */
fun View.visible(show: Boolean) {
    visibility = if (show) View.VISIBLE else View.GONE
}

/** Removes the view from the layout. */
fun View.gone() {
    visibility = View.GONE
}

fun View.hide() = gone()

fun View.visibleOrGone(show: Boolean) = visible(show)

fun View.showOrHide(show: Boolean) = visible(show)

/** Whether the view is shown (visibility VISIBLE). */
fun View.isViewVisible(): Boolean = visibility == View.VISIBLE

/** The same as [visible] (show) under the name the word pages use. */
fun View.visibleIf(show: Boolean) = visible(show)

/** The same as [isViewVisible] under the name the word pages use. */
fun View.isVisibleView(): Boolean = isViewVisible()

/** Shows the view when [show] is true, else removes it from the layout (see [visible]). */
fun View.visibility(show: Boolean) = visible(show)
