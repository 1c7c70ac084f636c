package welderex.hub

import android.view.View

/** Shows this view when [visible], otherwise removes it from the layout (GONE). */
fun View.setVisibleOrGone(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.GONE
}
