package welderex.hub

import android.view.View
import cn.telleto.android.digitize.module.nativebook.ui.NativeBookPageFragment

/** Tap on a page's tip: the no-role tip ([showCenter]) explains the role, the error tip reloads the page. */
class TipClickListener(
    private val fragment: NativeBookPageFragment,
    private val showCenter: Boolean
) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (showCenter) {
            PaperBookRoleHelper.handle(140, fragment)
        } else {
            fragment.initData()
        }
    }
}
