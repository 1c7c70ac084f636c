/*
 * Forwards a participle item selection to the slice view by position only; the clicked view and
 * word item are ignored.
 */
package welderex.hub

import android.view.View
import com.welderex.ciku.AppHdbDictWord
import com.welderex.ciku.component.WordPageSliceView

internal class ParticipleItemSelectListener(private val sliceView: WordPageSliceView) : (View, Int, AppHdbDictWord) -> Unit {
    override fun invoke(view: View, position: Int, item: AppHdbDictWord) {
        sliceView.onSimpleParticipleItemSelected(position)
    }
}
