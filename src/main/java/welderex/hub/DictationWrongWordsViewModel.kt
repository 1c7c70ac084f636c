package welderex.hub

import androidx.databinding.ObservableBoolean
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import cn.telleto.android.digitize.pojo.BaseToolbarConfig
import cn.telleto.android.digitize.pojo.DictationDetailInfo
import cn.telleto.android.digitize.pojo.DictationTaskInfo
import com.chad.library.adapter.base.entity.MultiItemEntity
import kotlinx.coroutines.Job

/**
 * View model of the dictation wrong-word list (DictationWrongWordsActivity): the dictation tasks
 * as group rows with their words ([mItems], posted to [wordList]), the word keys the stroke
 * dialog steps through ([words]), and the edit / select state of the page.
 */
class DictationWrongWordsViewModel : ViewModel() {

    val toolbarConfig = MutableLiveData<BaseToolbarConfig>()

    /**
     * Group rows (one per task) followed by their word rows once expanded. A load fills a new
     * list off the main thread; the page keeps the list it shows (the one last delivered to
     * [wordList]) until the new one arrives.
     */
    var mItems = ArrayList<MultiItemEntity>()
    val items: ArrayList<MultiItemEntity> get() = mItemsLiveData.value ?: mItems
    val dataList: ArrayList<MultiItemEntity> get() = items

    val mItemsLiveData = MutableLiveData<ArrayList<MultiItemEntity>>()
    val wordList: MutableLiveData<ArrayList<MultiItemEntity>> get() = mItemsLiveData

    /** Key of each pinyin entity in load order; an entity's realPos is its index here. */
    val mWordKeys = ArrayList<String>()
    val words: ArrayList<String> get() = mWordKeys

    /** Words of all loaded tasks. */
    var mTotalWords = 0
    val totalCount: Int get() = mTotalWords

    /** True until the first load has finished. */
    val mLoadState = ObservableBoolean(true)

    val isEditMode = ObservableBoolean(false)
    val editMode: ObservableBoolean get() = isEditMode
    val isSelectMode = ObservableBoolean(false)
    val selectMode: ObservableBoolean get() = isSelectMode

    /** 0: "select all" is offered; 1: "cancel select all". */
    val selectAllState = IntHolder(0)
    val selectedCount = IntHolder(0)
    val selectedItems = ArrayList<SelectableItem>()

    /** Row whose sound plays, and its audio job. */
    var selectedIndex = 0
    var audioJob: Job? = null

    /** Page of the full task list shown last. */
    var taskIndex = 0

    /** [type] 0x8872 loads the wrong words of all tasks, any other the first task page. */
    fun loadWords(type: Int) {
        mItems = ArrayList()
        DictationTaskLoader(this, type).load()
    }

    /** Next page of the full task list. */
    fun loadMoreWords() {
        DictationTaskAdvancer(this).advance()
    }

    /** Adds [task] as a group row with its words and posts the list. */
    fun addTaskInfo(task: DictationTaskInfo) {
        val group = WrongWordExpandableItem(task)
        mTotalWords += task.body?.size ?: 0
        task.body?.forEach { group.addSubItem(SelectableItem(it)) }
        mItems.add(group)
        mItemsLiveData.postValue(ArrayList(mItems))
        mLoadState.set(false)
    }

    fun showTask(task: DictationTaskInfo) = addTaskInfo(task)

    /** The words of the rows ticked in edit or select mode, in list order. */
    fun getSelectedDetails(): ArrayList<DictationDetailInfo> =
        items.filterIsInstance<SelectableItem>().filter { it.selected }.mapTo(ArrayList()) { it.detailInfo }
}
