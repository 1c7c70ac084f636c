package welderex.hub

import androidx.lifecycle.ViewModel
import cn.telleto.android.digitize.pojo.DictWord
import com.google.gson.Gson

// Lesson lookups the dictation lesson pages call on their view model (DictationLessonViewModel,
// DictationLessonLoadCoroutine, dialogs importing welderex.hub.lookupFieldForType).

/** Words the user added to (or removed from) lesson [lessonId] of book [parentId]. */
fun WordAudioViewModel.queryLessonWords(parentId: String?, lessonId: String?): List<DictWord> =
    MemorizeDictStore.listWords(parentId, lessonId)

/** Lesson id + uwid of the words already dealt with in this dictation. */
val WordAudioViewModel.doNotProcessUwids: Map<String, Any> get() = ProcessedWordsRegistry.records

/** Entry [word] of the installed pack of kind [type] (e.g. ".mark"), else record "[word][type]" of the dictionary, as JSON text. */
fun ViewModel.lookupFieldForType(word: String?, type: String): String? =
    AssetStore.find(null, type)?.getEntry(word) ?: DictEntryReader.field(word, type)

fun WordAudioViewModel.queryInfo(id: String?, ext: String): String? = DictEntryReader.field(id, ext)

fun WordAudioViewModel.sharedGson(): Gson = GsonProvider.gson()

/**
 * The word [uwid] of the dictionary of [gtype] (0 = any: the word dictionary 8012, then
 * 8215); null when it is not there. [from] names the calling screen.
 */
fun WordAudioViewModel.Companion.findWordAny(viewModel: ViewModel?, uwid: String?, gtype: Int, from: Int): DictWord? {
    if (uwid.isNullOrEmpty()) return null
    val gtypes = if (gtype == 0) listOf("8012", "8215") else listOf(gtype.toString())
    for (g in gtypes) {
        DictRepository.readWord(DictWord::class.java, gson, uwid, DictRepository.dictOf(g))?.let { return it }
    }
    return null
}

/**
 * The headword the word [uwid] has in the dictionary of [viewModel]'s dictType, which the review
 * orders its words by; null when the word is not there.
 */
fun WordAudioViewModel.Companion.lookupSecondary(viewModel: WordAudioViewModel, uwid: String?): String? =
    findWordAny(viewModel, uwid, viewModel.dictType, 0)?.word
