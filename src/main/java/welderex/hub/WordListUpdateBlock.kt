package welderex.hub

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.telleto.android.digitize.module.collection.ui.CollectionWordMainFragment
import cn.telleto.android.digitize.wys_modern_russian.R
import kotlinx.coroutines.CoroutineScope
import kotlin.jvm.internal.Ref

/**
 * After a word book's list is shown: finds the row of the entry marked last ([uwid], the user
 * label of the book), keeps its adapter position in [position] and scrolls the list to it.
 */
class WordListUpdateBlock(
    private val fragment: CollectionWordMainFragment,
    private val wordList: List<*>,
    private val uwid: String?,
    private val position: Ref.ObjectRef<Int>,
    private val unused: Any?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (uwid.isNullOrEmpty() || wordList.isEmpty()) {
            return
        }
        val adapter = fragment.adapter ?: return
        val index = adapter.data.indexOfFirst { (it as? CollectionSubstanceSubitemOne)?.favoriteWord?.uwid == uwid }
        if (index < 0) {
            return
        }
        position.element = index
        adapter.selectedPosition = index
        val list = fragment.view?.findViewById<RecyclerView>(R.id.content_rv) ?: return
        (list.layoutManager as? LinearLayoutManager)?.scrollToPositionWithOffset(index, 0)
    }
}
