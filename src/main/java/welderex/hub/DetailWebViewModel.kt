/*
 * View model that assembles the JSON request for a word detail page and serves local files to the
 * Lua instance it creates. buildRequestBody combines four sections: the cached word JSON trimmed
 * to the page type at the requested position, the page parameters, the user display settings and
 * fixed metadata. Page types come from pageTypesLive, indexed by the position entry of the request
 * map, and building the page parameters consumes the pending user and connect words. Display
 * settings live as a JSON string in a stored preference that loadSettings and saveSettings convert
 * through gson.
 */
package welderex.hub

import android.content.Context
import androidx.lifecycle.MutableLiveData
import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.pojo.DictData
import cn.telleto.android.digitize.pojo.DictWord
import cn.telleto.android.digitize.pojo.InsideAssistData
import cn.telleto.android.digitize.pojo.WebDetailSettingInfo
import com.welderex.log.api.WelderexLogApi
import com.welderex.lua.api.WelderexLuaApi
import com.welderex.lua.listener.OnWelderexLocalFileLoadListener
import java.io.ByteArrayInputStream
import java.io.InputStream
import org.json.JSONArray
import org.json.JSONObject

class DetailWebViewModel : WordAudioViewModel(), OnWelderexLocalFileLoadListener {

    val tabIds: Array<Int> = HubConstants.tabSteps

    val detailType: String = "detail_type_search"

    /**
     * JSON form of WebDetailSettingInfo; loadSettings parses it and saveSettings rewrites it.
     */
    private var settingJson by AppPreference("096", "")

    private val fontSize by AppPreference("097", 10)

    private val insideAssistLive = MutableLiveData<InsideAssistData>()

    var pendingUserWord: String? = null
    var pendingConnectWord: String? = null
    var lastQuery: String? = null
    /**
     * Base word JSON that buildBodyForPosition copies on every call, so it must be set first.
     */
    var cachedJson: JSONObject? = null
    /**
     * Sections that buildBodyForPosition inserts for page types 1 and 2 respectively, when not
     * null.
     */
    var examples: JSONArray? = null
    var statistic: JSONObject? = null
    var currentWord: DictWord? = null

    /**
     * Created on first use with this view model as the local file listener, so the instance's file
     * requests reach onLocalFileLoad.
     */
    private val luaApi by lazy { WelderexLuaApi.createWelderexLua(BaseApplication.applicationHolder.application, this) }

    val suggestionsLive = MutableLiveData<List<String>>()
    val dictDataLive = MutableLiveData<DictData>()
    val positionLive = MutableLiveData<Int>()
    /**
     * Page type for each pager position; positions missing from the list are treated as type 0.
     */
    val pageTypesLive = MutableLiveData<List<Int>>()
    val currentWordLive = MutableLiveData<String>()

    /**
     * Any exception while assembling falls back to an empty JSON object, so callers get a non-null
     * object even on failure.
     */
    fun buildRequestBody(map: HashMap<String, String>): JSONObject {
        return try {
            JSONObject().apply {
                put("_json", buildBodyForPosition(map))
                put("_other", buildPageParams(map))
                put("_userConfig", buildUserConfig())
                put("_meta", JSONObject().apply {
                    try {
                        this.put("dtype", "8012")
                        put("platform", "android")
                    } catch (e: Exception) {
                        WelderexLogApi.exception(WordAudioViewModel.TAG, e)
                    }
                })
            }
        } catch (e: Exception) {
            JSONObject().also {
                WelderexLogApi.exception(WordAudioViewModel.TAG, e)
            }
        }
    }

    /**
     * Besides returning font size, style and Chinese flag, this writes settings back: it fills a
     * default tab list when none is stored and saves the current font size.
     */
    private fun buildUserConfig(): JSONObject {
        val json = JSONObject()
        try {

            val size by AppPreference("097", 10)

            json.put("fontSize", size.toString())

            val set = loadSettings()

            if (set.tabList.isNullOrEmpty()) {
                set.tabList = "sense_special_img_paish_collo_phrase_reg_gram_differ_wrong_phrvb"
            }

            set.fontSize = size

            saveSettings(set)

            json.put("simpleColor", set.style.toString())
            json.put("showCh", if (set.isShowChinese) "1" else "0")
        } catch (e: Exception) {
            WelderexLogApi.exception(WordAudioViewModel.TAG, e)
        }

        return json
    }

    fun buildBodyForPosition(map: HashMap<String, String>): JSONObject {
        // Works on a copy, so the removals below never alter cachedJson.
        val result = JSONObject(cachedJson.toString())
        return try {
            val position = map["position"]
            // No position means type 0, as does a position at or past the list's end; e.g. types
            // [0, 1, 2] and position "2" give type 2. A non-numeric position throws and yields an
            // empty object.
            val type = if (position.isNullOrEmpty()) {
                0
            } else {
                val posInt = position.toInt()
                val list = pageTypesLive.value
                if (list != null && list.size > posInt) list[posInt] else 0
            }

            val bodyArray = result.optJSONArray("body")

            // Each type keeps its own section and strips the others: 0 keeps body, 1 examples, 2
            // statistic; any other type leaves the copy unchanged.
            when (type) {
                0 -> {
                    if (bodyArray != null) {
                        result.put("body", bodyArray)
                    }
                    result.remove("senPageScbStatus")
                    result.remove("statistic")
                    result.remove("examples")
                }

                1 -> {
                    if (examples != null) {
                        result.put("examples", examples)
                    }
                    result.remove("wordPageScbStatus")
                    result.remove("body")
                    result.remove("statistic")
                }

                2 -> {
                    result.remove("senPageScbStatus")
                    result.remove("wordPageScbStatus")
                    result.remove("body")
                    result.remove("examples")
                    if (statistic != null) {
                        result.put("statistic", statistic)
                    }
                }
            }
            result
        } catch (e: Exception) {
            WelderexLogApi.exception(WordAudioViewModel.TAG, e)
            JSONObject()
        }
    }


    fun buildPageParams(map: HashMap<String, String>): JSONObject {
        return try {
            val params = JSONObject()

            val resource = "file:///android_asset/themes"
            if (resource.isNotEmpty()) {
                params.put("resource", resource)
            }

            val size by AppPreference("097", 10)

            params.put("textSize", size.toString())

            params.put("magnifier", "0")

            // Pending words are sent once and then cleared, so later requests don't repeat them.
            if (!pendingUserWord.isNullOrEmpty()) {
                params.put("auto_uwid", JSONArray().apply { put(pendingUserWord) })
                pendingUserWord = null
            }
            if (!pendingConnectWord.isNullOrEmpty()) {
                params.put("connectWord", pendingConnectWord)
                pendingConnectWord = null
            }

            // A connectWord in the map is put after the pending one and so replaces it.
            if (map.isNotEmpty() && map.containsKey("connectWord")) {
                params.put("connectWord", map["connectWord"])
            }

            params.put("minify", 1)

            val word = currentWordLive.value
            val collected = FavoriteCollectionRepo.collectionDao.isWordInCollection(word)
            params.put("is_in_scb", if (collected) "1" else "0")

            // Per-word score key, e.g. word "apple" reads key_word_recoder_score_apple; empty or
            // "0" scores are left out.
            val scoreKey = String.format("key_word_recoder_score_%s", word)
            var score = PrefReader.get("wys_ehhe_8012", scoreKey)

            if (score.isNotEmpty() && score != "0") {
                params.put("evaScore", score)
            }

            // auth is 0 when the check passes and 1 otherwise.
            val auth = if (DailyFreeQuota.quotaTools.isAuthorized("2051072", true)) 0 else 1
            params.put("auth", auth)

            val position = if (map.isNotEmpty()) map["position"] else null
            if (position.isNullOrEmpty()) {
                params.put("html", "detail_wordpage")
            } else {
                val pos = position.toInt()
                val list = pageTypesLive.value
                // Only type 1 selects detail_third; other types, and positions at or past the
                // list's end, use detail_wordpage.
                val type = if (list == null || list.isEmpty() || list.size <= pos) {
                    0
                } else {
                    list[pos]
                }

                val template = if (type == 1) {
                    "detail_third"
                } else {
                    "detail_wordpage"
                }

                params.put("html", template)
            }

            params
        } catch (e: Exception) {
            WelderexLogApi.error(WordAudioViewModel.TAG, e.message)
            JSONObject()
        }
    }

    /**
     * An empty stored string yields default settings; either way fontSize is replaced by the
     * separately stored preference.
     */
    fun loadSettings(): WebDetailSettingInfo {
        val json = settingJson

        val info = if (json.isNotEmpty()) {
            gson.fromJson(json, WebDetailSettingInfo::class.java)
        } else {
            WebDetailSettingInfo()
        }

        info.fontSize = fontSize
        return info
    }

    fun saveSettings(info: WebDetailSettingInfo) {
        val json = gson.toJson(info)
        settingJson = json
    }

    /**
     * Reads the whole asset at dir/fileName into memory; other names, an empty name or any read
     * error give null.
     */
    override fun onLocalFileLoad(context: Context, dir: String, fileName: String): InputStream? {
        try {
            if (fileName.isNotEmpty()) {
                WelderexLogApi.error(WordAudioViewModel.TAG, "dir: $dir fileName: $fileName")
                // Only HTML pages and these Lua scripts are loaded from local files
                if (fileName.endsWith(".html", false)) {
                    return ByteArrayInputStream(AssetFileReader.readBytes(context, "$dir/$fileName"))
                }
                if (fileName == "json.lua" || fileName == "main4Android.lua" || fileName == "template.lua") {
                    return ByteArrayInputStream(AssetFileReader.readBytes(context, "$dir/$fileName"))
                }
            }
        } catch (e: Exception) {
            WelderexLogApi.exception(WordAudioViewModel.TAG, e)
        }
        return null
    }
}
