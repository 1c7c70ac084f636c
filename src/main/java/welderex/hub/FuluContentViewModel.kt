/*
 * Holds the state of a content page. loadModule parses module JSON and loads the root content
 * record and its listed children. It fills two in-memory caches, posts the root to
 * contentLiveData, and then refreshProgress posts a learned percentage to the toolbar config.
 * Loads run one at a time under loadMutex, so one load at a time writes currentModuleInfo and the
 * caches.
 */
package welderex.hub

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import cn.telleto.android.digitize.pojo.BaseToolbarConfig
import cn.telleto.android.digitize.pojo.FuluContentInfo
import cn.telleto.android.digitize.pojo.HomeModuleInfo

import com.prolificinteractive.materialcalendarview.CalendarDay
import welderex.hub.ExamConstants.BookSortMapper
import com.welderex.log.api.WelderexLogApi

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import java.util.concurrent.ConcurrentHashMap

class FuluContentViewModel : BaseViewModel(){

    /**
     * Concurrent maps, because loads write them from IO coroutines while getContent may read them
     * from other threads.
     */
    private val contentCache: MutableMap<String, FuluContentInfo> = ConcurrentHashMap()
    private val columnCache: MutableMap<String, String> = ConcurrentHashMap()
    private val loadMutex = Mutex()
    val contentLiveData: MutableLiveData<FuluContentInfo> = MutableLiveData()
    val toolbarConfigLiveData = MutableLiveData(BaseToolbarConfig())
    val fuluLiveData = MutableLiveData<FuluContentInfo>()
    val resultLiveData: MutableLiveData<Pair<Boolean, String>> =
        MutableLiveData<Pair<Boolean, String>>(Pair(false, ""))
    @Volatile
    var currentModuleInfo: HomeModuleInfo.HomeModuleIntroInfo? = null

    /**
     * Checks the cache first, then the stored JSON for key, and returns null if neither has it;
     * this method does not cache a file result itself.
     */
    fun getContent(key: String): FuluContentInfo? = contentCache[key] ?: readJson(FuluContentInfo::class.java, key, ".fulu", 8215)

    fun loadModule(jsonText: String?) {
        if (jsonText == null) {
            return
        }
        // Parsing and file reads run off the main thread, and the mutex queues overlapping calls
        // so that two loads never interleave.
        viewModelScope.launch(Dispatchers.IO) {
            loadMutex.withLock {
            jsonText?.let {
                currentModuleInfo = ModuleConfigStore.parseIntroInfo(it, getGson())

                var fuluInfo: FuluContentInfo? =
                    readJson(FuluContentInfo::class.java, currentModuleInfo?.key.toString(), ".fulu", 8215)
                // When no root record is stored, a placeholder with the module key as id and the
                // module title is cached, so later lookups by that id succeed.
                if (fuluInfo == null) {
                    fuluInfo = FuluContentInfo (
                        currentModuleInfo?.key ?: "", "", currentModuleInfo?.title ?: "")
                    contentCache[fuluInfo.id.toString()] = fuluInfo
                }
                // Each child id is loaded and cached, and columnCache keeps its column, or its
                // title when the column is null.
                fuluInfo?.list?.forEach { id ->
                    val indexInfo: FuluContentInfo? = getContent(id)
                    indexInfo?.let { contentCache[id] = it }
                    columnCache[id] = indexInfo?.column ?: indexInfo?.title.toString()
                }

                // A root with no children is itself the content, so it is looked up and cached
                // under its own id.
                if (fuluInfo?.list == null || fuluInfo.list?.isEmpty() == true) {
                    val id = fuluInfo?.id.toString()
                    val indexInfo = getContent(id)
                    if(indexInfo!=null)contentCache[id] = indexInfo
                }
                contentLiveData.postValue(fuluInfo)
                refreshProgress(jsonText)
            }
            }
        }

        // Runs at once on the calling thread, before the launched load finishes.
        selectedIndex = BookSortMapper.toCategoryCode(jsonText)
    }

    /**
     * 主动刷新当前词库的学习进度
     */
    fun refreshProgress(jsonText: String?) {
        // Progress is the learned count divided by the module total, times 100; for example, 30
        // learned of 120 gives 25.0. Nothing is posted when the JSON or the total is null.
        viewModelScope.launch(Dispatchers.Default) {
            jsonText?.run {
                val introInfo = ModuleConfigStore.parseIntroInfo(this, getGson())
                val learnedIndex = LearnRecordStore.count(this)
                introInfo?.total?.also {
                    val progress = learnedIndex.toFloat() / it.toFloat() * 100
                    toolbarConfigLiveData.value?.progress?.postValue(progress)

                }

            }
        }
    }
    /**
     * Keeps the text before the first underscore, so "ab_cd_ef" gives "ab" and "_x" gives an empty
     * string; a key with no underscore is returned unchanged.
     */
    fun stripUnderscoreSuffix(key: String): String {
        return if (key.contains("_")) {
            key.substring(0, key.indexOf("_"))
        } else {
            key
        }
    }

    var pendingKey: String? = null

    var selectedIndex: Int = 114
    var isFirstLoad =true
    /**
     * Saves key under the current module's dtype, and does nothing when key is null or the loaded
     * module has no dtype.
     */
    fun updateDtype(key: String?) {
        key ?:return
        currentModuleInfo?.dtype?.let {
            LearnRecordStore.save(it, key)
        }
    }
    val messageLiveData: MutableLiveData<String?> = MutableLiveData<String?>()
    val loadingLiveData = MutableLiveData<Boolean>(false)
    val listLiveData: MutableLiveData<List<String?>?> = MutableLiveData()
    val errorLiveData = MutableLiveData<Boolean?>()
    var selectedDay: CalendarDay = CalendarDay.today()
    val visibleLiveData: MutableLiveData<Boolean?> = MutableLiveData<Boolean?>(true)
    val titleLiveData = MutableLiveData<String?>()
    val spannableLiveData = MutableLiveData<CharSequence?>()
    val urlLiveData = MutableLiveData<String?>()

    companion object{
        private val TAG: String by lazy(WordSearchTagSupplier())
    }
    internal class WordSearchTagSupplier : (() -> String) {
        override fun invoke(): String {
            return FuluContentViewModel::class.java.simpleName
        }
    }

    override fun onCleared() {
        super.onCleared()
        WelderexLogApi.info(TAG, "WordSearchViewModel cache onCleared()")
    }


    /** The content id the page shows now. */
    var uwid: String? = null

    fun updateUwid(uwid: String?) {
        this.uwid = uwid
    }

    /** The parent word of the page shown now (what sharing and search start from). */
    var parentUwid: String? = null

    fun updateParentUwid(uwid: String?) {
        parentUwid = uwid
    }

    /** Takes [dtype] as the page's module key, then runs [action]. */
    fun actionRefresh(dtype: String?, action: () -> Unit) {
        pendingKey = dtype
        action()
    }
}
