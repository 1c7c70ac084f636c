/*
 * Creates a fresh StrokeAnimHandler for the view on every call, bound to the main looper so its
 * messages run on the UI thread.
 */
package welderex.hub

import android.os.Looper
import com.welderex.ciku.component.StrokeAnimHandler
import com.welderex.ciku.component.WordStrokeAnimView

internal class StrokeAnimHandlerProvider(
    private val view: WordStrokeAnimView
) : () -> StrokeAnimHandler {
    override fun invoke(): StrokeAnimHandler {
        return StrokeAnimHandler(
            view,
            Looper.getMainLooper()
        )
    }
}
