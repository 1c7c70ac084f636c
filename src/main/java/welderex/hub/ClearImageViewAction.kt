/*
 * Ignores its ImageView and calls onReset on the adapter's flutterEventSink whenever that sink
 * exists.
 */
package welderex.hub

import android.widget.ImageView
import cn.telleto.android.digitize.module.home.adapter.HomeColumnAdapter

class ClearImageViewAction(val adapter: HomeColumnAdapter): Function1<ImageView, Unit>
{
    override fun invoke(imageView: ImageView) {
        adapter.flutterEventSink?.onReset()
    }
}
