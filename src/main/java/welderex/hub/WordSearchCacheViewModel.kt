/*
 * Serves the dictionary's web pages their resources and reshapes search-suggestion JSON before
 * those pages get it. Each URL handler (handleSuggestionUrl, resolveDataUrl, handleLocalRequest,
 * resolveDictPageStream) removes the local host prefix, branches on the path's marker or suffix,
 * and returns a stream from the resource package, app assets, the audio store, a disk cache or the
 * network. Suggestion replies pass through processSuggestResponse, which loads the book data and
 * then rewrites the data object with reassembleSuggData or normalizationInputForRussian, the
 * latter filtering through filterContentByKeyword. The shared fields currentWord and cachedPage
 * decide what index.html gets and which word pages are rendered with, and LiveData fields carry
 * no-result, error and UI state to observers. Companion functions keep the lookup history in
 * SQLite under one lock object and fetch daily hot words, falling back to a stored copy and then a
 * bundled JSON file.
 */
package welderex.hub

import android.database.Cursor
import android.net.Uri
import android.net.UrlQuerySanitizer
import androidx.compose.runtime.internal.StabilityInferred
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.pojo.BaseRequestBean
import cn.telleto.android.digitize.pojo.DictWord
import cn.telleto.android.digitize.pojo.HotWordBean
import cn.telleto.android.digitize.pojo.WordExtraInfo
import cn.telleto.android.digitize.pojo.HotWordInfo
import cn.telleto.android.digitize.pojo.WordDetailBookInfo
import cn.telleto.android.digitize.repo.network.NetworkApi
import cn.telleto.android.digitize.widgets.dialog.DialogPurchase
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.welderex.framework.api.WelderexAppAccountApi
import com.welderex.framework.api.WelderexAppDBApi
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.api.WelderexAppLexiconApi
import com.welderex.framework.api.WelderexAppRequestApi
import com.welderex.log.api.WelderexLogApi
import com.welderex.request.api.WelderexRequestClient
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import org.sqlite.database.sqlite.SQLiteDatabase
import java.io.ByteArrayInputStream
import java.io.File
import java.io.FileInputStream
import java.io.InputStream
import java.util.regex.Pattern

/**
 * No constructor arguments: the book map, the zi list, the lexicon and the cached page all start
 * empty and are filled by the first call that needs them, so their contents depend on which
 * handler ran first.
 */
@StabilityInferred(parameters = 0)
class WordSearchCacheViewModel : BaseViewModel() {

    /**
     * Decodes the reply as UTF-8 JSON and rewrites it only when state is 1. If data carries a true
     * hddify flag, it goes through reassembleSuggData and no-result is posted. Any other state-1
     * reply goes through normalizationInputForRussian under the selected book dtype. If the
     * rewritten data ends up without tabs, state becomes 5 with a not-found message. Every other
     * state, and any JSON error, returns the input bytes unchanged; state 5 only posts true to
     * noResultLive.
     */
    fun processSuggestResponse(application: BaseApplication, jsonContent: ByteArray): ByteArray {
        // Runs first, so ziList reflects the stored book list before the data is reshaped.
        loadZiData()

        // The selected book dtype comes from the word_suggest_book_select preference and defaults
        // to "21003". normalizationInputForRussian stores the filtered suggestions under this key
        // inside data.
        val defaultBookDtype by PreferenceDelegate("word_suggest_book_select", "21003")

        // The book descriptions are parsed from the bundled json/book_describe.json only while the
        // map is null or empty. Later calls reuse the map. A missing or empty file leaves it null,
        // so the read is tried again on the next reply.
        if (bookInfoMap.isNullOrEmpty()) {
            val str = AudioModule.store.read(application, "json/book_describe.json")
            if (!str.isNullOrEmpty()) {
                // The TypeToken is needed because of generic erasure: without the full
                // HashMap<String, WordDetailBookInfo> type, Gson would build plain maps as values
                // instead of WordDetailBookInfo objects.
                val p_book_describe_map = object : TypeToken<HashMap<String, WordDetailBookInfo>>() {}.type
                bookInfoMap = provideGson().fromJson(str, p_book_describe_map)
            }
        }

        bookInfoMap?.get(defaultBookDtype)?.name

        try {
            val temp = String(jsonContent, Charsets.UTF_8)
            val paraObj = JSONObject(temp)
            // getInt throws when state is missing or not a number. The outer catch then returns
            // the bytes as received.
            val state = paraObj.getInt("state")
            when (state) {
                1 -> {
                    try {
                        val dataObj = paraObj.getJSONObject("data")
                        val suggParaKey = "hddify"
                        // A has() check followed by optBoolean means only a true hddify value
                        // takes this branch. A false or non-boolean value goes to the Russian
                        // normalization.
                        if (dataObj.has(suggParaKey) && dataObj.optBoolean(suggParaKey)) {
                            noResultLive.postValue(true)
                            // Passing false makes reassembleSuggData also build catalog entries
                            // from inputText and the lexicon, not only from sd.
                            reassembleSuggData(dataObj, false)
                        } else {
                            normalizationInputForRussian(defaultBookDtype, dataObj)
                        }

                        // dataObj was edited in place. It is stored back under data before the
                        // whole reply is serialized.
                        paraObj.remove("data")
                        paraObj.put("data", dataObj)

                        val tabArray = "tabs"
                        // reassembleSuggData removes tabs when it found neither catalog words nor
                        // sd. That case surfaces here as state 5, so the page shows the not-found
                        // reply.
                        if (!dataObj.has(tabArray)) {
                            paraObj.put("state", 5)
                            // The msg value is a Chinese "content not found" text that the page
                            // can display.
                            paraObj.put("msg", "内容未找到")
                        }
                        // Only this path returns rewritten bytes. A JSONException thrown inside
                        // the rewrites is logged, and the method falls through to return the
                        // original reply.
                        return paraObj.toString().toByteArray(Charsets.UTF_8)
                    } catch (e: JSONException) {
                        WelderexLogApi.error(TAG, e.toString())
                    }
                }
                5 ->  // 返回无搜索结果，通知词典没有收录此词
                {
                    try {
                        noResultLive.postValue(true)
                    } catch (e: JSONException) {
                        WelderexLogApi.error(TAG, e.toString())
                    }
                }
            }
        } catch (e: JSONException) {
            WelderexLogApi.error(TAG, e.toString())
        }

        // Reached for any state other than 1, for a state-1 reply whose rewrite threw, and after
        // parse errors. In each case the caller gets the bytes exactly as received.
        return jsonContent
    }

    /**
     * Opened on first access and then kept for the view model's life. Both suggestion rewrites
     * query it; when it is null, they simply add no lexicon words.
     */
    val lexiconDict: AudioAssets? by lazy {
        WelderexAppLexiconApi.getADict("wys_ehhe_8215.dict")
    }
    /**
     * Book descriptions keyed by dtype, filled once from json/book_describe.json by
     * processSuggestResponse.
     */
    var bookInfoMap: HashMap<String, WordDetailBookInfo>? = null
    /**
     * The zi array of the stored book list. Every loadZiData call overwrites it, and it is null
     * when that key is absent.
     */
    var ziList: JSONArray? = null

    var seenWords: MutableSet<String> = LinkedHashSet()

    val statusLive = MutableLiveData(0)

    val isReadyLive = MutableLiveData(true)
    val isLoadingLive = MutableLiveData(false)

    /**
     * Posted true when a suggestion reply has no usable entries, and false at the start of
     * normalizationInputForRussian. Because these are posts, several in a row before the main
     * thread runs deliver only the last value.
     */
    val noResultLive = MutableLiveData<Boolean>()

    val resultCodeLive = MutableLiveData<LiveEvent<Int>>()

    val isEmptyLive = MutableLiveData(false)

    val hasHistoryLive = MutableLiveData(false)

    val isNetworkErrorLive = MutableLiveData(false)

    val isCachedLive = MutableLiveData(false)

    val messageLive = MutableLiveData<LiveEvent<String>>()

    /**
     * Also fed by toastLiveData, which rewraps every value posted to it as a LiveEvent here.
     */
    val errorCodeLive = MutableLiveData<LiveEvent<Int>>()

    /**
     * Page data for the current word. handleLocalRequest serves it for index.html and drops it
     * when a request's query differs from currentWord. pendingWords reads and writes this same
     * field.
     */
    var cachedPage: String? = null

    val isDictLive = MutableLiveData(true)

    val isOfflineLive = MutableLiveData(false)

    /**
     * The default value is the bundled json/book_list.json text, read while the instance is
     * constructed. It becomes the empty string when that read gives null, and loadZiData then
     * skips parsing.
     */
    private val bookSortData by PreferenceDelegate(
        "word_detail_book_list_sort_data",
        AudioModule.store.read(BaseApplication.applicationHolder.application, "json/book_list.json") ?: ""
    )
    /**
     * The word or uwid the pages show. It is the default uwid of resolveDataUrl, the key
     * handleLocalRequest compares incoming queries against, and the text passed to the renderers.
     * currentQuery and queryKey expose the same field.
     */
    var currentWord: String? = null

    val queryLive = MutableLiveData<String>()

    val countLive = MutableLiveData(0)

    var historyWords: List<String>? = null

    var isSuggestActive = false

    var lastRequestUrl: String? = null
    /**
     * Cleared together with lastRequestUrl by cancelRequests. LinkedHashMap keeps entries in
     * insertion order.
     */
    val pendingRequests: LinkedHashMap<Any, Any> = LinkedHashMap()

    /**
     * 按 uwid 组装联想详情 JSON
     */
    fun buildSuggestDetailJson(uwids: ArrayList<String?>): String {
        WelderexLogApi.info(TAG, "assembleSuggDetailJson() uwids = $uwids")
        // Builds {"state":1,"msg":"","data":{uwid: detail}}. For each uwid it tries a direct
        // lookup, then the .example entry, then the .bianxi entry, and the first non-empty result
        // wins. Null or empty uwids are skipped, and uwids with no result are left out. Example:
        // ["a", "", "b"] where only b has an example gives data {"b":{...}}.
        val content = JSONObject()
        try {
            content.put("state", 1)
            content.put("msg", "")
            val infoArr = JSONObject()
            // A uwid listed twice is looked up twice. JSONObject.put keeps the later value under
            // the same key.
            for (item in uwids) {
                if (item.isNullOrEmpty()) {
                    continue
                }
                val defKey = item
                val defInfoJson = lookupString(defKey)
                if (!defInfoJson.isNullOrEmpty()) {
                    // JSONObject throws when the stored text is not a JSON object. The catch below
                    // then ends the whole loop, not just this uwid.
                    val jsonObj = JSONObject(defInfoJson);
                    WelderexLogApi.info(TAG, "uwid = $item json = $jsonObj")
                    infoArr.put(item, jsonObj)
                    continue
                }
                // The same version string is passed to lookupValue for both fallback lookups.
                val versionNeed = "8215"
                val exampleJson = lookupValue(item, ".example", versionNeed)
                if (!exampleJson.isNullOrEmpty()) {
                    val jsonObj = JSONObject(exampleJson)
                    infoArr.put(item, jsonObj)
                    continue
                }
                val bianxiJson = lookupValue(item, ".bianxi", versionNeed)
                if (!bianxiJson.isNullOrEmpty()) {
                    infoArr.put(item, JSONObject(bianxiJson))
                    continue
                }

            }
            content.put("data", infoArr)
        } catch (e: Exception) {
            WelderexLogApi.exception(TAG, e)
        }
        return content.toString()
    }


    /**
     * 处理联想页面的资源请求
     */
    fun handleSuggestionUrl(
        url: String?,
        params: JSONObject?
    ): InputStream? {
        WelderexLogApi.info(TAG, "url: $url")
        // A null or empty url returns null before any work. Other failures are turned into an
        // empty stream at the end.
        if (url.isNullOrEmpty()) return null
        var inputStream: InputStream? = null
        // resultCode stays 1 unless a suggestion query gets no bytes from either the cache or the
        // network, in which case it becomes -10. Only then does the method return null instead of
        // a stream.
        var resultCode = 1
        try {
            if (url.contains("paywebsugg.php?")) {
                var q = Uri.parse(url).getQueryParameter("q")
                val searchtype = Uri.parse(url).getQueryParameter("searchtype")
                // The query is capped at 40 characters before it is used as a cache key or a
                // network query. Example: a 55-character q is sent as its first 40 characters.
                if ((q?.length ?: 0) > 40) {
                    q = q?.substring(0, 40)
                }

                WelderexLogApi.nLog("$TAG handlerSuggestionUrlRequest() query = $q searchtype = $searchtype")

                // An empty or missing q skips both sources. With resultCode still 1, this ends in
                // an empty stream.
                if (!q.isNullOrEmpty()) {
                    // The cache is consulted only when searchtype is absent or empty. A typed
                    // search always goes to the network.
                    var contentBytes = if (searchtype.isNullOrEmpty()) DictRepositoryHelper.loadSuggestion(q) else null

                    // The local suggestion cache (answers without a search type) is tried first;
                    // the network is used only on a miss.
                    if (contentBytes == null) {
                        contentBytes = NetworkApi.getSuggestList(q, searchtype)

                        // 仅缓存未指定搜索类型的结果
                        if (contentBytes != null && contentBytes.size > 1 && searchtype.isNullOrEmpty()) {
                            DictRepositoryHelper.saveSuggestion(q, contentBytes)
                        }
                    }

                    if (contentBytes != null) {
                        val application = BaseApplication.applicationHolder.application

                        // The raw reply is what gets cached. processSuggestResponse runs on every
                        // request, so cached bytes are rewritten again each time they are served,
                        // using the current inputText.
                        val content = processSuggestResponse(
                            application,
                            contentBytes,
                        )

                        inputStream = ByteArrayInputStream(content)
                    } else {
                        resultCode = -10
                    }
                }

            } else if (url.contains("getsuggdict.php?")) {
                Uri.parse(url).getQueryParameter("tdef")
                @Suppress("DEPRECATION") val old = UrlQuerySanitizer(url)
                val id_array = ArrayList<String?>()
                val dict_data_array = ArrayList<String?>()
                for (next in old.parameterList) {
                    if (next.mParameter == "qs[]") {
                        id_array.add(next.mValue)
                    } else if (next.mParameter == "dtype") {
                        continue
                    } else if (next.mParameter == "dictionary[]") {
                        dict_data_array.add(next.mValue)
                    }
                }

                val bytes = buildSuggestDetailJson(id_array).toByteArray(Charsets.UTF_8)
                inputStream = ByteArrayInputStream(bytes)
            } else if (url.endsWith("lanmu/chaju/default.html")) {
                // The template comes from the resource package at its host-relative path. Without
                // params it is served as is; with params it is rendered through renderWithParams.
                // A null render leaves no stream, which becomes an empty one.
                val urlModify = url.replace("https://localhost/", "")
                val data = ResourceManager.getInstance().getAssets("8215", ".ui_resources")?.read(urlModify)
                if (data != null) {
                    if (params == null) {
                        inputStream = ByteArrayInputStream(data)
                    } else {
                        val content = DictTextProcessor.TextTools.renderWithParams(data, params)
                        if (content != null) {
                            inputStream = ByteArrayInputStream(content.toByteArray(Charsets.UTF_8))
                        }
                    }
                }
            } else if (url.endsWith(".ttf") || url.endsWith(".otf")) {
                val fontUrl = url.substring(url.lastIndexOf("/") + 1)
                inputStream = BaseApplication.applicationHolder.application.resources.assets.open("font/"
                    +fontUrl
                    .lowercase()
                )
            } else if (url.endsWith(".mp3") || url.endsWith(".wav")) {
                // The host-relative path, with a leading separator, is opened from the audio
                // store.
                val audioPath = url.replace("https://localhost/", "")
                inputStream = AudioModule.store.open(File.separator + audioPath)
            } else {
                var filePath = url.replace("https://localhost/", "")
                val localUrlDir: AudioAssets? = ResourceManager.getInstance().getAssets("8215", ".ui_resources")
                val localFileContent = localUrlDir?.read(filePath)
                if (localFileContent == null) {
                    if (!filePath.startsWith("suggest")) {
                        filePath = "suggest/$filePath"
                    }
                    if (filePath.contains("?")) {
                        val last = filePath.indexOf("?")
                        filePath = filePath.substring(0, last)
                    }
                    inputStream = BaseApplication.applicationHolder.application.resources.assets.open(
                        filePath
                    )
                } else {
                    inputStream = ByteArrayInputStream(localFileContent)
                }
            }

        } catch (e: Exception) {
            // Any exception, such as a missing asset, clears the stream and keeps resultCode at 1.
            // The caller then gets an empty stream rather than null.
            inputStream = null
            resultCode = 1
        }

        if (inputStream == null) {
            WelderexLogApi.error(TAG, "empty data url: $url")
        }

        return if (resultCode == 1) {
            inputStream ?: ByteArrayInputStream(byteArrayOf())
        } else {
            null
        }
    }

    /**
     * 处理词条详情页的资源请求
     */
    fun resolveDataUrl(
        url: String?,
        params: JSONArray?,
        uwid: String? = currentWord,
        useWSI: Boolean = false
    ): InputStream? {
        WelderexLogApi.info(TAG, "url: $url")
        if (url.isNullOrEmpty()) return null
        var inputStream: InputStream? = null
        // Unlike handleSuggestionUrl, this method never returns null for a non-empty url. Misses
        // and exceptions both end in an empty stream.
        try {
            var cachedBytes: ByteArray? = null
            // With useWSI, the full URL is first looked up in AudioCache under that store name. A
            // hit is served without touching any other source.
            if (useWSI) {
                cachedBytes = AudioCache.read("wys_ehhe_8012", url)
            }

            if (cachedBytes != null) {
                inputStream = ByteArrayInputStream(cachedBytes)
            } else {
                val urlModify = url.replace("https://localhost/", "")
                // Any path containing index.html gets the package's dictpage/ entry, whatever the
                // rest of the path is.
                if (urlModify.contains("index.html")) {
                    val data = ResourceManager.getInstance().getAssets("8215", ".ui_resources")?.read("dictpage/")
                    if (data != null) {
                        inputStream = ByteArrayInputStream(data)
                    }
                } else if (urlModify.endsWith("lanmu/bx/word.html") || urlModify.endsWith("lanmu/ddbd/word.html")
                    || urlModify.endsWith("lanmu/ddbd/fulu.html") || urlModify.endsWith("lanmu/dp/word.html")
                    || urlModify.endsWith("lanmu/yfjj/word.html") || urlModify.endsWith("lanmu/yfjj/fulu.html")
                    || urlModify.endsWith("lanmu/statistic/statistic.html") || urlModify.endsWith("chaju/chaju.html")
                    || urlModify.endsWith("lanmu/express/word.html") || urlModify.endsWith("lanmu/xc/word.html")
                    || urlModify.endsWith("lanmu/change/word.html") || urlModify.endsWith("lanmu/question/word.html")
                    || urlModify.endsWith("lanmu/idiom/word.html") || urlModify.endsWith("upgrade/app.html")
                ) {
                    val data = ResourceManager.getInstance().getAssets("8215", ".ui_resources")?.read(urlModify)
                    if (data != null) {
                        // The listed column pages are rendered with currentWord, the params array
                        // and uwid. When currentWord is unset, toString passes the text "null".
                        val content = DictTextProcessor.TextTools.renderHtml(data, currentWord.toString(), params, uwid)
                        if (content != null) {
                            inputStream = ByteArrayInputStream(content.toByteArray(Charsets.UTF_8))
                        }
                    }
                } else if (urlModify.endsWith(".mp3") || urlModify.endsWith(".wav")) {
                    inputStream = AudioModule.store.open(File.separator + urlModify)
                } else if (urlModify.contains("favicon.ico")) {
                    // favicon requests get an empty body, so they never reach the package or the
                    // network.
                    inputStream = ByteArrayInputStream(byteArrayOf())
                } else if (urlModify.endsWith(".ttf") || urlModify.endsWith(".otf")) {
                    val fontUrl = urlModify.substring(urlModify.lastIndexOf("/") + 1)
                    inputStream = BaseApplication.applicationHolder.application.resources.assets.open(
                        "font/" +
                                fontUrl.lowercase()
                    )
                } else if (urlModify.contains(".png") || urlModify.contains(".webp")) {
                    // Images whose path contains upgrade or /images come from the package. Any
                    // other png or webp is treated as remote and cached on disk under image/ by
                    // file name.
                    if (urlModify.contains("upgrade") || urlModify.contains("/images")) {
                        val data = ResourceManager.getInstance().getAssets("8215", ".ui_resources")?.read(urlModify)
                        if (data != null) {
                            inputStream = ByteArrayInputStream(data)
                        }
                    } else { // 网络图片，先查本地缓存
                        // The image-format query is removed before the file name is taken, so URLs
                        // with and without it share one cache file. The download still uses the
                        // full URL. Example: .../pic/a.png?x-oss-process=image/format,png is
                        // cached as image/a.png.
                        val dataUrl = urlModify.replace("?x-oss-process=image/format,png", "")
                        val imgUrl = dataUrl.substring(dataUrl.lastIndexOf("/") + 1)
                        val filePath = AudioModule.store.dirPath(BaseApplication.applicationHolder.application, "image/") + imgUrl

                        if (AudioModule.store.exists(filePath)) {
                            // The first request downloads and writes the file; later requests read
                            // it from disk. A failed download writes nothing and leaves an empty
                            // stream.
                            inputStream = FileInputStream(filePath)
                        } else {
                            val bytes = NetworkApi.downloadBytes(urlModify)
                            if (bytes != null) {
                                AudioModule.store.write(filePath, bytes)
                                inputStream = ByteArrayInputStream(bytes)
                            }
                        }
                    }
                } else if (urlModify.contains("getclickword.php?")) {
                    val uri = Uri.parse(urlModify)
                    val clickUwid = uri.getQueryParameter("uwid")
                    val prev = uri.getQueryParameter("prev")
                    val next = uri.getQueryParameter("next")
                    var dtype = uri.getQueryParameter("dtype")
                    if (dtype.isNullOrEmpty()) {
                        dtype = currentDtype().toString()
                    }
                    // The click-word request sends uwid, prev and next from the query string. Its
                    // reply bytes are served directly.
                    val content = NetworkApi.requestClickWord(clickUwid, prev, next)
                    inputStream = ByteArrayInputStream(content)
                } else {
                    val data = ResourceManager.getInstance().getAssets("8215", ".ui_resources")?.read(urlModify)
                    if (data != null) {
                        inputStream = ByteArrayInputStream(data)
                    }
                }
            }
        } catch (e: Exception) {

        }
        // Misses and swallowed exceptions both end here, so every non-empty url yields a stream,
        // possibly empty.
        if (inputStream == null) {
            WelderexLogApi.error(TAG, "empty data url: $url")
            inputStream = ByteArrayInputStream(byteArrayOf())
        }
        return inputStream
    }

    /**
     * 处理词典页的本地资源请求
     */
    fun handleLocalRequest(
        url: String?,
        onReq: ((String) -> Unit)?,
        onStat: ((String) -> Unit)?
    ): InputStream? {
        WelderexLogApi.info(TAG, "url: $url")
        if (url.isNullOrEmpty()) return null

        var inputStream: InputStream? = null
        // Set to -17 when a statistic page is asked for without a network. This makes the method
        // return null instead of a stream.
        var resultCode = 1
        try {
            val filePath = url.replace("https://localhost/", "")
            // cachedPage serves index.html only while it is set. When it is empty, the same URL
            // falls through to the later branches, such as dictpage/ or the plain package read.
            if (filePath.contains("index.html") && !cachedPage.isNullOrEmpty()) {
                var query: String? = null
                // The query is the first parameter whose name contains q, not only the one named
                // q. Example: ?seq=3&q=x yields "3".
                if (filePath.contains("q")) {
                    @Suppress("DEPRECATION")
                    for (pair in UrlQuerySanitizer(filePath).parameterList) {
                        if (pair.mParameter.contains("q")) {
                            query = pair.mValue
                            break
                        }
                    }
                }
                // 查询词变化时丢弃缓存页面并通知调用方
                if (!query.isNullOrEmpty() && !currentWord.isNullOrEmpty() && query != currentWord) {
                    // Only a change between two non-empty values counts. After it, cachedPage is
                    // null, so this request gets an empty stream while onReq receives the new
                    // query.
                    currentWord = query
                    cachedPage = null
                    onReq?.invoke(query)
                }
                val page = cachedPage
                if (page != null) {
                    // the word page template (dictpage/index.html) shows the entry; without one the entry itself
                    val template = ResourceManager.getInstance().getAssets("8215", ".ui_resources")?.read("dictpage/index.html")
                    val html = template?.let {
                        DictTextProcessor.TextTools.renderWithParams(it, JSONObject().put("entry", page).put("uwid", currentWord).put("dtype", getGtype()))
                    }
                    inputStream = ByteArrayInputStream((html ?: page).toByteArray(Charsets.UTF_8))
                }
            } else if (filePath.endsWith("chaju/chaju.html")) {
                WelderexLogApi.info(TAG, "CHAJU_HTML:请求$currentWord")
                // Both statistic pages need the network. With it, they are read from the
                // currentDtype package and rendered by renderStatistic with currentWord.
                if (!WelderexAppRequestApi.isNetworkAvailable(BaseApplication.applicationHolder.application)) {
                    resultCode = -17
                } else {
                    val asset = ResourceManager.getInstance().getAssets(currentDtype().toString(), ".ui_resources")
                    val data = asset?.read("chaju/chaju.html")
                    val content = if (data != null) {
                        DictTextProcessor.TextTools.renderStatistic(data, currentWord.toString())
                    } else {
                        null
                    }
                    if (content != null) {
                        inputStream = ByteArrayInputStream(content.toByteArray(Charsets.UTF_8))
                    }
                }
            } else if (filePath.contains("lanmu/statistic/statistic.html")) {
                if (!WelderexAppRequestApi.isNetworkAvailable(BaseApplication.applicationHolder.application)) {
                    resultCode = -17
                } else {
                    val asset = ResourceManager.getInstance().getAssets(currentDtype().toString(), ".ui_resources")
                    val data = asset?.read("lanmu/statistic/statistic.html")
                    val content = if (data != null) {
                        DictTextProcessor.TextTools.renderStatistic(data, currentWord.toString())
                    } else {
                        null
                    }
                    if (content != null) {
                        inputStream = ByteArrayInputStream(content.toByteArray(Charsets.UTF_8))
                    }
                }
            } else if (filePath.endsWith(".mp3") && filePath.startsWith("http")) {
                val fileUrl = filePath.substring(filePath.lastIndexOf("/") + 1)
                val localPath = AudioModule.store.dirPath(BaseApplication.applicationHolder.application, "audio/") + fileUrl

                if (AudioModule.store.exists(localPath)) {
                    inputStream = FileInputStream(localPath)
                } else {
                    val dataBytes = NetworkApi.downloadBytes(filePath)
                    if (dataBytes != null) {
                        AudioModule.store.write(localPath, dataBytes)
                        inputStream = ByteArrayInputStream(dataBytes)
                    }
                }
            } else if ((filePath.endsWith(".png") || filePath.endsWith(".webp")) && filePath.startsWith("http")) {
                // Remote images use the same download-once disk cache, under image/.
                val imgUrl = filePath.substring(filePath.lastIndexOf("/") + 1)
                val localPath = AudioModule.store.dirPath(BaseApplication.applicationHolder.application, "image/") + imgUrl

                if (AudioModule.store.exists(localPath)) {
                    inputStream = FileInputStream(localPath)
                } else {
                    val dataBytes = NetworkApi.downloadBytes(filePath)

                    if (dataBytes != null) {
                        AudioModule.store.write(localPath, dataBytes)
                        inputStream = ByteArrayInputStream(dataBytes)
                    }
                }
            } else if (filePath.contains("favicon.ico")) {
                inputStream = ByteArrayInputStream(byteArrayOf())
            } else if (filePath.endsWith(".mp3") || filePath.endsWith(".wav")) {
                // A local audio path is opened from the audio store with a leading separator, as
                // in the other handlers.
                inputStream = AudioModule.store.open(File.separator + filePath)
            } else if (filePath.contains("getclickword.php?")) {
                val uri = Uri.parse(filePath)
                val uwid = uri.getQueryParameter("uwid")
                val prev = uri.getQueryParameter("prev")
                val next = uri.getQueryParameter("next")
                var dtype = uri.getQueryParameter("dtype")
                if (dtype.isNullOrEmpty()) {
                    dtype = currentDtype().toString()
                }
                val content = NetworkApi.requestClickWord(uwid, prev, next)

                inputStream = ByteArrayInputStream(content)
            } else if (filePath.contains("getchajustatistic.php?")) {
                val qsList = ArrayList<String>()
                var type: String? = null
                // Parameters are parsed only when the path contains type. When type is absent, its
                // toString sends the text "null". qs[] values are passed on in order.
                if (filePath.contains("type")) {
                    @Suppress("DEPRECATION")
                    for (pair in UrlQuerySanitizer(filePath).parameterList) {
                        if (pair.mParameter == "type") {
                            type = pair.mValue
                        } else if (pair.mParameter == "qs[]") {
                            qsList.add(pair.mValue)
                        }
                    }
                }
                val dataBytes = NetworkApi.requestChajuStatistic(
                    currentDtype().toString(), type.toString(), currentWord.toString(), qsList
                )
                if (dataBytes != null) {
                    WelderexLogApi.info(TAG, "ChajuDatas:" + String(dataBytes, Charsets.UTF_8))
                    inputStream = ByteArrayInputStream(dataBytes)
                }
            } else if (filePath.endsWith(".ttf") || filePath.endsWith(".otf")) {
                val fontUrl = filePath.substring(filePath.lastIndexOf("/") + 1)
                inputStream = BaseApplication.applicationHolder.application.resources.assets.open(
                    "font/" +
                            fontUrl.lowercase()
                )
            } else if (filePath.contains("dictpage/")) {
                // 依次尝试页面缓存、本地资源包、网络
                var dataBytes = PageCache.read(currentDtype().toString(), filePath)
                // On a page-cache miss, everything up to and including the currentDtype directory
                // is cut before the package read. Example: dictpage/100/js/a.js becomes js/a.js
                // when currentDtype() is 100.
                if (dataBytes == null) {
                    val dtypeDir = "${currentDtype()}${File.separator}"
                    val dtypeIndex = filePath.indexOf(dtypeDir)
                    val assetPath = if (dtypeIndex >= 0) filePath.substring(dtypeIndex + dtypeDir.length) else filePath
                    val asset = ResourceManager.getInstance().getAssets(currentDtype().toString(), ".ui_resources")
                    dataBytes = asset?.read(assetPath)
                    if (dataBytes == null) {
                        // Only a network fetch is written to PageCache. A package hit is reported
                        // through onStat instead, so package files are not copied into the cache.
                        dataBytes = NetworkApi.downloadBytes(filePath)
                        PageCache.write(currentDtype().toString(), filePath, dataBytes)
                    } else {
                        onStat?.invoke(filePath)
                    }
                }
                if (dataBytes != null) {
                    inputStream = ByteArrayInputStream(dataBytes)
                }
            } else {
                // The query string is cut before the package read. Paths matching
                // fulu/html/page<N>.html, such as fulu/html/page12.html, are rendered with
                // currentWord; other hits are served as is. A miss is logged and yields an empty
                // stream.
                val assetPath = if (filePath.contains("?")) {
                    filePath.substring(0, filePath.indexOf("?"))
                } else {
                    filePath
                }
                val asset = ResourceManager.getInstance().getAssets(currentDtype().toString(), ".ui_resources")
                val dataBytes = asset?.read(assetPath)
                if (dataBytes != null) {
                    val pattern = Pattern.compile("fulu/html/page[0-9]+.html")
                    if (!pattern.matcher(filePath).find()) {
                        inputStream = ByteArrayInputStream(dataBytes)
                    } else {
                        val content = DictTextProcessor.TextTools.renderHtml(dataBytes, currentWord.toString(), null)
                        if (content != null) {
                            inputStream = ByteArrayInputStream(content.toByteArray(Charsets.UTF_8))
                        }
                    }
                } else {
                    WelderexLogApi.error(TAG, "Illegal request url: $url")
                }
            }
        } catch (e: Exception) {
            // resultCode is left as it was here. An exception after the network check therefore
            // still returns an empty stream.
            inputStream = null
        }

        if (inputStream == null) {
            WelderexLogApi.error(TAG, "empty data url: $url")
        }

        return if (resultCode == 1) {
            inputStream ?: ByteArrayInputStream(byteArrayOf())
        } else {
            null
        }
    }


    /**
     * For index.html URLs, this reads dictpage/<query> from the currentDtype package. favicon gets
     * empty bytes, and every other path reads dictpage/bishun/<path>. A null query reads
     * dictpage/null. A non-empty url always yields a stream, since misses and exceptions give an
     * empty one.
     */
    fun resolveDictPageStream(url: String?, query: String?): ByteArrayInputStream? {
        WelderexLogApi.info(TAG, "url: $url")
        if (url.isNullOrEmpty()) return null

        var inputStream: ByteArrayInputStream? = null
        try {
            val filePath = url.replace("https://localhost/", "")
            val data: ByteArray? = when {
                filePath.contains("index.html") -> ResourceManager.getInstance()
                    .getAssets(currentDtype().toString(), ".ui_resources")?.read("dictpage/$query")
                filePath.contains("favicon.ico") -> byteArrayOf()
                else -> ResourceManager.getInstance()
                    .getAssets(currentDtype().toString(), ".ui_resources")?.read("dictpage/bishun/$filePath")
            }
            if (data != null) {
                inputStream = ByteArrayInputStream(data)
            }
        } catch (e: Exception) {
        }

        if (inputStream == null) {
            WelderexLogApi.error(TAG, "empty data url: $url")
            inputStream = ByteArrayInputStream(byteArrayOf())
        }

        return inputStream
    }

    // 从书目排序数据中加载字表
    fun loadZiData() {
        // bookSortData is reparsed on every call, and ziList is replaced by its zi array. Invalid
        // JSON is logged and leaves ziList as it was, because the parse throws before the
        // assignment.
        try {
            if (bookSortData.toString().isNotEmpty()) {
                val p_book_library_data = JSONObject(bookSortData.toString())
                ziList = p_book_library_data.optJSONArray("zi")
                p_book_library_data.optJSONArray("ci")
                p_book_library_data.optJSONArray("chengyu")
            }
        } catch (e: Exception) {
            WelderexLogApi.exception(TAG, e)
        }


    }


    /**
     * Text typed into the search box. Both suggestion rewrites derive their lookup keys from the
     * value held when a reply is processed.
     */
    var inputText: String? = null

    /**
     * 重装联想数据结构：
     * - dataObj: 数据Obj
     * - isHdd: 是否为 hddify 数据
     */
    @Throws(JSONException::class)
    fun reassembleSuggData(
        dataObj: JSONObject, isHdd: Boolean
    ) {
        //词目数据
        val catalogArr = LinkedHashSet<String>()
        // The Cyrillic part, lowercased, is split on single spaces. Each word that lookupWord
        // finds with a uwid and a type other than nodetails adds that uwid. The whole step is
        // skipped when isHdd is true.
        val normalizationKey = DictTextProcessor.keepCyrillicLowercase(inputText, true)
        if (normalizationKey != null && !isHdd) {
            val key_arr = normalizationKey.split(" ")
            for (key in key_arr) {
                val value = lookupWord(key)
                if (value != null && value.type != "nodetails" && value.uwid != null) {
                    catalogArr.add(value.uwid!!)
                }
            }
        }

        val keyOfPronunciation = DictTextProcessor.stripAndTrim(inputText)

        // 只保留汉字
        val charTemp = keyOfPronunciation?.replace("[^\\p{Script=Han}]".toRegex(), "")
        if (!isHdd) {
            val contents = ArrayList<String>()
            // queryEntries gives one JSON array string. Each element's content is a word or
            // several tab-separated words. A word joins the catalog unless findDictWord types it
            // nodetails, so a word findDictWord returns null for also joins.
            lexiconDict?.queryEntries(charTemp)?.let { contents.add(it) }

            for (content in contents) {
                val cArray = JSONArray(content)

                for (j in 0 until cArray.length()) {
                    // getJSONObject throws on a non-object element. Through @Throws, that ends in
                    // processSuggestResponse returning the original reply.
                    val cObjData = cArray.getJSONObject(j)
                    if (cObjData != null) {
                        val c = cObjData.optString("content")
                        if (c != null) {
                            if (!c.contains("\t")) {
                                val result = findDictWord(c)
                                if (result?.type != "nodetails")
                                    catalogArr.add(c)
                            } else {
                                val new_arr = ArrayList<String>()
                                val content_array_temp =
                                    c.split("\t")
                                for (str in content_array_temp) {
                                    val result = findDictWord(str)
                                    if (result?.type != "nodetails")
                                        new_arr.add(str)
                                }

                                catalogArr.addAll(new_arr)
                            }
                        }
                    }
                }
            }
        }

        // The catalog set keeps first-seen order and drops duplicates. When it is non-empty, a
        // type-1 group keyed 词目 becomes the first item of the new sugg array.
        var mergedArray: JSONArray? = null
        //1、词目项数据
        if (catalogArr.isNotEmpty()) {

            // 创建词目
            val catalogInfo = JSONObject()
            catalogInfo.put("type", 1)
            catalogInfo.put("key", "词目")
            val catalogContent = JSONArray()
            for (catalog in catalogArr) {
                catalogContent.put(catalog)
            }
            catalogInfo.put("content", catalogContent)

            mergedArray = JSONArray()
            mergedArray.put(catalogInfo)

            dataObj.remove("sugg")
            dataObj.put("sugg", mergedArray)
        }

        //2、追加 sd 数据
        val sdKey = "sd"
        // Only the first object of a non-empty sd array is appended. An empty sd array still
        // counts as present for the tab decision below.
        val sdExist = dataObj.has(sdKey)
        if (sdExist) {
            if (mergedArray == null) {
                mergedArray = JSONArray()
            }
            var sdRawArr: JSONArray? = dataObj.optJSONArray(sdKey)
            if (sdRawArr != null && sdRawArr.length() == 0) {
                sdRawArr = null
            }

            if (sdRawArr != null) {
                mergedArray.put(sdRawArr.getJSONObject(0))
                dataObj.remove("sugg")
                dataObj.put("sugg", mergedArray)
            }
        }

        //3、构建标签页
        if (catalogArr.isEmpty() && !sdExist) {
            // With neither catalog words nor an sd key, tabs is removed. processSuggestResponse
            // turns that into a state-5 reply.
            dataObj.remove("tabs")
        } else {
            // Otherwise, tabs is replaced by a single sugg tab, which drops any other tab the
            // server sent.
            val tabInfo = JSONObject()
            tabInfo.put("key", "sugg")
            tabInfo.put("name", "词目")
            val tabArr = JSONArray()
            tabArr.put(tabInfo)
            dataObj.remove("tabs")
            dataObj.put("tabs", tabArr)
        }

        //match 标记
        dataObj.put("match", 1)

        WelderexLogApi.error(
            TAG,
            "reassembleSuggDataJsonByDtype() dataObj=$dataObj"
        )
    }


    /**
     * The sugg array of the last reply that had suggestions after normalization. Each such reply
     * replaces it.
     */
    var suggestResults: JSONArray? = null;

    /**
     * 俄汉联想数据结构归一化
     */
    @Throws(JSONException::class)
    fun normalizationInputForRussian(bookDtype: String, dataObj: JSONObject) {
        // The no-result flag is cleared first; later steps may post true again, and observers see
        // only the last post.
        noResultLive.postValue(false)

        var suggArrayTemp = dataObj.optJSONArray("sugg")
        var hasSugg = false
        var hasCatalog = false

        // hasCatalog means some sugg group has type 0. Groups built here use type 0, while
        // reassembleSuggData builds type 1.
        if (suggArrayTemp != null && suggArrayTemp.length() > 0) {
            hasSugg = true
            for (i in 0 until suggArrayTemp.length()) {
                val suggSubItem = suggArrayTemp.optJSONObject(i)
                if (suggSubItem != null && suggSubItem.optInt("type") == 0) {
                    hasCatalog = true
                    break
                }
            }
        }


        // Local lookup runs only when the server sent no suggestions, or none of type 0.
        if (!hasSugg || !hasCatalog) {
            val new_content_array = LinkedHashSet<String>()
            val normalizationKey = DictTextProcessor.keepCyrillicLowercase(inputText, true)
            WelderexLogApi.error(
                TAG,
                "normalizationInputForRussian() suggInputText=$inputText normalizationKey=$normalizationKey"
            )
            val key_arr: List<String>? =
                normalizationKey?.split(" ")
            if (!key_arr.isNullOrEmpty()) {
                for (key in key_arr) {
                    // Each word is normalized again with the flag false and looked up among word
                    // forms. Forms typed nodetails by findDictWord are dropped.
                    val ruKey = DictTextProcessor.keepCyrillicLowercase(key, false)
                    val mainArr: ArrayList<String>? = WordFormIndex.lookup(ruKey, lexiconDict)
                    val contentArr = mainArr ?: ArrayList()
                    if (!contentArr.isEmpty()) {
                        // 只获取有词目的内容
                        val new_arr = ArrayList<String>()
                        for (j in contentArr) {
                            val result = findDictWord(j)
                            if (result?.type != "nodetails")
                                new_arr.add(j)
                        }

                        new_content_array.addAll(new_arr)
                    } else {
                        // Only a single-word input with no forms can post no-result here, and only
                        // when findsPatternInCleaned matches the normalized key.
                        if (key_arr.size == 1) {
                            if (DictTextProcessor.findsPatternInCleaned(normalizationKey)) {
                                noResultLive.postValue(true)
                            }
                        }

                    }
                }
            }
            val suggResultTemp: JSONArray? = suggArrayTemp
            // When local words were found, tabs becomes a sugg tab followed by the server's
            // non-sugg tabs. sugg becomes the new type-0 group followed by the server's groups.
            // Example: server tabs [sd, sugg] become [sugg, sd].
            if (!new_content_array.isEmpty()) {
                val catalogInfo = JSONObject()
                catalogInfo.put("key", "sugg")
                catalogInfo.put("name", "词目")

                val tabArr = JSONArray()
                tabArr.put(catalogInfo)

                val tabsInfoArr = dataObj.optJSONArray("tabs")
                if (tabsInfoArr != null) {
                    for (i in 0 until tabsInfoArr.length()) {
                        val tabInfo = tabsInfoArr.optJSONObject(i)
                        if (tabInfo != null) {
                            val keyStr = tabInfo.optString("key")
                            //保留原始tag
                            if (keyStr != "sugg") {
                                tabArr.put(tabInfo)
                            }
                        }
                    }
                }

                dataObj.remove("tabs")
                dataObj.put("tabs", tabArr)

                val tbObj = JSONObject()
                tbObj.put("type", 0)
                tbObj.put("key", "词目")
                val tbArr = JSONArray()
                for (contentValue in new_content_array) {
                    tbArr.put(contentValue)
                }
                tbObj.put("content", tbArr)

                val mergedArray = JSONArray()
                mergedArray.put(tbObj)

                if (hasSugg) {
                    // hasSugg still holds its first value here, so suggResultTemp is the server's
                    // non-null array whenever it is read.
                    for (i in 0 until suggResultTemp!!.length()) {
                        val suggInfo = suggResultTemp.optJSONObject(i)
                        if (suggInfo != null) {
                            mergedArray.put(suggInfo)
                        }
                    }
                }

                dataObj.put("sugg", mergedArray)
                suggArrayTemp = mergedArray
                hasSugg = true
                hasCatalog = true
            }

            // Still no catalog: no-result is posted, and data keeps whatever sugg the server sent.
            if (!hasCatalog) {
                noResultLive.postValue(true)
            }
        }

        // With suggestions, the copy filtered for bookDtype is stored under data[bookDtype]. When
        // a catalog exists, the sd and mp tabs and their data keys are removed; otherwise they
        // stay. getJSONArray throws if tabs is missing, which ends in the original reply being
        // returned.
        if (hasSugg) {
            suggestResults = suggArrayTemp
            dataObj.put(bookDtype, filterContentByKeyword(bookDtype, suggArrayTemp))
            val tabArr: JSONArray = dataObj.getJSONArray("tabs")
            val new_Tab_array = ArrayList<JSONObject?>()
            for (i in 0 until tabArr.length()) {
                val tbObj = tabArr.optJSONObject(i)
                val keyStr = tbObj?.optString("key")
                if (keyStr == "sd") {
                    if (!hasCatalog) {
                        new_Tab_array.add(tbObj)
                    } else {
                        dataObj.remove("sd")
                    }
                } else if (keyStr == "mp") {
                    if (!hasCatalog) {
                        new_Tab_array.add(tbObj)
                    } else {
                        dataObj.remove("mp")
                    }
                } else {
                    new_Tab_array.add(tbObj)
                }
            }
            val newTabs: JSONArray = JSONArray()
            for (newTab in new_Tab_array) {
                newTabs.put(newTab)
            }
            dataObj.remove("tabs")
            dataObj.put("tabs", newTabs)
        }

        WelderexLogApi.error(
            TAG,
            "reassembleSuggDataJsonByDtype() dataObj=$dataObj"
        )
    }


    /**
     * Only logs; none of the caches or LiveData are cleared here.
     */
    override fun onCleared() {
        super.onCleared()
        WelderexLogApi.info(
            TAG,
            "WordSearchViewModel cache onCleared()"
        )
    }


    companion object {

        /**
         * The tag is computed lazily, on the first log call of any method here.
         */
        private val TAG: String by lazy { WordSearchCacheViewModel::class.java.simpleName }

        @JvmStatic
        fun addHistoryWord(hoveredWord: String?) {

            // A null word is ignored, but an empty string is passed on. The word is stored for the
            // signed-in uid with an empty third argument and a fixed gtype string.
            if (hoveredWord == null) return
            WelderexLogApi.info(TAG, "添加历史词：$hoveredWord,,null")
            HistoryDbLock.addHistory(
                WelderexAppAccountApi.getCurrentLoginUserUid(), hoveredWord, "", "8012"
            )
        }


        @JvmStatic
        fun clearHistory() {
            // Deletes every table_history row of the current uid while holding the HistoryDbLock
            // monitor, which the other history writers here also lock. A null database does
            // nothing, and errors are logged and dropped.
            val uid = WelderexAppAccountApi.getCurrentLoginUserUid()
            synchronized(HistoryDbLock) {
                try {
                    BaseApplication.applicationHolder.application
                    val sqLiteDatabase: SQLiteDatabase? = BaseApplication.openDatabase(true)
                    sqLiteDatabase?.execSQL(
                        "DELETE FROM table_history " + "where uid=?;",
                        arrayOf<String>(uid)
                    )
                } catch (e: Exception) {
                    WelderexLogApi.exception(HistoryDbLock.tag, e)
                }
            }
        }


        /**
         * 保留未限定词典或限定词典包含 keyword 的分组，并只保留与 keyword 匹配的内容
         */
        @JvmStatic
        @Throws(JSONException::class)
        fun filterContentByKeyword(keyword: String, contentArray: JSONArray?): JSONArray {
            // Works on a deep copy made by reserializing contentArray, so the caller's groups are
            // untouched. A null array serializes to "null", which the JSONArray constructor
            // rejects with a JSONException.
            val result = JSONArray()
            val contentCopy: JSONArray = JSONArray(contentArray.toString())
            for (i in 0 until contentCopy.length()) {
                val contentArr: JSONArray = JSONArray()

                val currentObject = contentCopy.getJSONObject(i)
                var isGenerateExamples = true
                // A group that has a dictionary list is kept only if the list holds keyword by
                // equality. Groups without a dictionary list always qualify.
                if (currentObject.has("dictionary")) {
                    isGenerateExamples = false
                    val dictArray = currentObject.getJSONArray("dictionary")
                    if (dictArray != null) {
                        for (j in 0 until dictArray.length()) {
                            if (dictArray[j] == keyword) {
                                isGenerateExamples = true
                                break
                            }
                        }
                    }
                }
                if (isGenerateExamples) {
                    // Only content words that containsWord accepts for keyword are kept. A group
                    // with none left is dropped, and a kept group's subtitle becomes its new word
                    // count. Example: content [a,b,c] with only a and c matching gives content
                    // [a,c] and subtitle 2.
                    if (currentObject.has("content")) {
                        val contentArrayTemp = currentObject.getJSONArray("content")
                        var isAdd = false // 是否包含
                        if (contentArrayTemp != null) {
                            for (j in 0 until contentArrayTemp.length()) {
                                val word = contentArrayTemp[j].toString()
                                if (DictRepositoryHelper.containsWord(word, keyword)) {
                                    contentArr.put(word)
                                    isAdd = true
                                }
                            }
                        }
                        if (isAdd) {
                            currentObject.remove("content")
                            currentObject.put("content", contentArr)
                            currentObject.remove("subtitle")
                            currentObject.put("subtitle", contentArr.length())
                            result.put(currentObject)
                        }
                    }
                }
            }
            return result
        }


        /**
         * Examples: "да нет" has two Cyrillic runs, so the result is true. "да 你好" has one run and
         * only two Han characters, so it is false. "你好世界" has four Han characters in a row, so it
         * is true.
         */
        @JvmStatic
        fun hasCyrillicOrHan(text: String): Boolean {
            // 至少出现两段西里尔字母
            if (Regex("[а-яА-ЯёЁ]+").findAll(text).count() >= 2) {
                return true
            }
            // 连续 4 个及以上汉字
            val chinesePattern =
                Pattern.compile("(\\p{Script=Han}{4,})")
            if (chinesePattern.matcher(text).find()) {
                return true
            }
            return false
        }


        @JvmStatic
        fun removeHistory(uwid: String?) {
            // A null or empty uwid is ignored. Only rows with both the current uid and this uwid
            // are deleted, under the same lock.
            if (uwid.isNullOrEmpty()) return
            val uid: String = WelderexAppAccountApi.getCurrentLoginUserUid()
            synchronized(HistoryDbLock) {
                try {
                    BaseApplication.applicationHolder.application
                    val sqLiteDatabase: SQLiteDatabase? = BaseApplication.openDatabase(true)
                    sqLiteDatabase?.execSQL(
                        "DELETE FROM table_history " + "WHERE uid=? and uwid=?;",
                        arrayOf(uid, uwid)
                    )
                } catch (e: Exception) {
                    WelderexLogApi.exception(HistoryDbLock.tag, e)
                }
            }
        }

        @JvmStatic
        fun updateHistoryState(uwid: String?) {
            // A null uwid is ignored, but an empty one is passed on. The existence check and the
            // update run under one lock, so the other locked history methods here cannot run
            // between them. A missing row is never inserted.
            if (uwid == null) return
            val uid: String = WelderexAppAccountApi.getCurrentLoginUserUid()
            synchronized(HistoryDbLock) {
                try {
                    BaseApplication.applicationHolder.application
                    val sqLiteDatabase: SQLiteDatabase? = BaseApplication.openDatabase(true)

                    val cursor: Cursor? =
                        sqLiteDatabase?.rawQuery(
                            "select * from table_history where uid=? and uwid=?;",
                            arrayOf<String?>(uid, uwid)
                        )
                    val isFind: Boolean = WelderexAppDBApi.isCursorNotEmpty(cursor)
                    WelderexAppDBApi.closeCursor(cursor)

                    if (isFind) {
                        // The update sets dtype to empty, gtype to the fixed string, modify_time
                        // to the current timestamp, and state to 2.
                        sqLiteDatabase?.execSQL(
                            "update table_history set dtype=?, gtype=?, modify_time=?, state=? where uid=? and uwid=?;",
                            arrayOf<Any?>(
                                "",
                                "8012",
                                WelderexAppEnvApi.getTs(),
                                2,
                                uid,
                                uwid
                            )
                        )
                    }
                } catch (e: Exception) {
                    WelderexLogApi.exception(HistoryDbLock.tag, e)
                }
            }
        }


        /**
         * 获取每日热词：优先请求服务端，失败时使用本地缓存或内置 json
         */
        @JvmStatic
        fun fetchHotWords(isPull: Boolean): List<HotWordInfo>? {
            // With isPull, the server is asked for hot words. Credentials are sent only for a
            // signed-in uid other than "0", and the request goes out only when a cid exists, the
            // URL passes the call limiter, and the user agreed to the protocol. A state-1 reply
            // with a non-empty countlist is written through EventTracker and returned. Otherwise,
            // including when isPull is false, the stored or bundled list is used.
            var hotWordInfoList: List<HotWordInfo>? = null
            if (isPull) {
                try {
                    val loginInfo = WelderexAppAccountApi.getLoginUserInfo()
                    val hotOj = JSONObject()
                    if (loginInfo != null) {
                        val loginUid = loginInfo.uid
                        if (!loginUid.isNullOrEmpty() && loginInfo.uid != "0") {
                            hotOj.put("uid", loginInfo.uid)
                            hotOj.put("auth", loginInfo.auth)
                        }
                    }
                    val cid = NetworkApi.getCid()
                    if (!cid.isNullOrEmpty()) {
                        hotOj.put("cid", cid)
                        hotOj.put("dtype", "8012")
                        UrlBuilder.addCommonParams(hotOj)
                        val url = UrlBuilder.buildCcmsUrl("cworddict.php?", WelderexAppEnvApi.getTs())
                        val params = hotOj.toString()
                        var res: String? = null
                        if (!url.isNullOrEmpty()) {
                            if (!CallLimiter.onApiCallLimitedCheck(url)) {
                                WelderexLogApi.wLog("[free] onApiCallLimitedCheck() failed url=$url")
                            } else if (WelderexAppEnvApi.isAgreeWelderexProtocol()) {
                                val data = WelderexRequestClient.requestNetData(url, params, true, true, null)
                                if (!data.isNullOrEmpty()) {
                                    res = data
                                }
                                if (res != null) {
                                    // The call is recorded only when a non-empty reply came back,
                                    // so failed calls do not count toward the limit.
                                    CallLimiter.recordApiCall(url)
                                }
                            } else {
                                WelderexLogApi.wLog("[protocol] user has not agreed to the lumora privacy policy. url=$url")
                            }
                        }
                        if (!res.isNullOrEmpty()) {
                            val hotWordInfo = Gson().fromJson(res, HotWordBean::class.java)
                            if (hotWordInfo != null && hotWordInfo.state == 1) {
                                if (!hotWordInfo.countlist.isNullOrEmpty()) {
                                    EventTracker.writeValue(
                                        "0",
                                        "wys_ehhe_8012",
                                        "daily_hot_word",
                                        res
                                    )
                                    hotWordInfoList = hotWordInfo.countlist
                                }
                            } else if (hotWordInfo.state == -1) {
                                // state -1 makes the app calibrate its clock to the reply's
                                // servertime. This call then falls back to the stored list.
                                DictTextProcessor.TextTools.calibrateServerTime(hotWordInfo.servertime)
                                WelderexLogApi.nLog("本地时间偏差较大，校准时间重新请求")
                            }
                        }
                    }
                } catch (e: Exception) {
                    WelderexLogApi.exception(NetworkApi.getLogTag(), e)
                    hotWordInfoList = null
                }
            }

            if (hotWordInfoList.isNullOrEmpty()) {
                var cacheHotWordData by PreferenceDelegate("daily_hot_word", "")
                // An empty stored value is replaced by the bundled json/hotword.json, or by empty
                // text when that read gives null. With both empty, the result stays null.
                if (cacheHotWordData.isEmpty()) {
                    val hotText =
                        AudioModule.store.read(BaseApplication.applicationHolder.application, "json/hotword.json")
                    cacheHotWordData = hotText ?: ""
                }

                if (cacheHotWordData.isNotEmpty()) {
                    val hotJson = AppConfig.gson()
                        .fromJson(cacheHotWordData, HotWordBean::class.java)
                    if (hotJson != null && hotJson.countlist != null) {
                        hotWordInfoList = hotJson.countlist
                    }
                }
            }
            return hotWordInfoList
        }

    }

    /** The page info (WordExtraInfo) of each word page opened, by uwid. */
    val viewModelCache: HashMap<String, cn.telleto.android.digitize.pojo.WordExtraInfo?> = HashMap()

    /**
     * Returns the same map object as viewModelCache, so edits through either name are shared.
     */
    val infoMap: HashMap<String, cn.telleto.android.digitize.pojo.WordExtraInfo?> get() = viewModelCache
    // Names the word pages (WordPageFragment, WordPagesActivity) use for this view model's state.

    /** The word page's data (DictData.wordData) that handleLocalRequest serves for index.html. */
    var pendingWords: String?
        get() = cachedPage
        set(value) {
            // Setting a value changes what handleLocalRequest serves for index.html. Setting null
            // makes index.html fall through to the later branches.
            cachedPage = value
        }

    /** The uwid whose page is cached. */
    var currentQuery: String?
        get() = currentWord
        set(value) {
            // Writing here also changes the word that pages are rendered with, and the key
            // handleLocalRequest compares new queries against.
            currentWord = value
        }

    fun queryKey(): String? = currentWord

    /** Dictionary type of the word pages: the app type (preference "095"), whose package they read. */
    val dictType: Int
        get() {
            // A new delegate is created on every access, with 8215 as the default. Its value is
            // the default gtype for getDictWord and findWordAny.
            val appType: Int by PreferenceDelegate("095", 8215)
            return appType
        }


    /** Free words (uwids) whose pages may be bought one by one; filled on first use. */
    val freeWordUwids = LinkedHashSet<String>()

    /**
     * provideGson is called on every access of this property.
     */
    val gson: Gson get() = provideGson()

    /** A page error the word page reports (its limit type, e.g. 103), handed on to [errorCodeLive], whose purchase dialog the word pages show. */
    val toastLiveData = object : MutableLiveData<LiveDataValue<Int>>() {
        // Only postValue is overridden: each posted value is rewrapped as a LiveEvent of its
        // content and posted to errorCodeLive, and toastLiveData's own value never changes.
        // setValue is not overridden.
        override fun postValue(value: LiveDataValue<Int>?) = errorCodeLive.postValue(LiveEvent(value?.content))
    }

    /** A word to search, posted by pages shown inside MainPadActivity. */
    val searchLiveData = MutableLiveData<LiveDataValue<String?>>()

    /** 1 shows the search text in the word pages, 0 hides it. */
    val searchTextLive = MutableLiveData<Int>()

    /** The word [uwid] of the dictionary of [gtype]; null when it is not there. */
    fun getDictWord(uwid: String?, gtype: Int = dictType): DictWord? =
        DictRepository.readWord(DictWord::class.java, gson, uwid, DictRepository.dictOf(gtype.toString()))

    /**
     * from is not used; the result is the same as getDictWord(uwid, gtype).
     */
    fun findWordAny(uwid: String?, gtype: Int = dictType, from: Int = 0): DictWord? = getDictWord(uwid, gtype)

    /** The entry "[key][ext]" of the dictionary of [gtype] read as [clazz]. */
    fun <T> readContentFile(clazz: Class<T>, key: String?, ext: String, gtype: Int): T? =
        DictRepository.readData(clazz, gson, if (key == null) null else key + ext, DictRepository.dictOf(gtype.toString()))

    /** The uwids suggested under "[key][ext]" in the dictionary of [gtype]. */
    fun getSuggestWords(key: String?, ext: String, gtype: String): List<String>? =
        DictRepository.loadIds(key, ext, gtype)

    /** The word page's data of [uwid] (cache or network, see NetworkApi.getWord). */
    fun getWordDetailRequestBean(uwid: String?, videoInfo: JSONArray?, extraInfo: WordExtraInfo?): BaseRequestBean =
        NetworkApi.getWord(extraInfo ?: WordExtraInfo(uwid))

    /**
     * Delegates to handleLocalRequest unchanged, so null is returned for an empty url or for
     * statistic pages without a network.
     */
    fun onRequest(url: String?, onReq: ((String) -> Unit)?, onStat: ((String) -> Unit)?): InputStream? =
        handleLocalRequest(url, onReq, onStat)

    /**
     * Java callers see this method as addQueryHistoryOf.
     */
    @JvmName("addQueryHistoryOf")
    fun addQueryHistory(uwid: String?) = addHistoryWord(uwid)

    @JvmName("updateHistoryStateOf")
    fun updateHistoryState(uwid: String?) = Companion.updateHistoryState(uwid)

    /** The purchase dialog for the page error [errorCode] (its limit type), shown over [activity]. */
    fun createPurchaseDialog(activity: FragmentActivity?, errorCode: Int): DialogPurchase? =
        ClipboardHelper.showPurchaseDefault(activity, errorCode)

    /** Entries of the tag tree, in the order definitions of a word are ranked by (see TagOrderComparator). */
    var tagTreeFull: JSONArray? = null

    /** Reads the tag tree, the list "tag_tree.full" of the dictionary 8215. */
    fun loadTagTreeFull() {
        // A null list leaves tagTreeFull null. Otherwise, the returned ids are wrapped in a
        // JSONArray in their order.
        tagTreeFull = DictRepository.loadIds("tag_tree", ".full", "8215")?.let { JSONArray(it) }
    }

    /** Records a translation ([tpdid]) in the lookup history, as the word pages list it. */
    fun saveTranslationId(tpdid: String?) = addHistoryWord(tpdid)

    /** Plays the audio at [path] on [playView], which animates while it plays. */
    fun playTts(activity: androidx.fragment.app.FragmentActivity?, playView: com.welderex.widget.AppAudioPlayView?, path: String?) {
        // Nothing plays for a null or finishing activity, an empty path, or a null playView.
        if (activity == null || activity.isFinishing || path.isNullOrEmpty()) return
        playView?.play(null, path)
    }

    /**
     * Asks the account service whether the signed-in state needs a restart of the screen; the
     * callback gets (success, message). This build has no account service, so the check fails.
     */
    fun checkShouldRestart(callback: (Boolean, String) -> Unit) {
        // The callback runs on the caller's thread before this method returns.
        callback(false, "")
    }

    /**
     * Claims the free VIP offered to old users from the account service; the callback gets
     * (success, message). This build has no account service: the claim fails and grants nothing.
     */
    fun receiveFreeVip(callback: (Boolean, String) -> Unit) {
        callback(false, "")
    }

    /**
     * Renamed for Java, like updateHistoryStateOf, so it does not clash with the static companion
     * method.
     */
    @JvmName("hasCyrillicOrHanOf")
    fun hasCyrillicOrHan(text: String): Boolean = Companion.hasCyrillicOrHan(text)

    /**
     * Whether the use [typeCode] of [key] may go ahead: while today's free uses of it last, one is
     * counted and it may; after that the purchase dialog opens over [host] (an activity or a
     * fragment) and it may not.
     */
    fun checkPurchase(host: Any?, typeCode: Int, key: String?, preReadUsed: Int?): Boolean {
        // A null key counts under the empty key. With free uses left, one is counted and true is
        // returned. Otherwise, an activity or fragment host gets the purchase dialog, any other
        // host (null included) gets nothing, and false is returned either way.
        val useKey = key.orEmpty()
        if (DailyFreeQuota.hasFreeTrialLeft(typeCode, useKey, preReadUsed)) {
            DailyFreeQuota.incrementDailyCount(typeCode, useKey)
            return true
        }
        when (host) {
            is FragmentActivity -> ClipboardHelper.showPurchase(host, typeCode, null)
            is androidx.fragment.app.Fragment -> ClipboardHelper.showPurchaseInFragment(typeCode, host)
        }
        return false
    }

    /** Forgets the requests in flight, so their results are not used. */
    fun cancelRequests() {
        // Results that arrive later are not tracked anywhere: the map and the last URL are simply
        // emptied.
        pendingRequests.clear()
        lastRequestUrl = null
    }

    /** The dictionary type the lookup history lists: 8215, as word pages record it (activeDtype). */
    fun getGtype(): Int = 8215

    /** The word [uwid] of the dictionary of [gtype]; a form that has a parent word gives the parent. */
    fun findWordThenUnfold(uwid: String?, gtype: Int): DictWord? {
        // The parent link is followed one level only. When the parent cannot be read, the form
        // itself is returned, and an unreadable uwid gives null.
        val word = getDictWord(uwid, gtype) ?: return null
        val parent = word.parentUwid
        return if (parent.isNullOrEmpty()) word else getDictWord(parent, gtype) ?: word
    }

    /** The same dictionary type read as a property. */
    val gtype: Int
        /**
         * JvmName is needed because this getter would otherwise compile to getGtype(), clashing
         * with the function of that name.
         */
        @JvmName("gtypeValue") get() = getGtype()

    /**
     * Renamed for Java and qualified with Companion for the same reasons as updateHistoryState.
     */
    @JvmName("removeHistoryOf")
    fun removeHistory(uwid: String?) = Companion.removeHistory(uwid)

    /** The dictionary type the lookup history of the word pages is kept under (dictType). */
    fun queryType(): Int = dictType

    /** Word pages on the pad: whether the shown word is collected, prev/next arrows, indicator theme. */
    val isFavorite = MutableLiveData<Boolean>()
    val showPrev = MutableLiveData<Boolean>()
    val showNext = MutableLiveData<Boolean>()
    val indicatorIndex = MutableLiveData<Int>()

    /** A uwid to open on the word pages. */
    val searchUwid = MutableLiveData<LiveDataValue<String?>>()

    /** A page error (its limit type) for which the purchase dialog opens. */
    val pageIndex = MutableLiveData<LiveDataValue<Int>>()
    val showLoading = MutableLiveData<Boolean>()
    val showError = MutableLiveData<Boolean>()
    val isSwipeEnabled = MutableLiveData<Boolean>()
    val isCloseVisible = MutableLiveData<Boolean>()

    /** The pager position kept when the word pages pause. */
    var pagerPosition: Int? = null

    fun savePagerPosition(position: Int?) {
        // Kept only in memory, so it is lost when the view model is cleared.
        pagerPosition = position
    }

    /** The purchase dialog for the page error [errorCode], as createPurchaseDialog. */
    fun showPurchaseDialog(activity: FragmentActivity?, errorCode: Int): DialogPurchase? =
        createPurchaseDialog(activity, errorCode)

    /** Stops what the shared audio player is playing (pages call it when the input changes). */
    fun refreshAudioPlayer() {
        // Stops whatever the shared player is playing, including audio that other screens started.
        com.welderex.asr.api.WelderexAppSpeechApi.getSharedAppAudioPlayer().stop()
    }

    /** A sentence whose translation is asked for; the translation page takes it from here. */
    val translationRequest = MutableLiveData<LiveDataValue<String>>()

    fun loadTranslation(text: String) {
        // Uses postValue, so it may be called from any thread; of several quick calls, only the
        // latest text reaches observers.
        translationRequest.postValue(LiveDataValue(text))
    }

    /** [findWordThenUnfold] in this model's dictionary. */
    fun findWordThenUnfold(uwid: String?): DictWord? = findWordThenUnfold(uwid, dictType)

    /** A resource the daily-study web page asks for: as a word page's request, with [params] (its example uwids) and [uwid] or the current word. */
    fun openDataStream(url: String?, params: JSONArray?, uwid: String?): InputStream? =
        resolveDataUrl(url, params, uwid ?: currentWord)
}
