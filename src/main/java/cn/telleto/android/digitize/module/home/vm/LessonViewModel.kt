/*
 * Loads lesson data from per-lesson resource packages and prepares it for home screens, lesson
 * lists, search and page requests. getLessonIndexJson2 reads the lesson's index, merges a stored
 * copy with the package's own index.json, and fetches the requested file through getWebResource,
 * which tries the package, then a database cache, then a download. The home-module getters parse
 * that JSON with Gson into typed info objects, and the loader methods filter it by display time
 * and post content lists and per-id state maps to the LiveData fields. initLessonData2 must run
 * before handleLessonUrlRequest, because it sets currentDict, dtype and both index infos that the
 * request handler reads; getLessonData calls it itself when the lesson changes.
 * getRecommendTodayInfo chooses a single child id to recommend for one module type.
 */
package cn.telleto.android.digitize.module.home.vm

import android.content.res.AssetManager
import android.database.Cursor
import android.graphics.Typeface
import androidx.annotation.WorkerThread
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.pojo.BaseHomeStudyInfo
import cn.telleto.android.digitize.pojo.HomeModuleCalligraphyInfo
import cn.telleto.android.digitize.pojo.HomeModuleChineseExplainInfo
import cn.telleto.android.digitize.pojo.HomeModuleIdiomStoryInfo
import cn.telleto.android.digitize.pojo.HomeModuleInfo.HomeModuleLessonIndexInfo
import cn.telleto.android.digitize.pojo.IdiomStoryContentInfo
import cn.telleto.android.digitize.pojo.RecommendTodayInfo
import cn.telleto.android.digitize.pojo.VideoMicrolessonContentInfo
import cn.telleto.android.digitize.pojo.VideoMicrolessonInfo
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.welderex.framework.api.WelderexAppDBApi
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.api.WelderexAppLexiconApi
import com.welderex.framework.api.WelderexAppRequestApi
import com.welderex.log.api.WelderexLogApi
import welderex.hub.AssetReader
import welderex.hub.AudioAssets
import welderex.hub.BaseViewModel
import welderex.hub.ModuleConfigStore
import welderex.hub.DataWriter
import welderex.hub.DateSyncer
import welderex.hub.DictProvider
import welderex.hub.DailyFreeQuota.QuotaTools
import welderex.hub.EventTracker
import welderex.hub.GsonProvider
import welderex.hub.PreferenceDelegate
import welderex.hub.StringSplitter
import welderex.hub.TemplateHelper
import welderex.hub.DictTextProcessor.TextTools
import java.io.ByteArrayInputStream
import java.io.InputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject

/**
 * Home VM And Common
 */
class LessonViewModel() : BaseViewModel() {
    /**
     * Read from the base class's tag on every access, not stored here.
     */
    private val logTag: String get() = tag.value
    /**
     * Fetched from GsonProvider on each use, so every parse in this class goes through that shared
     * instance.
     */
    private val gson: Gson get() = GsonProvider.getGson()

    /**
     * Used by getHomeVideoMicrolessonInfo2, which adds to it and posts this same instance.
     * Nothing here clears it, so entries from earlier calls remain.
     */
    val idStateMap: HashMap<String, Boolean> = HashMap()

    /**
     * 课程详情页的课程内容列表数据
     */
    val contentListLiveData = MutableLiveData<List<VideoMicrolessonContentInfo>>()
    /**
     * Posted only by buildHomeLessonLists: the method entries in JSON order, with knowledge
     * entries merged in by display_time.
     */
    val sortedListLiveData = MutableLiveData<List<VideoMicrolessonContentInfo>>() //按显示时间插入排序后的课程列表
    /**
     * The map posted here is built in access order, so each get on it moves the key read to the
     * end of iteration; its keys are content_methods then content_knowledge.
     */
    val categoryLiveData = MutableLiveData<LinkedHashMap<String, List<VideoMicrolessonContentInfo>>>() //有序
    /**
     * Every poster but getHomeVideoMicrolessonInfo2 sends a fresh map, which replaces the previous
     * states instead of merging with them.
     */
    val stateLiveData = MutableLiveData<HashMap<String, Boolean>>() //根据id索引的状态

    /**
     * Set by both micro-lesson loaders; null when the lesson JSON is missing or empty.
     */
    var microlessonInfo: VideoMicrolessonInfo? = null

    /**
     * Flattens the lesson into one list: an entry with no subid is kept as is, while an entry with
     * subid is replaced by its sub-entries, the first of which is marked free. For content [A,
     * B(b1, b2)] the list is [A, b1, b2] with b1 free; if the config's free list also holds "0", A
     * is free too.
     */
    suspend fun loadVideoMicrolessonInfo(dtypeId: String?, grant: String?) {
        withContext(Dispatchers.IO) {
            // grant is passed as the id argument, so it names the package "<grant>.lesson"; a null
            // path makes the lookup fall back to "<dtypeId>.json".
            val cacheJson = getLessonIndexJson2(dtypeId, grant, null)
            WelderexLogApi.info(logTag, "getHomeIdiomInfoByJson() dataJson=$cacheJson")
            // getLessonIndexJson2 returns "" when nothing is found, so an empty string and a null
            // both end as a null microlessonInfo, and every later step then sees an empty list.
            microlessonInfo = if (cacheJson.isNullOrEmpty()) null else
                gson.fromJson(cacheJson, object : TypeToken<VideoMicrolessonInfo>() {}.type)

            //公益券/免费描述信息（限时免费+首节免费）
            val microlessonConfig = ModuleConfigStore.getIntroInfo(microlessonInfo?.dtype, gson)
            //服务器课程数据处理
            val contentList: ArrayList<VideoMicrolessonContentInfo> = ArrayList()
            // Keyed by the outer id for plain entries and by the sub-entry id for split ones.
            val itemIdActionStateMap: HashMap<String, Boolean> = HashMap()
            microlessonInfo?.content?.forEach { info -> //每项课程
                WelderexLogApi.info(logTag, "display_time = ${info.display_time}  ts = ${WelderexAppEnvApi.ts.toLong()}")
                // An entry with no id is dropped together with all its sub-entries.
                if (info.id.isNullOrEmpty()) return@forEach
                //没到显示时间的课程过滤掉
                if (info.display_time != null && info.display_time!! > WelderexAppEnvApi.ts.toLong()) {
                    return@forEach
                }
                if (info.subid.isNullOrEmpty()) {
                    // The state is looked up under the module's dtype, not the dtypeId argument.
                    itemIdActionStateMap[info.id!!] = DateSyncer.getIdState(microlessonInfo?.dtype, info.id)
                    contentList.add(info)
                } else {
                    info.subid?.forEachIndexed { index, infoSub -> //每项课程内的每章节
                        if (index == 0) { //每项课程内的第一章节 (表示免费获取)
                            infoSub.isFree = true
                        }
                        // A sub-entry with a null id is stored under "", so several such
                        // sub-entries share one key and the last one wins.
                        itemIdActionStateMap[infoSub.id.orEmpty()] = DateSyncer.getIdState(microlessonInfo?.dtype, infoSub.id)
                        contentList.add(infoSub) //将每项课程拆成第章节的item
                    }
                }
            }
            //限时免费课程
            val fid = microlessonConfig?.free
            // Indexes refer to positions in the flattened list, not in the original content. With
            // [A, b1, b2] and free ["2"], only b2 gets the free flag.
            contentList.forEachIndexed { index, item ->
                if (fid != null && fid.contains(index.toString())) { //contains(index)为true即contentList中下标为index的item展示免费标签
                    item.isFree = true
                }
            }
            // Both posts are asynchronous, so an observer can see the new list before the matching
            // state map arrives.
            contentListLiveData.postValue(contentList)
            stateLiveData.postValue(itemIdActionStateMap)
        }
    }

    var customTypeface: Typeface? = null

    //获取index.json data文件夹下的路径数据
    var cachedIndexInfo: HomeModuleLessonIndexInfo? = null
    /**
     * Set by initLessonData2: cachedIndexInfo comes from the stored index, with its first path
     * segment dropped from each pathMap key, and dictIndexInfo comes from the package's own
     * index.json, with each path mapped to itself.
     */
    var dictIndexInfo: HomeModuleLessonIndexInfo? = null

    /**
     * 一次性获取首页Lesson模块所需数据
     */
    var homeLessonInfo: VideoMicrolessonInfo? = null

    /**
     * 首页模块的数据结构比较特殊，在此单独生成。
     */
    fun buildHomeLessonLists(dtypeId: String?, grant: String?) {
        // Not a suspend function, and getLessonIndexJson2 is marked @WorkerThread, so callers must
        // run this off the main thread.
        val cacheJson = getLessonIndexJson2(dtypeId, grant, null)
        WelderexLogApi.info(logTag, "getHomeFyhwtjlessonInfo() dataJson=$cacheJson")
        homeLessonInfo = if (cacheJson.isNullOrEmpty()) null else
            gson.fromJson(cacheJson, object : TypeToken<VideoMicrolessonInfo>() {}.type)
        // 按访问顺序排列的映射
        val contentTypeContentListMap = LinkedHashMap<String, List<VideoMicrolessonContentInfo>>(0, 0.75f, true)
        val allSortedList: ArrayList<VideoMicrolessonContentInfo> = ArrayList()
        val knowledgeList: ArrayList<VideoMicrolessonContentInfo> = ArrayList()
        val methodList: ArrayList<VideoMicrolessonContentInfo> = ArrayList()
        // The empty lists are put in first; the map holds them by reference, so the items added
        // below show up in it.
        contentTypeContentListMap["content_methods"] = methodList //方法
        contentTypeContentListMap["content_knowledge"] = knowledgeList //知识
        val stateMap: HashMap<String, Boolean> = HashMap()
        // Keeps method entries that are displayable now and copies the parent's author onto each
        // of them.
        homeLessonInfo?.content_methods?.forEach { info ->
            //没到显示时间的课程过滤掉
            if (info.id.isNullOrEmpty()) return@forEach
            if (info.display_time == null || info.display_time!! <= WelderexAppEnvApi.ts.toLong()) {
                stateMap[info.id!!] =   //更新课程播放状态
                    DateSyncer.getIdState(homeLessonInfo?.dtype, info.id)
                info.author = homeLessonInfo?.author //设置作者
                methodList.add(info)
            }
        }
        // The merged list starts as the method entries in their JSON order; knowledge entries are
        // then inserted one by one.
        allSortedList.addAll(methodList)

        homeLessonInfo?.content_knowledge?.forEach { info ->
            //没到显示时间的课程过滤掉
            if (info.id.isNullOrEmpty()) return@forEach
            if (info.display_time == null || info.display_time!! <= WelderexAppEnvApi.ts.toLong()) {
                stateMap[info.id!!] =   //更新课程播放状态
                    DateSyncer.getIdState(homeLessonInfo?.dtype, info.id)
                info.author = homeLessonInfo?.author //设置作者
                knowledgeList.add(info)
                // 知识课程按显示时间插入到总列表中
                var added = false
                // Inserting while iterating by index is safe here only because the loop breaks
                // right after the add.
                for (indexToAdd in allSortedList.indices) {
                    val destinationItem = allSortedList[indexToAdd]
                    // Inserts before the first entry with an earlier display_time, with null
                    // counting as 0. When no entry is earlier, or the list is empty, the item is
                    // appended at the end. Methods at [300, 100] with a knowledge item at 200
                    // give [300, 200, 100].
                    if ((info.display_time ?: 0L) > (destinationItem.display_time ?: 0L)) {
                        allSortedList.add(indexToAdd, info)
                        added = true
                        break
                    }
                }
                // Also covers an empty merged list, where the loop never runs.
                if (!added) allSortedList.add(info)
            }
        }
        // Only the first entry of the merged list is marked free; an empty list changes nothing.
        allSortedList.firstOrNull()?.isFree = true

        // The three posts are separate, so observers may receive them at different times.
        categoryLiveData.postValue(contentTypeContentListMap)
        sortedListLiveData.postValue(allSortedList)
        stateLiveData.postValue(stateMap)
    }

    /**
     * Home Idiom StoryInfo
     * 成语故事
     */
    fun getHomeIdiomInfo(dtypeId: String?, grant: String?): HomeModuleIdiomStoryInfo? {
        val cacheJson = getLessonIndexJson2(dtypeId, grant, null)
        WelderexLogApi.info(logTag, "getHomeIdiomInfoByJson() dataJson=$cacheJson")
        // A null or empty JSON gives null; malformed JSON makes Gson throw instead of returning
        // null.
        return if (cacheJson.isNullOrEmpty()) null else
            gson.fromJson(cacheJson, object : TypeToken<HomeModuleIdiomStoryInfo>() {}.type)
    }

    /**
     * Home Chinese ExplainInfo
     * 说文解字
     */
    fun getHomeChineseExplainInfoByJson(dtypeId: String?, grant: String?): HomeModuleChineseExplainInfo? {
        val cacheJson = getLessonIndexJson2(dtypeId, grant, null)
        WelderexLogApi.info(logTag, "getHomeExplainInfoByJson() dataJson=$cacheJson")
        return if (cacheJson.isNullOrEmpty()) null else
            gson.fromJson(cacheJson, object : TypeToken<HomeModuleChineseExplainInfo>() {}.type)
    }

    /**
     * Home Calligraphy StoryInfo
     * 临创微课,书法博览
     */
    fun getHomeCalligraphyInfoByJson2(dtypeId: String?, grant: String?): HomeModuleCalligraphyInfo? {
        val cacheJson = getLessonIndexJson2(dtypeId, grant, null)
        WelderexLogApi.info(logTag, "getHomeCalligraphyInfoByJson() dataJson=$cacheJson")
        return if (cacheJson.isNullOrEmpty()) null else
            gson.fromJson(cacheJson, object : TypeToken<HomeModuleCalligraphyInfo>() {}.type)
    }

    //==============================================================================================
    /**
     * 今日推荐课程信息
     */
    @WorkerThread
    fun getRecommendTodayInfo(dtypeId: String?, grant: String?, id: String?): RecommendTodayInfo? {
        // Also handles an empty dtypeId only indirectly: it matches no branch, so the result ends
        // up null.
        if (dtypeId == null) return null

        var moduleInfo: BaseHomeStudyInfo? = null
        // Each listed dtype picks a parser for the shared BaseHomeStudyInfo; id, not grant, names
        // the package here. Any other dtype leaves moduleInfo null.
        when (dtypeId) {
            "5015" -> {
                moduleInfo = getHomeChineseExplainInfoByJson(dtypeId, id)
            }

            "5016" -> {
                moduleInfo = getHomeIdiomInfo(dtypeId, id)
            }

            "5017", "5018", "5036" -> {
                moduleInfo = getHomeCalligraphyInfoByJson2(dtypeId, id)
            }

        }
        // This dtype is absent from the when above, so it takes its own path and never uses
        // moduleInfo.
        return if (dtypeId == "5030"){
            // No idiom data means no recommendation.
            val rli = getHomeIdiomInfo(dtypeId, id) ?: return null
            val rti = RecommendTodayInfo()
            val homeContentList = rli?.content
            var live = "0" //是否直播 0：没有直播
            var uwid: String? = null //uwid
            var title: String? //语音id对应的语音标题
            val nowTimestamp = WelderexAppEnvApi.servertime / 1000
            val timestampList: ArrayList<String> = ArrayList() // 没到直播点的 节点
            val uwidList: ArrayList<String> = ArrayList()
            val uwidInfoMap: HashMap<String, IdiomStoryContentInfo> =  HashMap()
            // Every entry must have an id, since the non-null assertions throw on a null one; all
            // ids are recorded in content order.
            homeContentList?.forEachIndexed { _, info ->

                uwidList.add(info.id!!)
                uwidInfoMap[info.id!!] = info // 暂存着语音id对应的info

                // 正处于直播时间段内（或已结束但仍标记为直播）
                if (info.start != null && info.end != null &&
                    nowTimestamp >= info.start!! + (info.startBefore ?: 0L) &&
                    ((nowTimestamp < info.end!! + (info.endAfter ?: 0L)) ||
                            (info.endState != null && info.endState == 1))) {
                    // The live window opens at start + startBefore and closes at end + endAfter,
                    // or stays open when endState is 1. With start 1000 and startBefore -60 it
                    // opens at 940. return@forEachIndexed only skips the rest of this entry, so a
                    // later live entry overwrites uwid and the last match wins; a live entry is
                    // never added to timestampList.
                    uwid = info.id
                    return@forEachIndexed
                }
                // Upcoming means end has not yet passed; endAfter is not applied in this check.
                if (info.end != null && nowTimestamp < info.end!!) {
                    timestampList.add(info.id!!)
                }
            }

            // Three outcomes: no live and nothing upcoming gives live "2", a pick from all ids and
            // no live time; upcoming entries give live "1" with the date of the first one; a live
            // entry keeps live "0".
            if (uwid.isNullOrEmpty()){
                if (timestampList.isEmpty()){
                    //已更新全部 2
                    live = "2"
                    // Throws if its dtype is null.
                    uwid = AudioAssets.pickUwid(rli?.dtype!!, uwidList)
                    title = uwidInfoMap[uwid]?.title
                    rti.setUwid(uwid)
                    rti.setTitle(title)
                    rti.setLive(live)
                }else{
                    //正常直播 1  最近一个直播时间
                    live = "1"
                    // This is the first upcoming entry in content order, not necessarily the one
                    // with the smallest start.
                    uwid = timestampList[0] // 寻找最近要直播的uwid
                    title = uwidInfoMap[timestampList[0]]?.title
                    rti.setUwid(uwid)
                    rti.setTitle(title)
                    rti.setLive(live)
                    rti.setLiveTime(uwidInfoMap[timestampList[0]]?.date)
                }
            }else{
                // live is still "0" on this path, which marks a currently running entry.
                rti.setUwid(uwid)
                title = uwidInfoMap[uwid!!]?.title
                rti.setTitle(title)
                rti.setLive(live)
            }

            // dtype and grant come from the parsed data; only id comes from the argument.
            rti.setDtype(rli?.dtype)
            rti.setId(id)
            rti.setGrant(rli?.grant)
            return rti
        }else{
            // Both stay null for any dtype that the when above did not parse.
            val childTitleMap = moduleInfo?.childTitleMap
            val allIds = moduleInfo?.allChildsIds
            // Only these two dtypes need grant and the free-list logic; every other dtype goes
            // straight to pickUwid with whatever ids were found.
            val uwid = when (dtypeId) {
                "5017", "5018" ->{//内容都是免费，如果当前轴可播放直接取下一个播放，如果付费就取第一个
                    // No child ids or no grant means no recommendation.
                    if (allIds.isNullOrEmpty() || grant.isNullOrEmpty()){
                        null
                    }else{
                        // When authorized, any child id can be picked; otherwise the choice is
                        // limited to ids listed as free in the module config.
                        when (QuotaTools.isAuthorized(grant, true)) {
                            true -> AudioAssets.pickUwid(dtypeId, allIds)
                            else -> {
                                val playedIdList = StringSplitter.getPlayedIds(dtypeId)
                                // On the JVM List and MutableList share one runtime type, so this
                                // cast succeeds for any non-null list.
                                val mutableIds = allIds as? MutableList<String>
                                if (mutableIds.isNullOrEmpty())
                                        null
                                    else {
                                        var freeUwid: String? = null
                                        // The free list comes from the module config, not from the
                                        // lesson JSON.
                                        val microlessonInfo = ModuleConfigStore.getModuleInfoByDtype(dtypeId, GsonProvider.getGson())
                                        val introInfo = microlessonInfo?.introInfo
                                        val freeArray = introInfo?.free
                                        freeArray?.apply {
                                            val canPlayList: ArrayList<String> = ArrayList()
                                            val fullList: ArrayList<String> = ArrayList()
                                            // Keeps the ids, in allIds order, that also appear in
                                            // the free array; both lists start out identical.
                                            mutableIds.forEach { uwid ->
                                                if (this.contains(uwid)) {
                                                    canPlayList.add(uwid)
                                                    fullList.add(uwid)
                                                }
                                            }
                                            // canPlayList 去掉已播放的
                                            val iterator = canPlayList.iterator()
                                            // Removing through the iterator avoids a
                                            // ConcurrentModificationException while played ids are
                                            // filtered out.
                                            while (iterator.hasNext()) {
                                                val item = iterator.next()
                                                if (playedIdList.contains(item as? String)) {
                                                    iterator.remove()
                                                }
                                            }
                                            // The result is the first free id not yet played. When
                                            // every free id has been played, or none matches, it
                                            // is null; it also stays null when the config has no
                                            // free array.
                                            freeUwid = when {
                                                canPlayList.size > 0 -> canPlayList[0]
                                                else -> {
                                                    if (fullList.isNotEmpty()) {
                                                        fullList[if (fullList.size - 1 > 0) fullList.size - 1 else 0]
                                                    }
                                                    // 如果canPlayList为0，说明都播放完了，直接不走播的逻辑：
                                                    null
                                                }
                                            }
                                        }
                                        // Runs even when nothing was chosen, storing "" as the id
                                        // and the server time in seconds under keys suffixed with
                                        // the dtype.
                                        EventTracker.saveValue(
                                            "wys_ehhe_8012",
                                            "recommend_lesson_id_$dtypeId",
                                            freeUwid?:""
                                        )
                                        EventTracker.saveValue(
                                            "wys_ehhe_8012",
                                            "recommend_lesson_time_$dtypeId",
                                            "${WelderexAppEnvApi.servertime / 1000}"
                                        )
                                        freeUwid ?: null
                                    }
                            }
                        }
                    }
                }
                else -> {
                    AudioAssets.pickUwid(dtypeId, allIds)
                }
            }
            // Title is taken from childTitleMap; dtype, id and grant are the arguments passed in.
            if (uwid.isNullOrEmpty()) null else {
                val info = RecommendTodayInfo()
                info.setUwid(uwid)
                info.setTitle(childTitleMap?.get(uwid))
                info.setDtype(dtypeId)
                info.setId(id)
                info.setGrant(grant)
                info
            }
        }
    }

    /**
     * Keeps only the first displayable entry, with no splitting into sub-entries, and merges its
     * state into the shared idStateMap.
     */
    fun getHomeVideoMicrolessonInfo2(dtypeId: String?, grant: String?) {
        val cacheJson = getLessonIndexJson2(dtypeId, grant, null)
        WelderexLogApi.info(logTag, "getHomeVideoMicrolessonInfo() dataJson=$cacheJson")
        microlessonInfo = if (cacheJson.isNullOrEmpty()) null else
            gson.fromJson(cacheJson, object : TypeToken<VideoMicrolessonInfo>() {}.type)
        //公益券/免费描述信息（限时免费+首节免费）
        val microlessonConfig =
            ModuleConfigStore.getIntroInfo(microlessonInfo?.dtype, gson)
        //服务器课程数据处理 - 只取一节
        val contentList: ArrayList<VideoMicrolessonContentInfo> = ArrayList()
        microlessonInfo?.content?.let { content ->
            for (info in content) { //每项课程内的每章节
                if (info.id.isNullOrEmpty()) continue
                //没到显示时间的课程过滤掉
                if (info.display_time == null || info.display_time!! <= WelderexAppEnvApi.ts.toLong()) {
                    idStateMap[info.id!!] =   //更新课程播放状态
                        DateSyncer.getIdState(microlessonInfo?.dtype, info.id)
                    contentList.add(info)
                    // The break stops at the first displayable entry, so the list holds at most
                    // one item.
                    break
                }
            }
        }
        //限时免费课程
        val videoMicrolessonContent = microlessonConfig?.free
        // With at most one item, only a "0" in the free list can mark anything.
        contentList.forEachIndexed { index, item ->
            if (videoMicrolessonContent != null && videoMicrolessonContent.contains(index.toString())) { //contains(index)为true即contentList中下标为index的item展示免费标签
                item.isFree = true
            }
        }
        contentListLiveData.postValue(contentList)
        // Posts the same mutable map each time, so observers hold a reference that later calls
        // keep changing.
        stateLiveData.postValue(idStateMap)
    }

    //==============================================================================================

    var currentDict: AssetReader? = null
    /**
     * The dtype of the lesson loaded by initLessonData2; handleLessonUrlRequest uses it to look up
     * resources.
     */
    var dtype:String? = null
    /** The id of the lesson [currentDict] belongs to. */
    private var lessonId: String? = null
    /**
     * Empty arguments log and return early, leaving the earlier lesson's fields as they were.
     */
    fun initLessonData2(dtypeId: String?, id: String?){
        System.currentTimeMillis()
        if (dtypeId.isNullOrEmpty() || id.isNullOrEmpty()) {
            WelderexLogApi.eLog("initLessonData() failed dtype=$dtypeId id=$id")
            return
        }else{
            // The package is named "<id>.lesson"; the null-safe calls below tolerate a missing
            // package.
            currentDict = WelderexAppLexiconApi.getADict("${id}.lesson")
            this.dtype = dtypeId
            this.lessonId = id

            // The key is per dtype, and the package's own index.json text, or "", is passed as the
            // second argument.
            val wl = PreferenceDelegate(String.format("data_home_lesson_resource_list_%s", dtypeId), currentDict?.readText("index.json") ?: "")
            val lessonIndexData by wl
            //二手index.json
            if (lessonIndexData.isNullOrEmpty()){

            }else{
                // pathMap keys drop everything up to and including the first '/', while the values
                // keep the full entry. "abc/data/data.json" maps from "data/data.json"; an entry
                // with no '/' keeps its whole name, since indexOf returns -1. When the stored data
                // is empty, the previous cachedIndexInfo is kept.
                cachedIndexInfo = gson.fromJson(lessonIndexData, HomeModuleLessonIndexInfo::class.java)
                cachedIndexInfo?.apply {
                    if (!file_list.isNullOrEmpty()) {
                        val map: HashMap<String, String> = HashMap()
                        file_list?.forEach {
                            map[it.substring(it.indexOf("/") + 1)] = it
                        }
                        map.let {
                            if (it.isNotEmpty()) { this.pathMap = it }
                        }
                    }
                }
            }
            //课程自带的index.json
            val rawJsonStr = currentDict?.readText("index.json")
            if (!rawJsonStr.isNullOrEmpty()){
                // Each file path maps to itself, so this map only answers whether the package
                // lists a path. When index.json is missing, the previous dictIndexInfo is kept.
                dictIndexInfo = gson.fromJson(rawJsonStr, HomeModuleLessonIndexInfo::class.java)
                dictIndexInfo?.apply {
                    if (!file_list.isNullOrEmpty()) {
                        val map: HashMap<String, String> = HashMap()
                        file_list?.forEach {
                            map[it] = it
                        }
                        map.let {
                            if (it.isNotEmpty()) { this.pathMap = it }
                        }
                    }
                }
            }
        }
    }
    companion object {

        //===== ===== ===== ===== ===== ===== ===== ===== ===== ===== ===== ===== ===== ===== ===== ===== ===== =====
        @JvmStatic
        fun getWebResource(dtypeId: String?, currentBDict: AssetReader?, dcIndexInfo: HomeModuleLessonIndexInfo?, dictIndexInfo:HomeModuleLessonIndexInfo?, path: String?): ByteArray? {
            // Looks up path in dcIndexInfo.pathMap to get a relative path, then tries, in order,
            // the package (only if dictIndexInfo lists that relative path), the database cache
            // keyed by host + relative path, and a download from that same URL. If all of these
            // fail, or the path is not mapped, it reads path directly from the package. With
            // "data/data.json" mapping to "abc/data/data.json", the package is read only when the
            // package index lists "abc/data/data.json".
            WelderexLogApi.info(BaseViewModel.logTag, "path = $path")
            var resources: ByteArray? = null //存放文件内容
            // 1.优先本地
            if (dcIndexInfo != null) {
                val filelist = dcIndexInfo.pathMap
                if (filelist != null) {
                    val relativePath: String? = dcIndexInfo.pathMap?.get(path)
                    if(!relativePath.isNullOrEmpty()){
                        if (dictIndexInfo?.pathMap?.containsKey(relativePath) == true) {
                            // The package is read with the original request path, not the relative
                            // path.
                            resources = currentBDict?.readBytes(path)
                            if (path?.endsWith("data/data.json") == true && resources != null){
                                // data.json content is handed to DataWriter as a JSONObject; text
                                // that is not a JSON object makes JSONObject throw, and nothing
                                // here catches it.
                                DataWriter.writeData(dtypeId, JSONObject(String(resources, Charsets.UTF_8)))
                            }
                            WelderexLogApi.info(BaseViewModel.logTag, "getWebResource() path=$path localdict data has value=${resources!=null}")
                        }
                        // 2.其次存表（dictCache）
                        if (resources == null) {
                            val filepath = "${dcIndexInfo.host?:""}$relativePath"
                            // Passing null makes readDbCache open and close its own cursor.
                            val cursor = null
                            resources = readDbCache(dtypeId, filepath, cursor)
                            WelderexLogApi.info(BaseViewModel.logTag, "getWebResource() path=$path dbCache data has value=${resources!=null}")
                        }
                        // 3.最后下载
                        if (resources == null) {
                            val url = "${dcIndexInfo.host?:""}$relativePath"
                            resources =  WelderexAppRequestApi.downloadFileRequest(url)

                            if (path?.endsWith("data/data.json") == true && resources != null){
                                DataWriter.writeData(dtypeId, JSONObject(String(resources, Charsets.UTF_8)))
                            }
                            WelderexLogApi.info(BaseViewModel.logTag, "getWebResource() path=$path download data has value=${resources!=null}")
                        }
                    }
                }
            }
            if (resources == null) {
                // Also reached when no index was given or the path had no mapping, so the package
                // is always the last place tried.
                if (currentBDict != null) {
                    // try dict
                    resources = currentBDict.readBytes(path)
                }
                WelderexLogApi.info(BaseViewModel.logTag, "getWebResource() lessonIndexInfo=null path=$path localdict data has value=${resources!=null}")
            }
            return resources
        }

        /**
         * Returns the data blob of the first row matching dtype and the Base64-encoded path. A
         * null argument, a missing database, no rows or any exception all give null; the cursor is
         * closed in every case.
         */
        private fun readDbCache(dtypeId: String?, path: String?, cursor: Cursor?): ByteArray? {
            var content: ByteArray? = null
            if (dtypeId != null && path != null) {
                var dictCache: Cursor? = cursor
                try {
                    val db = BaseApplication.instance.getDatabase(false)
                    db?.let {
                        val keyPath  = TextTools.base64Encode(path)
                        dictCache = it.rawQuery("select data from table_product_res_info where dtype=? and key=?;", arrayOf(dtypeId, keyPath))
                    }
                    if (dictCache != null && dictCache!!.count > 0) {
                        dictCache!!.moveToFirst()
                        content = dictCache!!.getBlob(dictCache!!.getColumnIndex("data"))
                    }
                } catch (e: Exception) {
                    WelderexLogApi.exception(BaseViewModel.logTag, e)
                }finally {
                    WelderexAppDBApi.closeCursor(dictCache)
                }
            }
            return content
        }
    }

    /**
     * Resolves path to host + relative path. The stored index is tried first, and the package's
     * index.json only when there is no stored index. A null path counts as "", and an unmapped
     * path gives null.
     */
    @WorkerThread
    fun getLessonResourceUrl2(dtypeId: String?,id: String?, path: String?): String? {
        val startTime = System.currentTimeMillis()
        if (dtypeId.isNullOrEmpty() || id.isNullOrEmpty()) {
            WelderexLogApi.eLog("getLessonIndexJson() failed dtype=$dtypeId id=$id")
            return null
        }
        val currentBDict = WelderexAppLexiconApi.getADict("${id}.lesson")

        val wl = PreferenceDelegate(String.format("data_home_lesson_resource_list_%s", dtypeId), currentBDict?.readText(
            "index.json") ?: "")
        val lessonIndexData by wl
        val removeServer = path?:""

        var lessonIndexInfo: HomeModuleLessonIndexInfo? = null
        //二手index.json
        if (lessonIndexData.isNullOrEmpty()){

        }else{
            lessonIndexInfo = gson.fromJson(lessonIndexData, HomeModuleLessonIndexInfo::class.java)
            lessonIndexInfo?.apply {
                if (!file_list.isNullOrEmpty()) {
                    val map: HashMap<String, String> = HashMap()
                    file_list?.forEach {
                        map[it.substring(it.indexOf("/") + 1)] = it
                    }
                    map.let {
                        if (it.isNotEmpty()) { this.pathMap = it }
                    }
                }
            }
        }
        //课程自带的index.json
        if (lessonIndexInfo == null){
            // With this index pathMap maps each path to itself, so the result is host + the path
            // as given.
            val rawJsonStr = currentBDict?.readText("index.json")
            if (!rawJsonStr.isNullOrEmpty()){
                lessonIndexInfo = gson.fromJson(rawJsonStr, HomeModuleLessonIndexInfo::class.java)
                lessonIndexInfo?.apply {
                    if (!file_list.isNullOrEmpty()) {
                        val map: HashMap<String, String> = HashMap()
                        file_list?.forEach {
                            map[it] = it
                        }
                        map.let {
                            if (it.isNotEmpty()) { this.pathMap = it }
                        }
                    }
                }
            }
        }
        val endTime = System.currentTimeMillis()
        WelderexLogApi.nLog("getLessonResourceUrl() finish time=${endTime - startTime} dtypeId=$dtypeId id=$id")
        WelderexLogApi.info(logTag, "path = $removeServer")
        if (lessonIndexInfo != null) {
            if (lessonIndexInfo.pathMap != null) {
                val relativePath: String? = lessonIndexInfo.pathMap?.get(removeServer)
                if(relativePath != null && relativePath.isNotEmpty()){
                    // A null host gives just the relative path.
                    return "${lessonIndexInfo.host?:""}$relativePath"
                }else return null
            }else return null
        }else return null
    }
    /**
     * Builds both indexes and lets getWebResource fetch the file; a null path becomes
     * "<dtypeId>.json". It returns null only when an argument is empty, and "" when nothing is
     * found.
     */
    @WorkerThread
    fun getLessonIndexJson2(dtypeId: String?,id: String?, path: String?): String? {
        val startTime = System.currentTimeMillis()
        if (dtypeId.isNullOrEmpty() || id.isNullOrEmpty()) {
            WelderexLogApi.eLog("getLessonIndexJson() failed dtype=$dtypeId id=$id")
            return null
        }
        val currentBDict = WelderexAppLexiconApi.getADict("${id}.lesson")

        val wl = PreferenceDelegate(String.format("data_home_lesson_resource_list_%s", dtypeId), currentBDict?.readText(
                "index.json") ?: "")
        val lessonIndexData by wl

        var lessonIndexInfo: HomeModuleLessonIndexInfo? = null
        //二手index.json
        if (lessonIndexData.isNullOrEmpty()){

        }else{
            lessonIndexInfo = gson.fromJson(lessonIndexData, HomeModuleLessonIndexInfo::class.java)
            lessonIndexInfo?.apply {
                if (!file_list.isNullOrEmpty()) {
                    val map: HashMap<String, String> = HashMap()
                    file_list?.forEach {
                        map[it.substring(it.indexOf("/") + 1)] = it
                    }
                    map.let {
                        if (it.isNotEmpty()) { this.pathMap = it }
                    }
                }
            }
        }
        //课程自带的index.json
        var rawIndexInfo: HomeModuleLessonIndexInfo? = null
        val rawJsonStr = currentBDict?.readText("index.json")
        if (!rawJsonStr.isNullOrEmpty()){
            rawIndexInfo = gson.fromJson(rawJsonStr, HomeModuleLessonIndexInfo::class.java)
            rawIndexInfo?.apply {
                if (!file_list.isNullOrEmpty()) {
                    val map: HashMap<String, String> = HashMap()
                    file_list?.forEach {
                        map[it] = it
                    }
                    map.let {
                        if (it.isNotEmpty()) { this.pathMap = it }
                    }
                }
            }
        }
        val endTime = System.currentTimeMillis()
        WelderexLogApi.nLog("getLessonIndexJson() finish time=${endTime - startTime} dtypeId=$dtypeId id=$id")

        val resources = getWebResource(dtypeId, currentBDict, lessonIndexInfo, rawIndexInfo,  path?: "${dtypeId}.json")
        // String(ByteArray(0)) is "", which callers treat as missing data through their
        // isNullOrEmpty checks.
        return String(resources?:ByteArray(0), charset = Charsets.UTF_8)
    }

    /**
     * 更新条目状态
     */
    fun updateIdStates(dtypeId: String?, contentList: List<VideoMicrolessonContentInfo>?) {
        // A null dtype or list returns without posting, so the earlier states stay in place.
        if (dtypeId == null) return
        if (contentList == null) return
        val itemIdActionStateMap: HashMap<String, Boolean> = HashMap()
        // Entries with a null id share the key "", and the last one wins.
        contentList.forEach { info ->
            itemIdActionStateMap[info.id.orEmpty()] =
                DateSyncer.getIdState(dtypeId, info.id)
        }
        stateLiveData.postValue(itemIdActionStateMap)
    }

    /** Filters the loaded micro-lessons by [filterKey] (see [filterLessons]). */
    fun filterVideoMicrolessonInfos(filterKey: String) = filterLessons(filterKey, null)

    /**
     * Runs on IO inside viewModelScope, so it is cancelled when the ViewModel is cleared. A
     * non-empty key keeps, in original order, each item whose chn, def, title, num or publish_date
     * contains it as a case-sensitive substring; "3" matches num "13".
     */
    fun filterLessons(filterKey: String, contentList: MutableList<VideoMicrolessonContentInfo>?) {
        viewModelScope.launch(Dispatchers.IO) {
            val targetSearchList = contentList ?: contentListLiveData.value
            // With no source list nothing is posted, so the previous search results remain.
            if (targetSearchList.isNullOrEmpty()) { WelderexLogApi.error(logTag, "哪来的数据来搜索啊。")
                return@launch
            }
            // An empty key posts the whole source list unfiltered.
            if (filterKey.isEmpty()) {
                searchResultLiveData.postValue(targetSearchList)
                return@launch
            }
            var target: MutableList<VideoMicrolessonContentInfo> = ArrayList()
            targetSearchList.forEach {
                if ((!it.chn.isNullOrEmpty() && it.chn?.contains(filterKey) == true)
                        || (!it.def.isNullOrEmpty() && it.def?.contains(filterKey) == true)
                        || (!it.title.isNullOrEmpty() && it.title?.contains(filterKey) == true)
                        || (!it.num.isNullOrEmpty() && it.num?.contains(filterKey) == true)
                        || (!it.publish_date.isNullOrEmpty() && it.publish_date?.contains(filterKey) == true)) {
                    target.add(it)
                }
            }
            // Posts a read-only copy, so later changes to target cannot reach observers.
            searchResultLiveData.postValue(target.toList())
        }
    }

    //====== ====== ====== ====== ====== ====== ====== ====== ====== ====== ====== ====== ====== ====== ======

    /**
     * 搜索结果列表数据
     */
    val searchResultLiveData = MutableLiveData<List<VideoMicrolessonContentInfo>>()

    /**
     * Support [sUri]
     */
    fun handleLessonUrlRequest(sUri: String?, jInfo: JSONObject?): InputStream? {
        //依次从课程资源、资源字典、assets中查找，均失败时返回空数据
        WelderexLogApi.info(logTag, "handlerLessonUrlRequest url: $sUri")
        // Never returns null: an empty URI, any exception and every miss all end as an empty
        // stream.
        if (sUri.isNullOrEmpty()) return ByteArrayInputStream(byteArrayOf())
        var urlInputStream: InputStream? = null
        try {
            var path = sUri.replace("https://localhost/","")
            // HTML drops its query string, is looked up in the lesson and then in the shared UI
            // resource dictionary, and is filled through TemplateHelper when jInfo is given. If
            // fill returns null, the stream stays null and the generic lookup below runs instead.
            if (path.contains(".html")) {
                if( path.contains("?")){
                    path = path.substring(0,path.indexOf("?"))
                }
                var content = getWebResource(dtype, currentDict, cachedIndexInfo, dictIndexInfo, path)
                if (content == null) {
                    val currentDict = DictProvider.instance.getDict("8215", ".ui_resources")
                    content = currentDict?.readBytes(path)
                }
                if (content != null) {
                    if (jInfo == null){
                        urlInputStream = ByteArrayInputStream(content)
                    }else{
                        val tag = TemplateHelper.fill(content, jInfo)
                        if (tag != null){
                            urlInputStream = ByteArrayInputStream(tag.toByteArray(charset = Charsets.UTF_8))
                        }
                    }
                }

            }else if (path.endsWith(".ttf") || path.endsWith(".otf")) {
                val fontFileNameInRaw = sUri.substring(sUri.lastIndexOf("/")+1)
                val am: AssetManager = BaseApplication.instance.resources.assets
                urlInputStream = am.open("font/${fontFileNameInRaw.lowercase()}")
            } else {
                // list.js is served only from the lesson resources; a miss goes on to the generic
                // lookup.
                if (path.contains("list.js")) {
                    val content = getWebResource(dtype, currentDict, cachedIndexInfo, dictIndexInfo, path)
                    if (content != null) {
                        urlInputStream = ByteArrayInputStream(content)
                    }
                } else {
                    var content: ByteArray? = null
                    // Only mp3 paths that contain the media host marker are downloaded directly.
                    if (path.contains("lesson-media.example")) {
                        if (path.endsWith(".mp3")) {
                            content = WelderexAppRequestApi.downloadFileRequest(path)
                        }
                    }
                    if (content != null) {
                        urlInputStream = ByteArrayInputStream(content)
                    }
                }
            }
            // The generic lookup uses the full path with its query kept, first in the lesson and
            // then in the UI dictionary. On a miss it opens an asset under "suggest/" with the
            // query removed: "a/b.png?v=2" becomes "suggest/a/b.png". A missing asset throws and
            // becomes an empty stream.
            if (urlInputStream == null) {
                var lookupPath = sUri.replace("https://localhost/","")
                var sBuffer = getWebResource(dtype, currentDict, cachedIndexInfo, dictIndexInfo, lookupPath)
                if (sBuffer == null) {
                    val uiResourcesDict = DictProvider.instance.getDict("8215", ".ui_resources")
                    sBuffer = uiResourcesDict?.readBytes(lookupPath)
                }
                if (sBuffer != null) {
                    urlInputStream = ByteArrayInputStream(sBuffer)
                } else {
                    if (!lookupPath.startsWith("suggest")) {
                        lookupPath = "suggest/$lookupPath"
                    }
                    if( lookupPath.contains("?")){
                        lookupPath = lookupPath.substring(0,lookupPath.indexOf("?"))
                    }
                    urlInputStream = BaseApplication.instance.resources.assets.open(lookupPath)
                }
            }
        } catch (e: Exception) {
            // 返回的数据将会不加载资源
            urlInputStream = ByteArrayInputStream(byteArrayOf())
        }
        // Covers HTML, list.js or media that matched no source.
        if (urlInputStream == null) {
            // 返回的数据将会不加载资源
            urlInputStream = ByteArrayInputStream(byteArrayOf())
        }
        return urlInputStream
    }

    /** Opens the purchase dialog for [ctypeList]; null when the activity cannot show it. */
    fun showPurchaseDialog(activity: androidx.fragment.app.FragmentActivity?, ctypeList: Int): cn.telleto.android.digitize.widgets.dialog.DialogPurchase? =
        welderex.hub.ClipboardHelper.showPurchaseDefault(activity, ctypeList)

    /**
     * The playable streams of lesson [id] of [dtype] from the video service. This build has no
     * video service (stand-in), so there is no stream.
     */
    suspend fun getVideoStreamInfo(dtype: String?, id: String?): cn.telleto.android.digitize.pojo.VideoStreamInfo? = null

    /**
     * The text of file [path] of lesson [id] of [dtype] (the lesson is opened first when another
     * one is loaded), or "" when it is missing.
     */
    fun getLessonData(dtype: String?, id: String?, path: String): String {
        // Loads the lesson again only when no package is open or the dtype or id differs;
        // otherwise the cached dictionary and indexes are reused.
        if (currentDict == null || this.dtype != dtype || lessonId != id) initLessonData2(dtype, id)
        // Decoded as UTF-8; a missing file gives "".
        return getWebResource(dtype, currentDict, cachedIndexInfo, dictIndexInfo, path)?.toString(Charsets.UTF_8) ?: ""
    }
}
