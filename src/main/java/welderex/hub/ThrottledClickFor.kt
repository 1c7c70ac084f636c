package welderex.hub

import android.view.View

/** [view].setThrottledClick written with the view as the first argument. */
fun setThrottledClick(view: View, onClickListener: (v: View) -> Unit) = view.setThrottledClick(onClickListener)
