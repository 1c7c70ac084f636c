/*
 * Saves the book sort dialog's sort map as JSON through EventTracker.putString, but only when the
 * map exists and has a non-null value for key "zi".
 */
package welderex.hub

import cn.telleto.android.digitize.widgets.dialog.DialogBookSort
import com.google.gson.Gson

internal class SaveBookSortCoroutine(
    private val sortDialog: DialogBookSort
) {

    fun run() {
        if (sortDialog.sortMap != null && sortDialog.sortMap?.get("zi") != null) {
            val jsonSort =
                (sortDialog.gsonLazy.value as Gson).toJson(sortDialog.sortMap)?.toString() ?: ""
            EventTracker.putString("wys_ehhe_8012", "word_detail_book_list_sort_data", jsonSort)
        }
    }
}
