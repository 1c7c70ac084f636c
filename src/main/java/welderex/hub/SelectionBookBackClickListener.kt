package welderex.hub

import android.view.View
import cn.telleto.android.digitize.module.common.dictation.ui.DictationSelectionBookActivity

/** Toolbar back of the dictation book list: closes the page. */
class SelectionBookBackClickListener(
    private val activity: DictationSelectionBookActivity,
    private val kind: Int,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.finishPage()
    }
}
