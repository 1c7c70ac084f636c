package welderex.hub

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import cn.telleto.android.digitize.pojo.BaseToolbarConfig
import cn.telleto.android.digitize.pojo.DictWord
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The words the user added to one dictation lesson (table_add_dictation_word_record, rows of
 * status 3 are removed words), for the word-list screen; [selectedWords] is the selection the
 * screen's edit mode collects for deletion.
 */
class DictationWordListViewModel : BaseViewModel() {
    @JvmField
    val toolbarConfig = MutableLiveData<BaseToolbarConfig>()

    val words = MutableLiveData<List<DictWord>>()

    val selectedWords = LinkedHashSet<DictWord>()

    var lessonId: String? = null
    var parentLessonId: String? = null

    /** Reads the lesson's words on the IO dispatcher and posts them to [words]. */
    fun loadWords() {
        viewModelScope.launch(Dispatchers.IO) {
            words.postValue(lessonWords(parentLessonId, lessonId))
        }
    }

    /** The lesson's words not removed; dictionary words (a uwid without "c") are read from the dictionary, as the dictation lists do. */
    private fun lessonWords(parent: String?, lesson: String?): List<DictWord> = MemorizeDictStore.listWords(parent, lesson)
        .filter { it.dictationStatus != 3 }.mapNotNull { if (it.uwid?.contains("c") == true) it else findWordAny(it.uwid) }

    /** Takes [list] out of the lesson (their records get status 3). */
    fun manageSelectedWords(list: List<DictWord>) {
        val lesson = lessonId
        val parent = parentLessonId
        viewModelScope.launch(Dispatchers.IO) {
            list.forEach { DictationWordRecordRemover.remove(lesson, parent, it.uwid) }
        }
    }

    /** Takes the selected words out of the lesson, clears the selection and reloads the list. */
    fun deleteSelectedWords() {
        val list = selectedWords.toList()
        selectedWords.clear()
        val lesson = lessonId
        val parent = parentLessonId
        viewModelScope.launch(Dispatchers.IO) {
            list.forEach { DictationWordRecordRemover.remove(lesson, parent, it.uwid) }
            words.postValue(lessonWords(parent, lesson))
        }
    }
}
