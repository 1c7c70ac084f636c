package welderex.hub

import cn.telleto.android.digitize.module.home.ui.HomeColumnFragment
import cn.telleto.android.digitize.pojo.HomeModuleColumnBean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Fills [words] with today's daily-study uwids and, when the daily-word row (category 111) has no
 * word yet, puts the first one that is found in the dictionary there and redraws that row.
 */
fun ColumnWordsTask(
    fragment: HomeColumnFragment,
    words: MutableList<String>,
    continuation: Any?
): suspend CoroutineScope.() -> Unit = {
    val viewModel = fragment.columnViewModel
    words.addAll(viewModel.dailyStudyWordUwids.orEmpty())
    val adapter = fragment.columnAdapter
    val column = adapter?.data?.firstOrNull { (it as? HomeModuleColumnBean)?.category == 111 } as? HomeModuleColumnBean
    if (adapter != null && column != null && column.dictWord == null) {
        val word = words.asSequence().mapNotNull { viewModel.findWordAny(it) }.firstOrNull()
        if (word != null) {
            withContext(Dispatchers.Main) {
                column.dictWord = word
                val index = adapter.data.indexOf(column)
                if (index >= 0) adapter.notifyItemChanged(adapter.headerLayoutCount + index)
            }
        }
    }
}
