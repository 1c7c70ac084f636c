package welderex.hub

import android.view.View

/** Runs [action] on a tap of the view, ignoring taps that come too fast (see setThrottledClick). */
fun View.setClickAction(action: (View) -> Unit) = setThrottledClick(action)
