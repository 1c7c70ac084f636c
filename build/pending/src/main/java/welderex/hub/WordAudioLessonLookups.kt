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

/** Record "[word][type]" of the installed dictionary as JSON text. */
fun ViewModel.lookupFieldForType(word: String?, type: String): String? = DictEntryReader.field(word, type)

fun WordAudioViewModel.queryInfo(id: String?, ext: String): String? = DictEntryReader.field(id, ext)

fun WordAudioViewModel.sharedGson(): Gson = GsonProvider.gson()
