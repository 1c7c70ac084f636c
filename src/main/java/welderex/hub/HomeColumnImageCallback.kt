/*
 * Image view callback that ignores the view and calls onClose on the adapter's Flutter event sink,
 * if one is set.
 */
package welderex.hub

import android.widget.ImageView
import cn.telleto.android.digitize.module.home.adapter.HomeColumnAdapter

internal class HomeColumnImageCallback(
    private val adapter: HomeColumnAdapter
) : (ImageView) -> Unit {

    override fun invoke(view: ImageView) {
        adapter.flutterEventSink?.onClose()
    }
}
