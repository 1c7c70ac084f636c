package welderex.hub

import android.content.Intent
import cn.telleto.android.digitize.module.dict.ui.LookupHistoryActivity
import cn.telleto.android.digitize.module.dict.ui.SearchEnglishTabFragment
import cn.telleto.android.digitize.module.dict.ui.WordSearchActivity

/**
 * The search history page's callback on the English search tabs: "see all" opens the lookup
 * history of the English dictionary (8215); a change of visibility needs nothing here.
 */
class HistoryListener(private val fragment: SearchEnglishTabFragment) : WordSearchActivity.VisibilityCallback {
    override fun onVisibilityChanged(visible: Boolean) {}

    override fun startEnglishHistoryRecord() {
        val context = fragment.context ?: return
        context.startActivity(Intent(context, LookupHistoryActivity::class.java).putExtra("extra_gtype", "8215"))
    }
}
