package welderex.hub

import android.view.View

/** Click listener that ignores taps coming within [intervalMs] of the last handled one. */
fun View.setDebouncedClick(intervalMs: Long, onClick: (v: View) -> Unit) {
    // ThrottledClickListener reads its interval from this tag key (see setThrottledClick).
    setTag(1123461123, intervalMs)
    setOnClickListener(ThrottledClickListener(this, onClick))
}
