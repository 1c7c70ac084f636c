/*
 * Builds JSON payloads for lesson web pages from bundled study-structure and study-description
 * JSON files and from per-dict lexicon files, and serves theme HTML and Lua files on request.
 * findStructureEntity and findDescriptionEntity load a file once per dict into the two caches,
 * look up the requested entry and turn it into a BaseEntity through parseEntity. buildPageJson
 * combines both lookups with learned-state queries for one of four page types. Those page numbers,
 * 0, 1, 10 and 11, are the same ones buildPageParams maps to an html page name. themeName selects
 * the asset folder both there and in onLocalFileLoad.
 */
package welderex.hub

import android.content.Context
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.pojo.BaseEntity
import cn.telleto.android.digitize.pojo.WebDetailSettingInfo
import com.welderex.framework.api.WelderexAppLexiconApi
import com.welderex.log.api.WelderexLogApi
import com.welderex.lua.api.WelderexLuaApi
import com.welderex.lua.listener.OnWelderexLocalFileLoadListener
import java.io.ByteArrayInputStream
import java.io.InputStream
import java.util.ArrayList
import org.json.JSONArray
import org.json.JSONObject

class LessonWebLoader : WordAudioViewModel(), OnWelderexLocalFileLoadListener {

    val fontSizeData = MutableLiveData<Int>()

    val luaApi = lazy {
        // Created on first access, with this loader passed as the local-file listener, so its file
        // requests are answered by onLocalFileLoad below.
        WelderexLuaApi.createWelderexLua(BaseApplication.applicationHolder.application, this)
    }

    var lastSelection: String? = null
    val emptyStates: Array<Int> = tabSteps

    private val settingJsonStore = PreferenceSetting(key = "096", defaultValue = "")


    /**
     * Delegates to settingJsonStore, so every read and write goes through that store; the default
     * is an empty string.
     */
    private var settingJson by settingJsonStore


    private val fontSizeStore = PreferenceSetting(key = "097", defaultValue = 10)


    /**
     * Delegated font size with a default of 10, kept apart from the settings JSON.
     */
    private var fontSize by fontSizeStore

    fun loadSettingInfo(): WebDetailSettingInfo {
        // An empty stored string means nothing was saved yet, so a fresh default info object is
        // used instead of parsing.
        val info = if (settingJson.isNotEmpty()) {
            gson.fromJson(settingJson, WebDetailSettingInfo::class.java)
        } else {
            WebDetailSettingInfo()
        }
        // The font size from the separate store always overrides whatever size the stored JSON
        // carried, so changing only the JSON does not change the size seen here.
        info.setFontSize(fontSize)
        return info
    }

    fun saveSettingInfo(info: WebDetailSettingInfo) {
        // Serializes the whole info object; the separate fontSize value is not written by this
        // call.
        settingJson = gson.toJson(info)
    }

    /**
     * Keyed by dict: holds the "sub_id" array of that dict's structure file, filled on first
     * lookup.
     */
    val jsonArrayCache = hashMapOf<String, JSONArray?>()
    /**
     * Keyed by dict: holds the whole parsed description file of that dict, filled on first lookup.
     */
    val jsonObjectCache = hashMapOf<String, JSONObject?>()

    fun findStructureEntity(parentId: String, dict: String): BaseEntity? {
        // An empty id returns null before any file is read or cached.
        if (TextUtils.isEmpty(parentId)) {
            return null
        }
        val cache = jsonArrayCache

        try {
            var jsonArray = cache[dict]
            // Only a dict with no cache entry reads a file; an entry is stored only after parsing
            // succeeds, so a failed read is retried on the next call.
            if (jsonArray == null) {
                // For example, dict "wys_fytx" reads json/fytx_studystructure.json, and
                // "wys_hfshyysc" reads json/hfshyysc_studystructure.json.
                val url = if (dict == "wys_fytx") {
                    "json/fytx_studystructure.json"
                } else
                    if (dict == "wys_hfshyysc") {
                        "json/hfshyysc_studystructure.json"
                    } else {
                        ""

                    }
                var audioStore = AudioModule.audioStore
                val jsonString = audioStore.readString(BaseApplication.applicationHolder.application, url)
                jsonArray = JSONObject(jsonString).getJSONArray("sub_id")
                cache[dict] = jsonArray
                jsonArray = cache[dict]
            }
            val size = jsonArray?.length() ?: 0
            var jsonObject: JSONObject? = null
            // Linear scan of the cached array; the first element whose "id" equals parentId wins.
            for (i in 0 until size) {
                val o = jsonArray?.get(i)
                // Elements that are not JSON objects become null, so the id comparison fails and
                // they are skipped.
                val candidate = if (o is JSONObject) {
                    o
                } else {
                    null
                }
                if (parentId == candidate?.getString("id")) {
                    jsonObject = candidate
                    break
                }
            }
            if (jsonObject != null) {
                WelderexLogApi.error(logTag.tag, "jsonObject -> $jsonObject")
                // The matched object is serialized and reparsed into a BaseEntity, so the result
                // carries only the fields parseEntity reads.
                return parseEntity(jsonObject.toString())
            }
        } catch (e: Exception) {
            // Any parse or read failure is logged and ends in the null return below.
            LogUtil.logException(logTag, WelderexLogApi, e)
        }

        return null
    }

    fun findDescriptionEntity(uwid: String?, dict: String): BaseEntity? {

        if (TextUtils.isEmpty(uwid)) {
            return null
        }
        val cache = jsonObjectCache

        try {
            // With a cached dict, org.json's getJSONObject throws when uwid is absent, so the
            // catch below returns null rather than reloading the file.
            var jsonObject = cache[dict]?.getJSONObject(uwid)

            // Null here only when the dict was not cached yet; the whole description file is then
            // read, cached and indexed by uwid.
            if (jsonObject == null) {
                val url = if (dict == "wys_fytx") {
                    "json/fytx_studydescription.json"
                } else
                    if (dict == "wys_hfshyysc") {
                        "json/hfshyysc_studydescription.json"
                    } else {
                        ""

                    }
                var audioStore = AudioModule.audioStore
                val jsonString = audioStore.readString(BaseApplication.applicationHolder.application, url)
                cache[dict] = JSONObject(jsonString)
                jsonObject = cache[dict]?.getJSONObject(uwid)
            }

            if (jsonObject != null) {
                WelderexLogApi.error(logTag.tag, "result -> $jsonObject")
                return parseEntity(jsonObject.toString())
            }
        } catch (e: Exception) {
            LogUtil.logException(logTag, WelderexLogApi, e)
        }

        return null
    }

    /**
     * 构造拼接的json
     *
     */
    fun buildPageJson(uwid: String, parentId: String, dict: String, parent_uwid: String, pageType: Int): JSONObject {
        // The result is built in place, and each branch's try block can stop partway. A thrown
        // exception, including a failed !! check, is only logged, so the caller may get an object
        // with only some keys. A pageType outside 0, 1, 10 and 11 yields an empty object.
        val o = JSONObject()
        when(pageType) {
            // Page 0: sub-section ids with learned flags, plus practicename and the zhuyi and
            // yaodian notes taken from the description entity's specialObject.
            0 -> {
                val first = findDescriptionEntity(uwid, dict)
                val entity = findStructureEntity(uwid, dict)
                try {
                    //开始获取所有小节的状态
                    val states = entity?.getSub_uwid()?.map {
                        // A learned score above zero counts as learned. For example, scores 3 and
                        // 0 for two sub uwids give a state_list of [1, 0], in the same order as
                        // uwid_list.
                        AppLexiconDataModelHelper.queryIsLearnedWithCache(
                                "wys_ehhe_8012_$dict",
                                KeyUtil.wrapKey(String.format("key_word_recoder_score_%s", it))
                        )
                    }?.map {
                        if (it > 0) 1 else 0
                    } ?: listOf()


                    //开始拼接json格式数据
                    val stateArray = JsonHelper.toJsonArray(CollectionUtil.toList(states))//小节是否学习的状态存储
                    // A missing description entity throws here, leaving o empty because nothing
                    // has been put yet.
                    val specialObject = first!!.specialObject
                    val notes: JSONObject = JsonHelper.optObject("notes", specialObject)
                    val sub_uwid = entity?.sub_uwid
                    val sub_uwid1 = JSONArray()
                    sub_uwid!!.forEach {
                        sub_uwid1.put(it)
                    }

                    o.put("uwid_list", sub_uwid1)
                    o.put("practicename", JsonHelper.optArray("practicename", specialObject))
                    o.put("zhuyi", JsonHelper.optObject("zhuyi", notes))
                    o.put("yaodian", JsonHelper.optObject("yaodian", notes))
                    o.put("state_list", stateArray)
                    o.put("id", first.id)
                } catch (e: Exception) {
                    WelderexLogApi.error(logTag.tag, "数据1拼接出错")
                }
            }
            // Page 1: like page 0, plus the selected index and every sub-section's chapter content
            // read from the dict file.
            1 -> {
                val first = findDescriptionEntity(uwid, dict)
                val entity = findStructureEntity(uwid, dict)

                try {
                    //获取选中小节的索引
                    val sub_uwid = entity!!.getSub_uwid()

                    // currIndex is -1 when parentId is not among the sub uwids.
                    val index = sub_uwid.indexOf(parentId)
                    o.put("currIndex", index)
                    //放入所有小节的id
                    val sub_uwid1 = JSONArray()
                    sub_uwid.forEach {
                        sub_uwid1.put(it)
                    }
                    o.put("uwid_list", sub_uwid1)
                    //开始获取所有小节的状态
                    val learnedStates = mutableListOf<Int>()
                    entity.getSub_uwid()?.forEach {
                        val isLearned = AppLexiconDataModelHelper.queryIsLearnedWithCache(
                                "wys_ehhe_8012_$dict",
                                KeyUtil.wrapKey(String.format("key_word_recoder_score_%s", it))
                        )
                        learnedStates.add(if (isLearned > 0) 1 else 0)
                    }
                    val array = JsonHelper.toJsonArray(CollectionUtil.toList(learnedStates))//小节是否学习的状态存储
                    o.put("state_list", array)
                    o.put("parentID", first!!.id)
                    o.put("audio_prefix", "")
                    // body gets one entry per sub uwid whose dict file exists and parses. Each
                    // entry is the "chapter" object under "json", tagged with its uwid. Uwids
                    // without a readable file are skipped, so body can be shorter than uwid_list.
                    val body = JSONArray()

                    // The lexicon dict is opened by the dict name with a ".dict" suffix; if it is
                    // null, body stays empty.
                    val database = WelderexAppLexiconApi.getADict("$dict.dict")
                    sub_uwid.forEach {
                        val uwidJson = database?.readFile(it)
                        if (uwidJson != null) {
                            val sub = JsonHelper.parseObject(uwidJson)
                            if (sub != null) {
                                val chapter = JsonHelper.optObject("chapter", JsonHelper.optObject("json", sub))
                                chapter.put("uwid", it)
                                body.put(chapter)
                            }
                        }
                    }
                    o.put("body", body)
                } catch (e: Exception) {
                    WelderexLogApi.error(logTag.tag, "数据2拼接出错")
                }
            }
            // Page 10: one lesson entry per sub_id item, with title and id from that item's
            // description entity.
            10 -> {
                try {
                    //获取所有课程并且构造json
                    val jsonArray = JSONArray()
                    val lessonArray = findStructureEntity(uwid, dict)
                    // "sense" and "lessonID" are added only when the structure entity has at least
                    // one sub_id; otherwise the object stays empty.
                    if (lessonArray != null && lessonArray.getSub_id() != null && lessonArray.getSub_id().size > 0) {
                        lessonArray.getSub_id().forEach {

                            // Each sub_id item is a JSON string whose "id" keys the description
                            // lookup; an item that does not parse aborts the whole branch before
                            // "sense" is put.
                            val first = findDescriptionEntity(JSONObject(it).getString("id"), dict)
                            if (first != null) {
                                val jsonObject = JSONObject()
                                jsonObject.put("lessonTitle", first.word)
                                jsonObject.put("lessonSubTitle", "")
                                jsonObject.put("lessonID", first.id)
                                jsonArray.put(jsonObject)
                            }
                        }
                        o.put("sense", jsonArray)
                        o.put("lessonID", uwid)
                    }
                } catch (e: Exception) {
                    WelderexLogApi.error("TAG", "数据3拼接出错")
                }
            }
            // Page 11: base fields are put first so they survive any later failure; the section
            // content goes under "json".
            11 -> {
                try {
                    o.put("key", parentId)
                    o.put("type", "1")
                    o.put("ts", 0)
                    o.put("status", 0)
                    val data = JSONObject()
                    val entity = findDescriptionEntity(parentId, dict)
                    val structureEntity = findStructureEntity(uwid, dict)
                    var stu_uwid: JSONArray? = null
                    // Finds the sub_id item whose id equals parentId and takes its sub_uwid list;
                    // the first match ends the search.
                    for (item in structureEntity!!.getSub_id()) {
                        val obj = JsonHelper.parseObject(item)
                        if (obj != null) {
                            if (parentId == obj.getString("id")) {
                                stu_uwid = obj.getJSONArray("sub_uwid")
                                break
                            }
                        }
                    }
                    // no matching section: only the base fields are returned
                    if (stu_uwid == null) {
                        return o
                    }

                    data.put("uwid", parentId)
                    // number is the count of uwids in the matched section, before any of their
                    // files are read.
                    data.put("number", stu_uwid.length())
                    data.put("parent_id", parentId)
                    data.put("key", parentId)
                    data.put("word", entity!!.word)
                    data.put("id", uwid)
                    data.put("type", 1)
                    data.put("dict", dict)
                    data.put("child", stu_uwid)
                    data.put("parentID", entity.id)

                    val json = JSONArray()//内容数据
                    val contentArray = JSONArray()
                    val mDict = WelderexAppLexiconApi.getADict("$dict.dict")
                    val uwidList = JsonHelper.toStringList(stu_uwid)
                    uwidList.forEach {
                        // A null dict adds nothing, so contentArray stays empty.
                        if (mDict != null) {
                            val uwidJson = mDict.readFile(it)
                            if (uwidJson != null) {
                                val jsonObj = JsonHelper.parseObject(uwidJson)
                                if (jsonObj != null) {
                                    val jsonField = JsonHelper.optObject("json", jsonObj)
                                    val bodyObj = JsonHelper.optObject("body", jsonField)
                                    val obj = JSONObject()
                                    obj.put("uwid", it)
                                    // Each entry needs key, han, fa and audio in its dict file;
                                    // any one missing throws, and "json" is then never put on o.
                                    obj.put("key", jsonObj.getString("key"))
                                    obj.put("han", bodyObj.getJSONArray("han"))
                                    obj.put("fa", bodyObj.getJSONArray("fa"))
                                    obj.put("audioPath", bodyObj.getString("audio"))
                                    contentArray.put(obj)
                                }
                            }
                        }
                    }

                    // body is an array holding exactly one array, the section's content entries.
                    json.put(contentArray)
                    data.put("body", json)
                    o.put("json", data)

                } catch (e: Exception) {
                    WelderexLogApi.error(logTag.tag, "数据4拼接出错")
                }
            }
        }
        return o
    }


    /**
     * Serves theme files from the theme folder by extension. ".html" files are read from
     * themes_<themeName>/ and ".lua" files from themes_<themeName>/lua/. With themeName
     * "wys_fytx", "a.lua" reads themes_wys_fytx/lua/a.lua. An empty filename, any other extension
     * or a read failure returns null. The whole file is read into memory and wrapped in a byte
     * stream.
     */
    override fun onLocalFileLoad(context: Context?, dir: String?, filename: String): InputStream? {
        var inputStream: InputStream? = null

        var fileDir: String? = null
        try {
            if (filename.isNotEmpty()) {
                if (filename.endsWith(".html")) {
                    fileDir = "themes_$themeName"
                    val audioStore = AudioModule.audioStore
                    inputStream = ByteArrayInputStream(audioStore.readBytes(context, "$fileDir/$filename"))
                } else if (filename.endsWith(".lua")) {
                    fileDir = "themes_$themeName/lua"
                    val audioStore = AudioModule.audioStore
                    inputStream = ByteArrayInputStream(audioStore.readBytes(context, "$fileDir/$filename"))
                }
                WelderexLogApi.error(logTag.tag, "dir: $dir fileDir: $fileDir fileName: $filename")
            }
        } catch (e: Exception) {

            LogUtil.logException(logTag, WelderexLogApi, e)
        }
        return inputStream
    }

    /**
     * Selects the theme asset folder used by onLocalFileLoad; defaults to "wys_fytx".
     */
    var themeName: String = "wys_fytx"

    companion object {

        /**
         * Builds the start parameters for a theme page. resource points at the themes_<themeName>
         * asset folder. auto_uwid is added only for a non-empty uwid. A page outside 0, 1, 10 and
         * 11 gets no "html" key. Any exception gives null instead of a partial object.
         */
        fun buildPageParams(page: Int, uwid: String?, themeName: String): JSONObject? {
            var params: JSONObject? = null
            try {
                params = JSONObject()
                params.put("resource", "file:///android_asset/themes_$themeName")
                params.put("lesson_path", "")
                params.put("textSize", 14)
                params.put("is_in_scb", "0")

                if (!TextUtils.isEmpty(uwid)) {
                    params.put("auto_uwid", uwid)
                }

                when(page) {
                    0 -> params.put("html", "detail_first")
                    1 -> params.put("html", "detail_second")
                    10 -> params.put("html", "lesson_list")
                    11 -> params.put("html", "lesson_detail")
                }

                params.put("minify", 0)
                params.put("auth", "0")

            } catch (e: Exception) {
                LogUtil.logException(WordAudioViewModel.logTag, WelderexLogApi, e)
                params = null
            }
            return params
        }

        /**
         * Returns an object with the dict type and a platform name, or null if building it throws.
         */
        fun buildBaseParams(dictType: String): JSONObject? {
            var params: JSONObject? = null
            try {
                params = JSONObject()
                params.put("dtype", dictType)
                params.put("platform", if ("release".equals("dev", ignoreCase = true)) "web" else "android")
            } catch (e: Exception) {

                LogUtil.logException(WordAudioViewModel.logTag, WelderexLogApi, e)
                params = null
            }
            return params
        }

        /**
         * 字符串转换成实体类
         *
         */
        fun parseEntity(json: String?): BaseEntity? {
            // Stays null when the input does not parse into an object or when any step below
            // throws.
            var base: BaseEntity? = null
            try {
                val jsonObject = JsonHelper.parseObject(json)
                val objects = JSONObject()
                if (jsonObject != null) {
                    val parent_id = JsonHelper.optString("parent_id", jsonObject)
                    val sub_id = JsonHelper.optArray("sub_id", jsonObject)
                    val sub_uwid = JsonHelper.optArray("sub_uwid", jsonObject)
                    val info = JsonHelper.optString("info", jsonObject)

                    // Both counters default to -1, which stands for absent, JSON null or not
                    // readable as an int.
                    var childrennum = -1
                    var type = -1

                    try {
                        childrennum = if (jsonObject.has("childrennum") && !jsonObject.isNull("childrennum"))
                            jsonObject.getInt("childrennum")
                        else
                            -1
                    } catch (e: Exception) {
                        childrennum = -1
                    }

                    try {
                        type = if (jsonObject.has("type") && !jsonObject.isNull("type"))
                            jsonObject.getInt("type")
                        else
                            -1
                    } catch (e: Exception) {
                        type = -1
                    }

                    val word = JsonHelper.optString("word", jsonObject)
                    val title = JsonHelper.optString("title", jsonObject)
                    val attach_obtain = JsonHelper.optObject("attach", jsonObject)
                    // sub_word is the "fa" value inside the "attach" object. "attach" is read
                    // again below as an array, and only the matching reading yields a value.
                    val sub_word = JsonHelper.optString("fa", attach_obtain)
                    val id = JsonHelper.optString("id", jsonObject)
                    val root = JsonHelper.optString("root", jsonObject)
                    val otherInfo = JsonHelper.optArray("list", jsonObject)
                    val attach = JsonHelper.optArray("attach", jsonObject)

                    // The sub_id and sub_uwid arrays are copied into string lists. Each list stays
                    // null when optArray returns null, so callers can tell a missing list from an
                    // empty one.
                    val subId: ArrayList<String>?
                    if (sub_id != null) {
                        subId = ArrayList()
                        for (i in 0 until sub_id.length()) {
                            subId.add(sub_id.getString(i))
                        }
                    } else {
                        subId = null
                    }
                    val subUwid: ArrayList<String>?
                    if (sub_uwid != null) {
                        subUwid = ArrayList()
                        for (i in 0 until sub_uwid.length()) {
                            subUwid.add(sub_uwid.getString(i))
                        }
                    } else {
                        subUwid = null
                    }
                    // specialObject carries only practicename and notes; page 0 of buildPageJson
                    // reads both from it.
                    objects.put("practicename", JsonHelper.optArray("practicename", jsonObject))
                    objects.put("notes", JsonHelper.optObject("notes", jsonObject))

                    base = BaseEntity()
                    base!!.setParent_id(parent_id)
                    base!!.setSub_id(subId)
                    base!!.setSub_uwid(subUwid)
                    base!!.setSub_word(sub_word)
                    base!!.setChildrennum(childrennum)
                    base!!.setType(type)
                    base!!.setTitle(title)
                    base!!.setWord(word)
                    base!!.setInfo(info)
                    base!!.setId(id)
                    base!!.setOtherInfo(otherInfo)
                    base!!.setRoot(root)
                    base!!.setAttach(attach)
                    base!!.setSpecialObject(objects)
                }


            } catch (e: Exception) {
                LogUtil.logException(WordAudioViewModel.logTag, WelderexLogApi, e)
            }
            return base
        }

    }

    /** State of the web page's fade-in: 1 once it has started. */
    val animationState = MutableLiveData<Int>()

    /** Load state of the page the web view shows (2 = loading started). */
    val pageState = MutableLiveData<Int>()
}
