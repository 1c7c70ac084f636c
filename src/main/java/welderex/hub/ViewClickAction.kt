package welderex.hub

import android.view.View

/** Runs [action] on every click of this view. */
fun View.clickAction(action: (View) -> Unit) {
    setOnClickListener { action(it) }
}
