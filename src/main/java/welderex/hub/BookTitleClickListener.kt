package welderex.hub

import android.view.View
import cn.telleto.android.digitize.module.dict.ui.SearchEnglishTabFragment
import cn.telleto.android.digitize.pojo.StudyBookEntity

/** A tap on the index title of the English search tabs: offers the sub books of [book]. */
class BookTitleClickListener(
    private val fragment: SearchEnglishTabFragment,
    private val book: StudyBookEntity
) : View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.showBookSelection(book)
    }
}
