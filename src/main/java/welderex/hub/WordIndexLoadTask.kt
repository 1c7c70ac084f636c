package welderex.hub

import cn.telleto.android.digitize.pojo.DictWord
import cn.telleto.android.digitize.pojo.WordIndexHeaderInfo
import cn.telleto.android.digitize.pojo.WordIndexInfo
import com.chad.library.adapter.base.entity.MultiItemEntity
import kotlinx.coroutines.CoroutineScope

/**
 * Lays out [words] (uwids) as a letter index for [vm]: each word is read from [wordCache] or the
 * dictionary (and then kept in the cache), grouped under the first letter of its headword ("#"
 * for any other first character), letters in alphabetical order and "#" last; posts the letters to
 * indexHeaders and the header rows (holding their words) to listItems. [levels] gives a word's
 * familiarity level where known.
 */
fun WordIndexLoadTask(
    words: List<String>,
    wordCache: MutableMap<String, DictWord?>?,
    vm: WordListViewModel,
    levels: Map<String, Int>?
): suspend CoroutineScope.() -> Unit = {
    val groups = java.util.TreeMap<String, WordIndexHeaderInfo>(compareBy<String> { it == "#" }.thenBy { it })
    for (uwid in words) {
        val word = wordCache?.get(uwid) ?: WordAudioViewModel.findWordAny(vm, uwid, 0, 0)?.also {
            wordCache?.put(uwid, it)
        }
        val first = word?.word?.trim()?.firstOrNull()
        val letter = if (first != null && first.isLetter()) first.uppercaseChar().toString() else "#"
        val header = groups.getOrPut(letter) { WordIndexHeaderInfo().apply { name = letter; indexParentKey = letter } }
        header.addSubItem(WordIndexInfo().apply {
            this.uwid = uwid
            dictWord = word
            level = levels?.get(uwid) ?: 0
            indexParentKey = letter
        })
        header.childCount++
    }
    vm.indexHeaders.postValue(groups.keys.toList())
    vm.listItems.postValue(groups.values.toMutableList<MultiItemEntity>())
    vm.isLoaded = true
}
