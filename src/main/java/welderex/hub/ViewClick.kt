package welderex.hub

import android.view.View

/** Clicks on this view reach [onClick] at most once per [interval] milliseconds. */
@Suppress("UNCHECKED_CAST")
fun <T : View> T.click(interval: Long, onClick: (T) -> Unit) {
    setTag(1123461123, interval)
    setOnClickListener(ThrottledClickListener(this) { onClick(it as T) })
}
