package welderex.hub

import android.view.View
import cn.telleto.android.digitize.pojo.BookUnitWordChildInfo
import cn.telleto.android.digitize.pojo.DictWord

/**
 * A tap on a school-book word row's card: opens the page of the row's word ([word] when it was
 * loaded, else the row's uwid). [from] is the row kind the adapter passes (0 = word card).
 */
class WordRootClickListener(
    private val word: DictWord?,
    private val adapter: BookWordsAdapter,
    private val from: Int,
    private val item: BookUnitWordChildInfo
) : View.OnClickListener {
    override fun onClick(v: View) {
        adapter.activity.openWordDetail(word?.uwid ?: item.uwid, false)
    }
}
