/*
 * Builds a word index for one book or dictionary and publishes it as section header names and list
 * items through two LiveData streams. loadIndex reads index settings from a preference JSON chosen
 * by exam type, cancels any running load, resets firstUwid, and then picks one of four ways to
 * build the index by book id: entries from a bundled asset, one section per listed sub-book,
 * merged unit sections drawn from sub-books, or one section per unit of the book itself. All but
 * the asset path run on Dispatchers.IO and call ensureActive before posting, so a newer loadIndex
 * call stops an older one from publishing. firstUwid keeps the first word id met while building.
 */
package welderex.hub

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.pojo.IndexSettingInfo
import cn.telleto.android.digitize.pojo.WordIndexHeaderInfo
import cn.telleto.android.digitize.repo.database.api.DatabaseApi
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch

/**
 * Extends WordAudioViewModel, whose gson and index helpers (buildIndexHeaders, queryListForType)
 * loadIndex calls.
 */
class WordIndexViewModel : WordAudioViewModel() {
    var indexSettingInfo: IndexSettingInfo? = null
    lateinit var bookId: String
    var indexName: String? = null
    /**
     * Id of the first word found by the latest load. loadIndex resets it and the IO coroutine
     * writes it, so it can still be null just after loadIndex returns.
     */
    var firstUwid: String? = null
    /**
     * Holds the running load. It is cancelled at the start of every loadIndex, so the superseded
     * coroutine throws at its next ensureActive and never posts.
     */
    private var loadJob: Job? = null

    //书设置
    private var bookSettingJson: String by PreferenceDelegate("052", "")

    //字典词典设置
    private var dictSettingJson: String by PreferenceDelegate("054", "")

    /**
     * Reads the lateinit bookId, so it throws UninitializedPropertyAccessException if no load has
     * set it yet.
     */
    fun requireBookId(): String {
        return bookId
    }

    /**
     * One display name per section, in the same order as the headers in itemsLiveData.
     */
    val headerNames = MutableLiveData<List<String>>()

    /**
     * Header entries of the index; in the asset path only WordIndexHeaderInfo entries are added.
     */
    val itemsLiveData = MutableLiveData<List<MultiItemEntity>>()

    fun loadIndex(examType:Int,defaultFilter:Int? = null){
        // 302 selects the book settings; every other exam type selects the dictionary settings.
        val settingJson = if (examType == 302) bookSettingJson else {
            dictSettingJson
        }
        // Blank or unparseable JSON falls back to fresh IndexSettingInfo(examType) defaults rather
        // than failing the load.
        indexSettingInfo = if (settingJson.isNotBlank()) {
            try {
                gson.fromJson(settingJson, IndexSettingInfo::class.java)
            } catch (e: Exception) {
                IndexSettingInfo(examType)
            }
        } else {
            IndexSettingInfo(examType)
        }
        loadJob?.cancel()
        firstUwid = null
        // A null indexKey ends the load here, after the old job has been cancelled and firstUwid
        // cleared, so nothing new is posted and bookId keeps its previous value.
        bookId = indexSettingInfo?.indexKey ?:return
        // This id builds its sections from the bundled asset synchronously on the calling thread,
        // not from the database.
        if (requireBookId() == "8012") {
            val headerNames = mutableListOf<String>()
            val items = mutableListOf<MultiItemEntity>()
            var bookData = mutableMapOf<String,String>()
            var localJson = AudioStore.audioStore.readAsset(
                BaseApplication.applicationHolder.application2,
                "json/index.json"
            )
            // With an empty asset the map stays empty and the loop below posts nothing.
            if(!TextUtils.isEmpty(localJson)){
                bookData = AppContainer.appContainer.gson
                    .fromJson(localJson, object : TypeToken<MutableMap<String, String>>() {}.type)
            }
            // Drops the entry keyed by the current book id, so only the other entries become
            // sections.
            bookData.remove(requireBookId())
            bookData.forEach {
                val bookId = it.key
                val title = it.value.toString()
                val indexParentKey = "wys_ehhe-${bookId}"
                // Filter precedence: the explicit defaultFilter, then the saved filterMode, then
                // 0.
                val filterMode = defaultFilter ?: this.indexSettingInfo?.filterMode?: 0
                val headerList = buildIndexHeaders(
                    filterMode,
                    indexParentKey,
                    name = title,
                )
                if (headerList.isNotEmpty()) {
                    val head = (headerList[0] as WordIndexHeaderInfo).name
                    // A header named "other" or "其他", or a null name, is listed as "#".
                    val realHead = if (head == "other" || head == "其他") {
                        "#";
                    } else {
                        head ?: "#";
                    }
                    headerNames.add(realHead)
                }
                headerList.forEach { item ->
                    if (item is WordIndexHeaderInfo) {
                        items.add(item)
                    }
                }
                // Posted inside the loop after every entry, so observers receive the lists once
                // per entry as they grow.
                this.headerNames.postValue(headerNames)
                itemsLiveData.postValue(items)
            }
            return
        }
        val todayBook = DatabaseApi.findBook(bookId = requireBookId())
        var index = indexSettingInfo?.indexname ?: todayBook?.title
        indexName = index
        // Units come from yh when it is non-empty, otherwise from course, otherwise an empty list.
        val list = todayBook?.yh?.takeIf { it.isNotEmpty() } ?: todayBook?.course ?: ArrayList()
        // For ids in ExamConstants.pageIds, each id in the book's own list becomes one section
        // named after that sub-book's title.
        if (requireBookId() in ExamConstants.pageIds) {
            val headerNames = mutableListOf<String>()
            val items = mutableListOf<MultiItemEntity>()
            loadJob = viewModelScope.launch(Dispatchers.IO) {
                (todayBook?.list ?: listOf()
                ).forEach { bookId ->
                    val book = DatabaseApi.findBook(bookId)
                    val anotherBookName = book?.title.toString()
                    val filterMode =
                        defaultFilter ?: this@WordIndexViewModel.indexSettingInfo?.filterMode
                        ?: return@forEach
                    val headerList = buildIndexHeaders(
                        filterMode,
                        bookId,
                        anotherBookName
                    )
                    ensureActive()
                    // Only the first header that yields a word sets firstUwid; later books never
                    // overwrite it.
                    if (firstUwid.isNullOrEmpty()) {
                        firstUwid =
                            (headerList.firstOrNull() as? WordIndexHeaderInfo)?.subItems?.firstOrNull()?.uwid
                    }

                    if (headerList.isNotEmpty()) {
                        val head = (headerList[0] as WordIndexHeaderInfo).name
                        // Only "other" or a null name becomes "#" here; unlike the asset path,
                        // "其他" is kept.
                        val realHead = if (head == "other") {
                            "#";
                        } else {
                            head ?: "#";
                        }
                        headerNames.add(realHead)
                    }

                    // Every header that buildIndexHeaders returns is added, without the type
                    // filter used in the asset path.
                    items.addAll(headerList)

                }
                ensureActive()
                this@WordIndexViewModel.headerNames.postValue(headerNames)
                itemsLiveData.postValue(items)
            }
        } else {
            // The book has no units of its own but lists sub-books, so their units are gathered
            // and merged into sections.
            if (list.isEmpty() && todayBook?.list.isNullOrEmpty().not()) {
                val headerNames = mutableListOf<String>()
                val items = mutableListOf<MultiItemEntity>()
                // Keyed by book title plus unit name. Insertion order keeps sections in first-seen
                // order, and a repeated key is merged into the first header.
                val unitWordIndexInfoHashMap = LinkedHashMap<String, WordIndexHeaderInfo>()
                loadJob = viewModelScope.launch(Dispatchers.IO) {
                    todayBook?.list?.let { bookIds ->
                        bookIds.map { bookId ->
                            val id = "${requireBookId()}-${bookId}"

                            // A book stored under the combined "currentId-subId" id wins; the
                            // plain sub-book id is the fallback.
                            var book = DatabaseApi.findBook(id)
                            if (book == null) {
                                book = DatabaseApi.findBook(bookId)
                            }
                            return@map book
                        }.filter {
                            // Keeps only books that exist and have yh or course units.
                            return@filter it != null && (!it.yh.isNullOrEmpty() || !it.course.isNullOrEmpty())
                        }.forEachIndexed { bookIndex, book ->
                            val list = book?.yh?.takeIf { it.isNotEmpty() } ?: book?.course
                            list?.let { units ->
                                units.forEach { bookCourse ->
                                    val bookId = "${requireBookId()}-${bookCourse.index}"
                                    val titleName = if (8012 in arrayListOf(8011)) {
                                        book?.title ?: "#"
                                    } else {
                                        // The number is the book's 1-based position after
                                        // filtering. For example, the second kept book with units
                                        // A and B gives "Unit2 A" and "Unit2 B", and with only
                                        // unit A gives "Unit2".
                                        if (units.size > 1) {
                                            "Unit${bookIndex + 1} ${bookCourse.name}"
                                        } else {
                                            "Unit${bookIndex + 1}"
                                        }
                                    }

                                    val filterMode =
                                        defaultFilter ?: this@WordIndexViewModel.indexSettingInfo?.filterMode
                                        ?: 0
                                    val unitIndexInfoHeaderInfo = WordIndexHeaderInfo().apply {
                                        val bookUnitId = "${book?.bookId}-${bookCourse.index}"
                                        // Removes every character except letters, digits,
                                        // underscore and hyphen before the id is used as a table
                                        // key.
                                        val fixBookId = bookId.replace("[^A-Za-z_0-9\\-]".toRegex(), "")
                                        // The cleaned id is tried first, then "bookId-unitIndex"
                                        // of the sub-book.
                                        val wordIndexTables = queryListForType(fixBookId, ".index",)
                                            ?: queryListForType(bookUnitId, ".index",)
                                        wordIndexTables?.let {
                                            this.indexParentKey = fixBookId
                                            this.name = titleName
                                            val childRantWordIndexInfoList =
                                                FavoriteCollectionRepo.favoriteCollectionDao.buildWordIndexList(
                                                    filterMode,
                                                    fixBookId,
                                                    it,
                                                )
                                            // A header with no words keeps its default childCount
                                            // and subItems, so its subItems may be null.
                                            if (childRantWordIndexInfoList.size > 0) {
                                                this.childCount = childRantWordIndexInfoList.size
                                                this.subItems = childRantWordIndexInfoList
                                            }
                                        }
                                    }
                                    ensureActive()
                                    if (firstUwid.isNullOrEmpty()) {
                                        firstUwid = unitIndexInfoHeaderInfo.subItems?.firstOrNull()?.uwid
                                    }
                                    // Another book has already produced this title and unit pair:
                                    // its words join the first header and no new header name is
                                    // added.
                                    if (unitWordIndexInfoHashMap.containsKey("${book?.title}${bookCourse.name}")) {
                                        unitIndexInfoHeaderInfo.subItems?.let { unitList ->
                                            unitWordIndexInfoHashMap["${book?.title}${bookCourse.name}"]?.subItems?.addAll(unitList)
                                        }
                                        unitWordIndexInfoHashMap["${book?.title}${bookCourse.name}"].let {
                                            //一个单元的单词如果来源于不同教材则按照学习顺序排序
                                            val oldList = it?.subItems
                                            if (null != oldList && oldList.size > 1) {
                                                oldList.sortWith { o1, o2 ->
                                                    compareValues(
                                                        o1.uwid,
                                                        o2.uwid
                                                    )
                                                }
                                            }
                                        }
                                    } else {
                                        // The first occurrence of a key adds both the header and
                                        // exactly one header name, which keeps the two lists
                                        // aligned.
                                        unitWordIndexInfoHashMap["${book?.title}${bookCourse.name}"] =
                                            unitIndexInfoHeaderInfo
                                        val head =
                                            if (8012 in arrayListOf(8011)) {
                                                val head = book?.title
                                                if (head == "other") {
                                                    "#";
                                                } else {
                                                    head ?: "#";
                                                }
                                            } else {
                                                var head = bookCourse.name
                                                // "other" becomes "#". Any name longer than one
                                                // character is replaced by "Unit" plus the book
                                                // position; for example, "Lesson 1" from the third
                                                // book gives "Unit3", while "A" stays "A".
                                                if (head == "other") {
                                                    head = "#";
                                                }
                                                if ((head?.length ?: 0) > 1) {
                                                    head = "Unit${bookIndex + 1}"
                                                }
                                                head ?: "#"
                                            }
                                        headerNames.add(head)
                                    }
                                }
                            }

                        }
                        // Items are posted only after every book is processed, taking the merged
                        // headers in map order.
                        items.addAll(unitWordIndexInfoHashMap.values)
                        ensureActive()
                        this@WordIndexViewModel.headerNames.postValue(headerNames)
                        itemsLiveData.postValue(items)
                    }
                }
            } else {
                val headerNames = mutableListOf<String>()
                val items = mutableListOf<MultiItemEntity>()
                loadJob = viewModelScope.launch(Dispatchers.IO) {
                    // Default path: each unit of the current book becomes one section named after
                    // the unit.
                    list.forEach { bookCourse ->
                        val bookId = "${requireBookId()}-${bookCourse.index}"
                        val anotherBookName = bookCourse.name.toString()
                        val filterMode =
                            defaultFilter ?: this@WordIndexViewModel.indexSettingInfo?.filterMode
                            ?: return@forEach
                        val headerList = buildIndexHeaders(
                            filterMode,
                            bookId,
                            anotherBookName
                        )
                        ensureActive()
                        if (firstUwid.isNullOrEmpty()) {
                            firstUwid =
                                (headerList.firstOrNull() as? WordIndexHeaderInfo)?.subItems?.firstOrNull()?.uwid
                        }

                        if (headerList.isNotEmpty()) {
                            val head = (headerList[0] as WordIndexHeaderInfo).name
                            // As in the sub-book path, only "other" or a null name is shown as
                            // "#".
                            val realHead = if (head == "other") {
                                "#";
                            } else {
                                head ?: "#";
                            }
                            headerNames.add(realHead)
                        }

                        items.addAll(headerList)
                    }
                    // A final check before posting, so a load cancelled during its last unit
                    // publishes nothing.
                    ensureActive()
                    this@WordIndexViewModel.headerNames.postValue(headerNames)
                    itemsLiveData.postValue(items)
                }
            }
        }

    }


    /** The section headers of the index (headerNames) under the name the index page reads. */
    val quickNameObs: MutableLiveData<List<String>> get() = headerNames

    /** The key the words' category forms (fenlei) are read by: the book of the index. */
    fun getfenLeiKey(): String? = indexSettingInfo?.indexKey

    /** Loads the index [indexType] again (see loadIndex). */
    fun reloadIndexByIndexId(indexType: Int, defaultFilter: Int?) = loadIndex(indexType, defaultFilter)
}
