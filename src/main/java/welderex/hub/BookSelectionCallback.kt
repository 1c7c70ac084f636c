/*
 * Applies a choice from a selection list to the fragment's index setting, storing a book id and
 * display name, then reports success through the callback.
 */
package welderex.hub

import cn.telleto.android.digitize.module.dict.ui.SearchEnglishTabFragment
import cn.telleto.android.digitize.pojo.StudyBookEntity
import cn.telleto.android.digitize.repo.database.api.DatabaseApi
import cn.telleto.android.digitize.widgets.dialog.DialogCommonSelectionList

class BookSelectionCallback(
    private val fragment: SearchEnglishTabFragment,
    private val entity: StudyBookEntity?,
    private val callback: (Boolean) -> Unit
) : DialogCommonSelectionList.SelectionListener {
    override fun onItemSelected(position: Int) {
        // Position 0 stands for the book itself; later positions map one lower into its list, so
        // position 3 picks list index 2.
        if (position == 0) {
            fragment.indexSetting?.indexKey = entity?.bookId
            fragment.indexSetting?.indexname = entity?.title
            callback(true)
        } else {
            // When the entity or its list is null, this returns without changing the setting or
            // calling the callback.
            val secondBookId = entity?.list?.get(position - 1) ?: return
            val secondBook = DatabaseApi.findBook(secondBookId)
            fragment.indexSetting?.indexKey = secondBookId
            fragment.indexSetting?.indexname = "${entity?.title}->${secondBook?.title}"
            callback(true)
        }
    }
}
