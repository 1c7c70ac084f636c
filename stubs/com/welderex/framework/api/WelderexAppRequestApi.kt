// Stand-in for the maker's SDK class com.welderex.framework.api.WelderexAppRequestApi (not served by
// any registry): the request members the project calls. Requests really go out: JSON is posted
// through WelderexRequestClient to the address the project's welderex.hub.AppUrls builds (the
// local server the setting names), answers are handed back as text, bytes or a bean parsed with
// Gson, and an unreachable server gives null, which the callers treat as their failure path.
package com.welderex.framework.api

import android.content.Context
import android.net.ConnectivityManager
import com.google.gson.Gson
import com.welderex.request.api.WelderexRequestClient
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONArray
import org.json.JSONObject
import welderex.hub.AppUrls
import java.io.File

object WelderexAppRequestApi {

    @PublishedApi
    internal val gson: Gson by lazy { Gson() }

    /** The client id (the environment's, kept in the app's preferences). */
    @JvmStatic
    fun getCid(): String? = WelderexAppEnvApi.getClientId()

    /** Refreshes one grant (all the user's grants when none is named); see auth(List). */
    @JvmStatic
    fun auth(grant: String? = null) = auth(grant?.let { listOf(it) })

    @JvmStatic
    @Suppress("DEPRECATION")
    fun isNetworkAvailable(context: Context?): Boolean {
        val cm = context?.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return false
        return cm.activeNetworkInfo?.isConnected == true
    }

    @JvmStatic
    @Suppress("DEPRECATION")
    fun isWifiAvailable(context: Context?): Boolean {
        val cm = context?.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return false
        val info = cm.activeNetworkInfo ?: return false
        return info.isConnected && info.type == ConnectivityManager.TYPE_WIFI
    }

    /** Posts [cdata] to [url]; the answer as [T] (String: the raw text), or null. */
    inline fun <reified T> requestServerData(url: String?, cdata: String?): T? {
        val sdata = WelderexRequestClient.requestNetData(url, cdata, true, true)
        if (sdata.isNullOrEmpty()) return null
        if (T::class.java == String::class.java) return sdata as T
        return try {
            gson.fromJson(sdata, T::class.java)
        } catch (e: Exception) {
            null
        }
    }

    @JvmStatic
    fun onRequestServerDataCall(url: String?, cdata: String?): String? = requestServerData<String>(url, cdata)

    /**
     * Text-to-speech of [text]: the reply with the path of the spoken audio. The server's
     * cms/tts.php (a name chosen here; its speech stand-in makes a tone) answers the audio's
     * address, which is fetched into the app's cache: the reply's path is that file. No answer
     * gives state -17; a failed fetch gives state -1 and no path.
     */
    @JvmStatic
    fun ttsInfo(text: String?): com.welderex.framework.repo.network.pojo.AppTtsInfo =
        jsonBeanRequest<com.welderex.framework.repo.network.pojo.AppTtsInfo>("cms.", "tts.php?") { it.put("text", text) }.apply {
            val url = audioTtsPath ?: return@apply
            val cache = File(com.welderex.framework.base.AppBaseApplication.appContext.cacheDir, "tts/" + url.substringAfterLast('/'))
            audioTtsPath = downloadFileRequest(url, cache.path)
            if (audioTtsPath == null) state = -1
        }

    /**
     * The video-on-demand play info of the video [videoId] of the lesson [id] of the module [dtype]
     * under [grant]; the server's vodinfo.php (a name chosen here: no first-commit line names the
     * address). No answer gives state -17, an invalid video.
     */
    @JvmStatic
    fun vodInfo(dtype: String?, grant: String?, id: String?, videoId: String?): com.welderex.framework.repo.network.pojo.AppVodInfo =
        jsonBeanRequest("cms.", "vodinfo.php?") {
            it.put("dtype", dtype).put("grant", grant).put("id", id).put("videoid", videoId)
        }

    /** Sends [body] to a full address and returns the answer text. */
    @JvmStatic
    @JvmOverloads
    fun stringRequest(url: String?, body: String?, encrypt: Boolean = true, httpPost: Boolean = true): String? =
        WelderexRequestClient.requestNetData(url, body, encrypt, httpPost)

    /**
     * Builds the request for an API of a service host ([domain] such as "datacenter.", [api] such
     * as "homework.php?"): client id and common parameters, then [fill] adds the call's own fields.
     */
    @JvmStatic
    fun stringRequest(domain: String, api: String, fill: (JSONObject) -> Unit): String? {
        val cdata = requestFields(fill)
        val url = AppUrls.buildUrl(domain, api, (System.currentTimeMillis() / 1000).toString())
        return WelderexRequestClient.requestNetData(url, cdata.toString(), true, true)
    }

    /** The signed-in user, the client id and the common parameters, then the fields [fill] adds. */
    inline fun requestFields(fill: (JSONObject) -> Unit): JSONObject {
        val cdata = JSONObject()
        val account = WelderexAppAccountApi.getLoginUserInfo()
        if (account != null && !account.uid.isNullOrEmpty() && account.uid != "0") {
            cdata.put("uid", account.uid)
            cdata.put("auth", account.auth)
        }
        getCid()?.let { cdata.put("cid", it) }
        AppUrls.addCommonParams(cdata)
        fill(cdata)
        return cdata
    }

    /**
     * Refreshes the user's grants [grantIds] from the grant server. This build's grants stay
     * unpaid (see WelderexAppAuthApi), so there is nothing to refresh.
     */
    @JvmStatic
    fun auth(grantIds: List<String>?) {
    }

    /**
     * Renews the user's paid subscriptions with the billing server; true when renewed. This build
     * has no billing server, so nothing is renewed and the answer is false (unpaid).
     */
    @JvmStatic
    fun renew(): Boolean = false

    /** Uploads usage labels; true when the server stored them. */
    @JvmStatic
    fun uploadAppStatisticData(labels: JSONArray?): Boolean {
        if (labels == null) return false
        val cdata = JSONObject()
        getCid()?.let { cdata.put("cid", it) }
        AppUrls.addCommonParams(cdata)
        // the labels go as "cdata", with the registration day when one is kept
        welderex.hub.StatisticsUploader(labels).invoke(cdata)
        val url = AppUrls.buildUrl("log.", "applabel.php?", (System.currentTimeMillis() / 1000).toString())
        val sdata = WelderexRequestClient.requestNetData(url, cdata.toString(), true, true) ?: return false
        return try {
            JSONObject(sdata).optInt("state") == 1
        } catch (e: Exception) {
            false
        }
    }

    /**
     * Uploads [bytes] (a file of kind [ftype], for [dtype]) to the server's upload host and returns
     * its reply (state 1 and the stored file's url); an unreachable server gives state -1.
     */
    @JvmStatic
    fun uploadFileRequest(encrypt: Boolean, bytes: ByteArray?, dtype: String?, ftype: Int): com.welderex.framework.repo.network.pojo.UploadRequestBean {
        val failed = com.welderex.framework.repo.network.pojo.UploadRequestBean().apply { state = -1 }
        val url = AppUrls.buildUrl("upload.", "upload.php?dtype=${dtype ?: ""}&ftype=$ftype&", (System.currentTimeMillis() / 1000).toString())
        if (bytes == null || url.isEmpty()) return failed
        return try {
            val body = bytes.toRequestBody("application/octet-stream".toMediaTypeOrNull())
            WelderexRequestClient.client.newCall(Request.Builder().url(url).post(body).build()).execute().use {
                val text = if (it.isSuccessful) it.body?.string() else null
                text?.let { t -> gson.fromJson(t, com.welderex.framework.repo.network.pojo.UploadRequestBean::class.java) } ?: failed
            }
        } catch (e: Exception) {
            failed
        }
    }

    /** Fetches a file (a full address, or a name on the server's download host); null on failure. */
    @JvmStatic
    fun downloadFileRequest(url: String?): ByteArray? {
        val address = fileAddress(url) ?: return null
        return try {
            WelderexRequestClient.client.newCall(Request.Builder().url(address).get().build()).execute().use {
                if (it.isSuccessful) it.body?.bytes() else null
            }
        } catch (e: Exception) {
            null
        }
    }

    /** Fetches a file into [savePath]; the path once written, else null. */
    @JvmStatic
    fun downloadFileRequest(url: String?, savePath: String?): String? {
        if (savePath.isNullOrEmpty()) return null
        val bytes = downloadFileRequest(url) ?: return null
        return try {
            val file = File(savePath)
            file.parentFile?.mkdirs()
            file.writeBytes(bytes)
            file.absolutePath
        } catch (e: Exception) {
            null
        }
    }

    private fun fileAddress(url: String?): String? {
        if (url.isNullOrEmpty()) return null
        if (url.startsWith("http://") || url.startsWith("https://")) return url
        val base = AppUrls.serverBase() ?: return null
        return "$base/dl/${url.trimStart('/')}"
    }

    /** Addresses of the downloads in flight (see [enqueueDownload]). */
    private val downloadQueue: MutableSet<String> = java.util.concurrent.ConcurrentHashMap.newKeySet()

    /** Marks [url] as downloading; false when it already is. */
    @JvmStatic
    fun enqueueDownload(url: String?): Boolean = !url.isNullOrEmpty() && downloadQueue.add(url)

    /** Whether [url] is downloading now. */
    @JvmStatic
    fun isInDownloadQueue(url: String?): Boolean = !url.isNullOrEmpty() && downloadQueue.contains(url)

    /** Takes [url] off the queue: a download in flight stops handing on its file. */
    @JvmStatic
    fun cancleDownload(url: String?) {
        if (!url.isNullOrEmpty()) downloadQueue.remove(url)
    }

    private var progressUrl: String? = null
    private var progressListener: ((String, Int) -> Unit)? = null
    private var completeListener: ((String) -> Any?)? = null

    /** Hears the progress (0..100) and the end of the download of [downloadUrl] (any download when null); [onComplete] installs it. */
    fun registerDownloadProgressUpdate(
        downloadUrl: String?,
        onProgress: (String, Int) -> Unit,
        onComplete: (String) -> Any?
    ) {
        progressUrl = downloadUrl
        progressListener = onProgress
        completeListener = onComplete
    }

    private var downloadStarter: ((String) -> Unit)? = null

    /** The host's form: [startDownloadTask] starts a download of a URL, [progressCallback] hears every download's progress. */
    fun registerDownloadProgressUpdate(
        startDownloadTask: (String) -> Unit,
        progressCallback: (String, Int) -> Unit
    ) {
        downloadStarter = startDownloadTask
        progressUrl = null
        progressListener = progressCallback
    }

    /** Asks the registered host to download [url]. */
    fun startDownload(url: String) {
        downloadStarter?.invoke(url)
    }

    fun unregisterDownloadProgressUpdate() {
        progressUrl = null
        progressListener = null
        completeListener = null
    }

    /** Reports a download's progress to the registered listener. */
    fun notifyDownloadProgress(url: String, progress: Int) {
        if (progressUrl == null || progressUrl == url) progressListener?.invoke(url, progress)
    }

    /** Hands a finished download to the registered listener: whether it installed it, or null when none listens. */
    fun notifyDownloadComplete(url: String): Boolean? =
        if (progressUrl == null || progressUrl == url) completeListener?.invoke(url) as? Boolean else null

    // --- c5-hubui: the grammar analysis stream ---
    /**
     * Streams the grammar analysis of [text]: [onMessage] hears each slice (isLast on the final
     * one), [onError] a failure. The analysis service is the maker's and not here, so the stream
     * reports that it is not available.
     */
    fun streamGrammarAnalysisRequest(
        @Suppress("UNUSED_PARAMETER") encrypt: Boolean,
        @Suppress("UNUSED_PARAMETER") text: String,
        @Suppress("UNUSED_PARAMETER") onMessage: (Boolean, String?) -> Unit,
        onError: (Throwable) -> Unit
    ) {
        onError(UnsupportedOperationException("grammar analysis is not available"))
    }

    // --- c6-purchase: requests answered as a reply bean ---
    /**
     * Posts the fields [fill] adds (after the signed-in user, the client id and the common
     * parameters) to [url] and parses the answer as [T]. No answer, or one that does not parse,
     * gives a [T] with state -17 and the no-network message.
     */
    inline fun <reified T : com.welderex.framework.repo.network.pojo.AppBaseRequestBean> jsonBeanRequest(
        url: String?, fill: (JSONObject) -> Unit
    ): T {
        val cdata = requestFields(fill)
        val bean = if (url.isNullOrEmpty()) null else requestServerData<T>(url, cdata.toString())
        return bean ?: T::class.java.newInstance().apply {
            state = -17
            msg = com.welderex.framework.base.AppBaseApplication.appContext
                .getString(cn.telleto.android.digitize.wys_modern_russian.R.string.hub_prompt_no_network)
        }
    }

    /** As above, for [api] on the service host [domain] ("mall.", "passport." …). */
    inline fun <reified T : com.welderex.framework.repo.network.pojo.AppBaseRequestBean> jsonBeanRequest(
        domain: String, api: String, noinline fill: (JSONObject) -> Unit
    ): T = jsonBeanRequest<T>(AppUrls.buildUrl(domain, api, (System.currentTimeMillis() / 1000).toString()), fill)
}
