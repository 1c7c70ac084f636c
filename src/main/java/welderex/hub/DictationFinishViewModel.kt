package welderex.hub

import androidx.lifecycle.MutableLiveData
import cn.telleto.android.digitize.module.common.dictation.vm.finishWordList
import cn.telleto.android.digitize.pojo.DictWord
import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * Result screen of a textbook dictation: the lessons dictated ([lessonIds]) are listed again as
 * lesson headers with their words ([wordList], shown as [listInfo]); [countLive] gets the word
 * total once the list is built.
 */
class DictationFinishViewModel : BaseViewModel() {
    val lessonIds = ArrayList<String>()
    val wordList = ArrayList<MultiItemEntity>()
    val listInfo: ArrayList<MultiItemEntity> get() = wordList
    val countLive = MutableLiveData<Int>()
    val totalCount: MutableLiveData<Int> get() = countLive

    suspend fun loadWordListJob(parentLessonId: String?) {
        wordList.clear()
        finishWordList(parentLessonId ?: "")
    }

    fun getDictBookModel(id: String?, ext: String): String? = DictEntryReader.field(id, ext)

    fun getDictWordModel(id: String?, ext: String): String? = DictEntryReader.field(id, ext)

    fun findWordAny(uwid: String?): DictWord? = DictEntryReader.word(uwid)
}
