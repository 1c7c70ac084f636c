package cn.telleto.android.digitize.module.home.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.module.base.BaseActivity
import cn.telleto.android.digitize.pojo.HomeFindLesson
import cn.telleto.android.digitize.pojo.HomeModuleColumnBean
import cn.telleto.android.digitize.pojo.HomeModuleInfo
import cn.telleto.android.digitize.pojo.HomeModuleInfo.HomeModuleIntroInfo
import cn.telleto.android.digitize.pojo.HomeModuleTitleBean
import cn.telleto.android.digitize.pojo.OffLinePackageInfo
import cn.telleto.android.digitize.pojo.ReviewCategoryChildBean
import cn.telleto.android.digitize.pojo.TrainingEntity
import cn.telleto.android.digitize.repo.database.api.DBReviewApi
import cn.telleto.android.digitize.repo.network.NetworkApi
import cn.telleto.android.digitize.wys_modern_russian.R

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.welderex.framework.api.WelderexAppAuthApi
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.api.WelderexAppFileApi
import com.welderex.framework.api.WelderexAppRequestApi
import com.welderex.framework.base.AppBaseActivity
import com.welderex.log.api.WelderexLogApi

import welderex.hub.BaseViewModel
import welderex.hub.ConsumableEvent
import welderex.hub.Event
import welderex.hub.EventTracker
import welderex.hub.GsonProvider
import welderex.hub.HomeModuleData
import welderex.hub.LiveDataValue
import welderex.hub.ModuleConfigStore
import welderex.hub.PreferenceDelegate
import welderex.hub.PreferenceSetting
import welderex.hub.FlagDelegate
import welderex.hub.ResultSupplier
import welderex.hub.ServerDataUpdater
import welderex.hub.UpdateServerDataTask
import cn.telleto.android.digitize.module.home.ui.MainActivity
import cn.telleto.android.digitize.module.home.ui.MainPadActivity
import kotlin.reflect.KProperty
import welderex.hub.LearnRecordStore

import org.json.JSONArray
import welderex.hub.DbPreference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.json.JSONObject

class HomeModelViewModel : BaseViewModel() {
    private val homeResourceCheckTimeGap by EventTracker("099", 1800L)

    val bookCoverMap = HashMap<String, Any>()

    var lastVisitTime = 0L
    var homeStructIdList: List<String>? = null
    var homeFindLessons: ArrayList<HomeFindLesson>? = null
    var studyColumns: ArrayList<Any>? = null
    var reviewCategories: ArrayList<String>? = null
    var sortedLessons: ArrayList<Any>? = null
    val homeModuleItems: MutableLiveData<List<MultiItemEntity>?> = MutableLiveData()

    val saveFlowModes: MutableLiveData<HashMap<String, Boolean>> = MutableLiveData()
    val progressPercents: MutableLiveData<HashMap<String, Float>> = MutableLiveData()
    val trainingEntities: HashMap<String, TrainingEntity> = HashMap()
    val navigationEvents: MutableLiveData<LiveDataValue<String>?> = MutableLiveData()
    val toggleEvents: MutableLiveData<LiveDataValue<Pair<String, Boolean>>?> = MutableLiveData()

    val moduleInfos = MutableLiveData<List<HomeModuleInfo>?>()
    private val courseList by lazy { arrayListOf<HomeModuleInfo>() }

    val categorizedLessons = MutableLiveData<Map<String, List<HomeFindLesson>>>()

    private val lessonCategoryMap by lazy { LinkedHashMap<String, MutableList<HomeFindLesson>>() }
    val visitCounter by lazy { MutableLiveData(0) }

    /**
     * Rebuilds lessonCategoryMap from "order". Each book's itemsKey comes from the top-level array
     * named by that book's key. For example, {"order":[…], "k1":["a","b"]} gives the book keyed
     * "k1" an itemsKey of ["a","b"].
     */
    fun fillLessonCategories(orderInfo: JSONObject) {
        // Clearing first means a failed parse never mixes stale categories with new ones.
        lessonCategoryMap.clear()

        try {
            val jsonArray = orderInfo.optJSONArray("order")

            if (null != jsonArray) {
                for (i in 0 until jsonArray.length()) {
                    // getJSONObject throws on a non-object entry, which ends the loop through the
                    // catch below. Categories already stored are kept.
                    val jo = jsonArray.getJSONObject(i)
                    val books = jo.optJSONArray("books")
                    val category = jo.optString("type")

                    if (null != books) {
                        val lessons = ArrayList<HomeFindLesson>()

                        for (j in 0 until books.length()) {
                            val item = books.optJSONObject(j)
                            val lesson = HomeFindLesson()

                            lesson.type = category
                            lesson.cover = item.optString("cover")
                            lesson.width = item.optString("width")
                            lesson.height = item.optString("height")
                            lesson.key = item.optString("key")
                            lesson.introduction = item.optString("introduction")
                            lesson.title = item.optString("title")
                            lesson.categoryKey = item.optString("categoryKey")

                            val key = lesson.key
                            if (null != key) {

                                val itemsKey = ArrayList<String>()
                                val courseStructOrder = orderInfo.optJSONArray(key)

                                if (null != courseStructOrder) {
                                    for (k in 0 until courseStructOrder.length()) {
                                        itemsKey.add(courseStructOrder.get(k).toString())
                                    }
                                }

                                lesson.itemsKey = itemsKey
                            }

                            lessons.add(lesson)
                        }

                        // Categories with no books are left out. A repeated type replaces the
                        // earlier lessons but keeps its first insertion position in the
                        // LinkedHashMap.
                        if (lessons.isNotEmpty()) {
                            lessonCategoryMap[category] = lessons
                        }
                    }
                }
            }
        } catch (e: Throwable) {
            WelderexLogApi.exception(logTag, e)
        }

        // Posted outside the try, so observers still get whatever was parsed before a failure. A
        // copy: the next fill clears this map on its worker thread while the find-lessons pager
        // still shows the posted one.
        categorizedLessons.postValue(LinkedHashMap(lessonCategoryMap))
    }

    /**
     * 按栏目类型设置标题和分类，返回该栏目的课程信息
     */
    fun fillColumnTitle(
        bean: HomeModuleTitleBean,
        category: String?,
        structInfo: LinkedHashMap<String?, MutableList<HomeModuleIntroInfo>>
    ): List<HomeModuleIntroInfo>? {
        // categoryname is set for every input. An unmatched category leaves title and category
        // untouched and returns null.
        bean.categoryname = category
        var list: List<HomeModuleIntroInfo>? = null
        when (category) {
            "fyspecial" -> {
                bean.title = BaseApplication.getInstance().resources.getString(R.string.fyspecial_cloumn_title)
                bean.category = 2
                list = structInfo["fyspecial"]
            }
            "listening" -> {
                bean.title = BaseApplication.getInstance().resources.getString(R.string.home_listening_title)
                bean.category = 10
                list = structInfo["listening"]
            }
            "memorize" -> {
                bean.title = BaseApplication.getInstance().resources.getString(R.string.home_memorize_title)
                bean.category = 3
                list = structInfo["memorize"]
            }
            "oralenglish" -> {
                bean.title = BaseApplication.getInstance().resources.getString(R.string.home_oralenglish_title)
                bean.category = 11
                list = structInfo["oralenglish"]
            }
            "daily" -> {
                bean.title = BaseApplication.getInstance().resources.getString(R.string.daily_xc_word)
                bean.category = 111
                list = structInfo["daily"]
            }
            "material" -> {
                val materialInfo = ModuleConfigStore.getIntroInfo("5067", getGson())
                val grant = materialInfo?.grant
                // 没有教材权限时不显示该栏目
                if (!WelderexAppAuthApi.isAuthorize(grant, false)) {
                    // Returns before title or category is written, so the bean keeps its previous
                    // values.
                    return null
                }
                bean.title = BaseApplication.getInstance().resources.getString(R.string.textbook_cloumn_title)
                bean.category = 24
                list = structInfo["material"]
            }
        }
        return list
    }

    /**
     * 计算分类为 2 的栏目中各课程的学习进度百分比
     */
    fun updateProgressPercents(list: List<MultiItemEntity>?) {
        val percents = HashMap<String, Float>()
        if (list != null) {
            for (entity in list) {
                if (entity is HomeModuleColumnBean) {
                    if (entity.category != 2) {
                        continue
                    }
                    val infos = entity.info
                    if (infos != null) {
                        for (i in 0 until infos.size) {
                            val dtype = infos[i]?.dtype
                            if (dtype != null) {
                                val count = LearnRecordStore.count(dtype)
                                val total = infos[i]?.total
                                if (total != null) {
                                    percents[dtype] = count / total.toFloat() * 100
                                }
                            }
                        }
                        // Posts once per qualifying column, always the same map, so each later
                        // post also carries the earlier columns' entries. Nothing is posted when
                        // list is null or has no such column.
                        progressPercents.postValue(percents)
                    }
                }
            }
        }
    }

    /**
     * 根据结构顺序和结构id，加载各栏目的课程信息
     */
    fun getStudyColumnJsonInfo(): LinkedHashMap<String?, MutableList<HomeModuleIntroInfo>> {
        val orderItems = LinkedHashMap<String?, MutableList<HomeModuleIntroInfo>>()
        var homeStructId by PreferenceDelegate("data_home_struct_id", String())
        WelderexLogApi.info(logTag, "initHomeStructInfo homeStructId = $homeStructId")

        var homeStructOrder by PreferenceDelegate("data_home_struct_order", String())
        WelderexLogApi.info(logTag, "initHomeStructInfo homeStructOrder = $homeStructOrder")
        // Either preference being empty triggers default initialization before both are parsed
        // below.
        if (homeStructId.isNullOrEmpty()) {
            HomeModuleData.Initializer.initHomeModuleData2()
        } else if (homeStructOrder.isNullOrEmpty()) {
            HomeModuleData.Initializer.initHomeModuleData2()
        }

        val structIds = getGson().fromJson<LinkedHashMap<String, ArrayList<String>>>(
            homeStructId,
            object : TypeToken<LinkedHashMap<String, ArrayList<String>>>() {}.type
        )

        try {
            if (!homeStructOrder.isNullOrEmpty()) {
                val structOrderResult = JSONArray(homeStructOrder)
                for (i in 0 until structOrderResult.length()) {
                    val introList = mutableListOf<HomeModuleIntroInfo>()
                    // A non-string entry becomes a null key, and the map accepts it.
                    val type = structOrderResult.get(i) as? String
                    val structIdResultLists: ArrayList<String>? = structIds[type]
                    if (!structIdResultLists.isNullOrEmpty()) {
                        for (item in structIdResultLists) {
                            val classMetaData: HomeModuleInfo.HomeModuleIntroInfo? =
                                ModuleConfigStore.getIntroInfo(item, getGson())
                            // Ids with no intro info are skipped, so a type can map to an empty
                            // list.
                            if (classMetaData != null) {
                                introList.add(classMetaData)
                            }
                        }
                        // 正常匹配出来就加入到列表中
                        orderItems[type] = introList
                    }
                }
            }
        } catch (e: Exception) {
            WelderexLogApi.exception(logTag, e)
        }
        return orderItems
    }

    /**
     * 获取复习分类列表，8012 词典只保留 indexkey 不小于 60000 的分类
     */
    fun filterReviewCategories(): ArrayList<ReviewCategoryChildBean>? {
        return DBReviewApi.getReviewSourceList().let {
            if (dictType != 8012)
                it
            else
                it.filterTo(ArrayList()) {
                    (it.indexkey?.toInt() ?: 0) >= 60000
                }.ifEmpty { null }
        }
    }

    /**
     * Rebuilds courseList from the stored course structure, falling back to the bundled asset text
     * as the default.
     */
    fun loadCourseStructure(orderInfo: List<String>, lesson: HomeFindLesson?) {
        val courseInfos = ArrayList<HomeModuleInfo>()
        val classMetaData = WelderexAppFileApi.getAssetFileText("json/home_course_structure.json")
        val lessonData by PreferenceDelegate("data_home_struct_course", classMetaData ?: "")

        // Returns before clearing, so courseList keeps its previous contents when no structure
        // text is available.
        if (lessonData.isEmpty()) return
        courseList.clear()
        val courseStructure = JSONObject(lessonData)
        try {
            val courseStructureItem = courseStructure.optJSONObject("items")
            if (courseStructureItem != null) {
                val iterator = courseStructureItem.keys()

                while (iterator.hasNext()) {
                    val key = iterator.next()
                    val item = courseStructureItem.optJSONObject(key)

                    val dtypeGranted = item?.optString("grant")
                    val dtype = item?.optString("dtype")
                    // Items without a grant are skipped entirely.
                    if (dtypeGranted.isNullOrEmpty()) continue

                    val homeModuleInfo = HomeModuleInfo()
                    homeModuleInfo.dtype = dtype
                    homeModuleInfo.grant = dtypeGranted

                    val introInfo = HomeModuleIntroInfo()
                    introInfo.dtype = dtype
                    introInfo.dtypeName = item.optString("dtypeName")
                    introInfo.id = item.optString("id")
                    introInfo.grant = dtypeGranted
                    introInfo.title = item.optString("title")
                    introInfo.goodsid = item.optInt("goodsid")
                    introInfo.introduction = item.optString("introduction")
                    introInfo.bookId = item.optString("bookId")
                    introInfo.category = item.optString("categoryKey")
                    introInfo.cover = item.optString("cover")
                    // Missing flags default to free, activated, VIP-granted, not exclusive and not
                    // free-download.
                    introInfo.isFree = item.optInt("isFree", 1)
                    introInfo.isActivate = item.optInt("isActivate", 1)
                    introInfo.isExclusive = item.optInt("isExclusive", 0)
                    introInfo.isFreeDownload = item.optInt("isFreeDownload", 0)
                    introInfo.isVipGrant = item.optInt("isVipGrant", 1)
                    introInfo.homeFindLesson = lesson
                    introInfo.cdb = item.optInt("cdb", 0)

                    val freeList = ArrayList<String>()
                    val freeArray = item.optJSONArray("free")
                    if (freeArray != null) {
                        for (i in 0 until freeArray.length()) {
                            freeList.add(freeArray.get(i).toString())
                        }
                    }
                    introInfo.free = freeList
                    homeModuleInfo.introInfo = introInfo
                    homeModuleInfo.priceInfo =
                        ModuleConfigStore.getPriceInfo(dtypeGranted, GsonProvider.getGson())
                    courseInfos.add(homeModuleInfo)
                }
            }

        } catch (e: Throwable) {
            WelderexLogApi.exception(logTag, e)
        }

        // courseList follows the order of orderInfo, not the JSON order. Keys with no matching
        // dtype are skipped. A repeated key adds the same entry twice. When several items share a
        // dtype, only the first one parsed is used.
        for (key in orderInfo) {
            val find = courseInfos.find { key == it.dtype }
            if (null != find) {
                courseList += find
            }
        }
    }

    /** App type stored under "095": 8012 shows the V5 home, 8215 the V6 home. */
    val dictType: Int
        get() {
            val appType by PreferenceDelegate("095", 8215)
            return appType
        }

    fun currentAppType(): Int = dictType

    fun getGson(): Gson = GsonProvider.getGson()

    val gson: Gson
        @JvmName("gsonValue") get() = getGson()

    /** Lexicon version after a download, and whether it was just installed. */
    val versionEvent = MutableLiveData<Event<Pair<String, Boolean>>>()

    /** Asks the home screen to show its home fragment again. */
    val refreshEvent = MutableLiveData<Event<String>>()

    /** Seconds between two server syncs on resume (setting "099"). */
    val refreshInterval: Long
        get() = homeResourceCheckTimeGap

    /** Set (setting "087") to skip the next server sync once. */
    private val skipNextSyncFlag = PreferenceSetting("087", false)
    private var skipNextSync by skipNextSyncFlag

    /**
     * Whether the grant of module [dtype] is held; [onGranted] runs only then. [event] names the
     * caller for the event log.
     */
    fun checkVipAuth(context: AppBaseActivity, dtype: Int, event: String, onGranted: (() -> Unit)?): Boolean {
        val grant = ModuleConfigStore.getIntroInfo(dtype.toString(), getGson())?.grant
        val granted = WelderexAppAuthApi.isAuthorize(grant, false)
        WelderexLogApi.info(logTag, "checkVipAuth() $event dtype=$dtype grant=$grant granted=$granted")
        if (granted) {
            onGranted?.invoke()
        }
        return granted
    }

    /** First sync when the home screen starts: records the time, then syncs on a worker thread. */
    fun initServerData(
        activity: BaseActivity,
        needBoughtFuzzyOrder: ((Boolean) -> Unit)?,
        forceQueryBoughtStatus: (() -> Unit)?,
        notifyDownloadOfflinePackage: ((OffLinePackageInfo) -> Unit)?,
    ) {
        lastVisitTime = WelderexAppEnvApi.getServertime() / 1000
        WelderexLogApi.error(logTag, "initServerData() time = $lastVisitTime")
        viewModelScope.launch(Dispatchers.IO) {
            syncServerData(activity, needBoughtFuzzyOrder, forceQueryBoughtStatus, skipNextSync)
            // An offline package not installed yet (a new user's dictionary) or one the server has a
            // newer version of is offered for download; app resources (with a dtype) are offered where used.
            val bean = NetworkApi.loadCikuBao()
            bean.packages.orEmpty().filter { p ->
                val name = p.packagename ?: return@filter false
                val local = welderex.hub.PinyinTokenizer.fetchVersionKey(p.id ?: "", name)
                bean.state == 1 && p.dtype.isNullOrEmpty() && (!welderex.hub.PinyinTokenizer.isDownloaded(name) || !p.v.isNullOrEmpty() &&
                    !local.isNullOrEmpty() && welderex.hub.VersionUtils.compare(p.v!!, local) > 0)
            }.forEach { withContext(Dispatchers.Main) { notifyDownloadOfflinePackage?.invoke(it) } }
        }
    }

    /** Syncs again on resume once more than [refreshInterval] seconds have passed. */
    fun updateServerData(activity: BaseActivity, onResult: ((Boolean) -> Unit)?, onDone: (() -> Unit)?) {
        val now = WelderexAppEnvApi.getServertime() / 1000
        if (lastVisitTime <= 0L || now - lastVisitTime <= refreshInterval) {
            return
        }
        lastVisitTime = now
        WelderexLogApi.error(logTag, "updateServerData() time = $lastVisitTime")
        viewModelScope.launch(Dispatchers.IO) {
            syncServerData(activity, onResult, onDone, skipNextSync)
        }
    }

    /**
     * Checks for an app update; [onResult] gets the "need_restart_main_page" setting read after it.
     * Unless a restart is needed: updates the module structure, runs [onDone], then refreshes the
     * grants, prices and page resources. [skip] skips it all once. Failures are logged.
     */
    suspend fun syncServerData(
        activity: BaseActivity,
        onResult: ((Boolean) -> Unit)?,
        onDone: (() -> Unit)?,
        skip: Boolean,
    ) {
        // The phone home runs the sync through ServerDataUpdater, the pad home through
        // UpdateServerDataTask; both read the skip setting ("087", what [skip] was read from)
        // themselves and clear it when done.
        when (activity) {
            is MainActivity -> ServerDataUpdater(activity, onResult, onDone, this, skipNextSyncFlag).update()
            is MainPadActivity -> UpdateServerDataTask(
                activity,
                onResult,
                onDone?.let { done -> object : ResultSupplier<Unit> { override fun invoke() = done() } },
                this,
                skipNextSyncFlag
            ).run()
            else -> WelderexLogApi.error(logTag, "syncServerData() skip=$skip: no home screen")
        }
        // The lesson lists' course structure: the stored one first, then a newer one from the server.
        welderex.hub.CourseStructureLoader(this).load()
    }

    fun provideGson(): Gson = getGson()

    /** The day (its midnight, as text) the daily sign page was left on. */
    val backEvents2 = MutableLiveData<ConsumableEvent<String>>()

    /** Reads the modules named by [orderInfo] (in that order) for the lesson lists. */
    fun queryModules(orderInfo: List<String>, lesson: HomeFindLesson?) = loadCourseStructure(orderInfo, lesson)

    /** A snapshot of the modules the last [queryModules] read. */
    val queriedModules: MutableLiveData<List<HomeModuleInfo>>
        get() = MutableLiveData(ArrayList(courseList))

    companion object {
        val logTag by lazy { HomeModelViewModel::class.java.simpleName }
        val TAG: String get() = logTag

        // --- c6-data: the server sync's skip setting, as ServerDataUpdater and UpdateServerDataTask read it ---
        /**
         * The view model's delegated properties by the index the sync classes use; 11 is the
         * skip-next-sync setting ("087"). The preference delegates read by key, so every slot
         * names that property.
         */
        @JvmField
        val delegatedProperties: Array<KProperty<*>> = Array(12) { HomeModelViewModel::skipNextSync }

        /** Clears the skip-next-sync setting once a sync has run (phone home). */
        @JvmStatic
        fun disableSaveFlowModeOne(flag: PreferenceSetting<Boolean>) =
            flag.setValue(delegatedProperties[11], false)

        /** Clears the skip-next-sync setting once a sync has run (pad home). */
        @JvmStatic
        fun disableSaveFlowModeTwo(flag: FlagDelegate<Boolean>) =
            flag.setValue(delegatedProperties[11], false)
    }


    /**
     * The dtypes of the study columns the user has on the home page (the local store's list);
     * they also become [reviewCategories], which the study column pages mark and edit.
     */
    fun getUserAddDtypeList(): ArrayList<String> {
        val store = cn.telleto.android.digitize.repo.database.api.DatabaseApi.instance
        // With none of them in its sections the home shows every module of its sections (a fresh
        // install), so those become the user's columns: the pages mark them added and remove them.
        val homeStruct by DbPreference("home_struct_sort", "[material,fyspecial,daily,memorize,listening,oralenglish]")
        val infoMap = getStudyColumnJsonInfo()
        val shown = JSONArray(homeStruct).let { s -> (0 until s.length()).flatMap { fillColumnTitle(HomeModuleTitleBean(), s.getString(it), infoMap).orEmpty() } }.mapNotNull { it.dtype }
        if (store.getDtypeList().none { it in shown }) shown.forEachIndexed { i, dtype -> store.addColumn((shown.size - i).toLong(), dtype) }
        val dtypes = store.getDtypeList()
        reviewCategories = ArrayList(dtypes)
        return dtypes
    }

    /** The home sections' modules by section name (see [getStudyColumnJsonInfo]). */
    fun getModuleInfoMap() = getStudyColumnJsonInfo()

    /** The modules of the section [category], with [bean] titled for it (see [fillColumnTitle]). */
    fun getModuleInfos(
        bean: HomeModuleTitleBean,
        category: String?,
        structInfo: LinkedHashMap<String?, MutableList<HomeModuleIntroInfo>>
    ) = fillColumnTitle(bean, category, structInfo)

    /**
     * The name of a section fillColumnTitle does not title: its string "home_<section>_title", as
     * the titled ones (home_listening_title …), else its key.
     */
    fun sectionTitle(category: String?): String? = BaseApplication.getInstance().resources.run {
        getIdentifier("home_${category}_title", "string", BaseApplication.getInstance().packageName)
            .takeIf { it != 0 }?.let { getString(it) }
    } ?: category

    /** Every study column, as section titles holding their columns (see [getStudyColumnJsonInfo]). */
    fun getAllStudyColumns(): List<MultiItemEntity> = buildStudyColumns(null)

    /** The study columns the user has added, in the same sections. */
    fun getAddStudyColumns(): List<MultiItemEntity> = buildStudyColumns(getUserAddDtypeList())

    private fun buildStudyColumns(onlyDtypes: List<String>?): List<MultiItemEntity> {
        val items = ArrayList<MultiItemEntity>()
        val structInfo = getStudyColumnJsonInfo()
        for (category in structInfo.keys) {
            // The title gets the section's name and category number (10 and 11 have details).
            val title = HomeModuleTitleBean()
            val intros = fillColumnTitle(title, category, structInfo) ?: structInfo[category] ?: continue
            val columns = intros.filter { onlyDtypes == null || onlyDtypes.contains(it.dtype) }.map { intro ->
                HomeModuleColumnBean().apply {
                    categoryname = category
                    this.category = title.category
                    columnInfo = intro
                    info = mutableListOf(intro)
                }
            }
            if (columns.isEmpty()) continue
            if (title.title == null) title.title = sectionTitle(category)
            title.subItems = ArrayList(columns)
            // The columns are the title's sub items; the page's expandAll() lists them after it.
            items.add(title)
        }
        return items
    }

    /** Reads the details of the study column [dtype] (its module) and hands them to [onLoaded] on the main thread. */
    fun refreshColumnDetail(dtype: String?, onLoaded: (Any?) -> Unit) {
        viewModelScope.launch(Dispatchers.IO) {
            val detail = ModuleConfigStore.getModuleInfoByDtype(dtype, getGson())
            withContext(Dispatchers.Main) { onLoaded(detail) }
        }
    }

    /**
     * Asks the account service whether the signed-in user's new-user info was uploaded; the
     * callback gets (uploaded, message). This build has no account service: not uploaded.
     */
    fun checkNewUserInfo(callback: (Boolean, String?) -> Unit) {
        callback(false, null)
    }

    /** Opens the word page of [dictWord] from a view inside an activity of the app. */
    fun navigateToDictWord(context: android.content.Context?, dictWord: cn.telleto.android.digitize.pojo.DictWord?) {
        (context as? cn.telleto.android.digitize.module.base.BaseActivity)?.openWordDetail(dictWord?.uwid)
    }
}
