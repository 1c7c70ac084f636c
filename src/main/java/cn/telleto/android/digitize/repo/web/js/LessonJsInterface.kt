/*
 * Connects a lesson web page to native Android, in both directions. Page JavaScript calls the
 * @JavascriptInterface methods with a JSON string holding a data object and a successCallback
 * name. The native side answers through callJsMethod, passing that name, or a fixed name such as
 * updatePage, with a small JSON object whose flags are "1"/"0" strings. The dtype, dtypeName and
 * audioPlayer properties are shared state: dtype and dtypeName are never assigned here and are
 * read by the subscription, module-lookup and study paths, while audioPlayer is the player the
 * page seeks and stops. Purchase and VIP flows open a sheet and hand successCallback to
 * PurchaseResultCallback or VipLoginCallback, which reply once payment or dismissal ends.
 * kc_pageData hands off to PageDataLoader so the resource is read on the IO dispatcher.
 */
package cn.telleto.android.digitize.repo.web.js

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.webkit.JavascriptInterface
import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.module.base.BaseActivity
import cn.telleto.android.digitize.module.home.ui.FyhwtjLessonActivity
import cn.telleto.android.digitize.module.home.ui.VideoPlayerActivity
import cn.telleto.android.digitize.pojo.CourseContentDataInfo
import cn.telleto.android.digitize.pojo.VideoPlayExtraData
import cn.telleto.android.digitize.repo.database.api.DatabaseApi
import cn.telleto.android.digitize.wys_modern_russian.R
import com.welderex.framework.api.WelderexAppAccountApi
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.api.WelderexAppRequestApi
import com.welderex.log.api.WelderexLogApi
import com.welderex.policy.api.WelderexUserPolicyApi
import welderex.hub.ClipboardHelper
import welderex.hub.DailyFreeQuota
import welderex.hub.LogHelper
import welderex.hub.ModuleConfigStore
import welderex.hub.PlayerOwner
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import java.util.ArrayList
import java.util.HashMap

/**
 * JavaScript与Android交互接口
 */
class LessonJsInterface(context: BaseActivity?) : BaseJsInterface(context) {

    companion object {

        private val TAG: String by lazy { "LessonJsInterface" }

        // 单词网页地址
        const val WORD_HTML = "lanmu/zhsxwhsy/word.html"

    }

    /**
     * Dictionary key used for the subscription check and toggle, kc_vip_page's module lookup,
     * getActiveInfo's default domain and the study intent; kc_subscribe dereferences it with !!,
     * so it throws if still null there.
     */
    var dtype: String? = null

    /**
     * Sent only as extra_id of the study intent; kc_course_dialog and pay read their own local
     * dtypeName from the page instead of this property.
     */
    var dtypeName: String? = null

    /**
     * 播放器
     */
    var audioPlayer: PlayerOwner? = null

    /**
     * 释放
     */
    override fun release() {
        webView?.clearCache(false)
        audioPlayer?.release()
        webView?.release()
    }

    /**
     * 后台返回事件
     */
    fun onBackEvent() {
        audioPlayer?.release()
        // Clearing the reference turns later seek, stop and release calls through audioPlayer into
        // no-ops until a new player is assigned.
        audioPlayer = null
    }

    /**
     * 登录成功后通知页面更新
     */
    fun onLoginSuccess() {
        // Builds the updatePage payload from two checks: isVip from the fixed grant string also
        // used in getAuthorityInfo and VipLoginCallback, and isSubscribe from whether the current
        // user's uid has dtype downloaded.
        val json = JSONObject()
        // VIP
        val isVip = DailyFreeQuota.isAuthorized("2051072", false)
        json.put("isVip", if (isVip) "1" else "0")
        // 订阅
        val isSubscribe = DatabaseApi.databaseApi
                .isDictDownloaded(WelderexAppAccountApi.currentLoginUserUid, dtype)
        json.put("isSubscribe", if (isSubscribe) "1" else "0")
        callJsMethod("updatePage", json)
    }

    /**
     * 课程开始或暂停
     */
    @JavascriptInterface
    fun onPlayerStartOrPause(cdata: String?) {

    }

    /**
     * 输出播放进度 回写到js
     */
    @Throws(JSONException::class)
    fun onProgressUpdate(progress: Int, duration: Int) {
        // Progress and duration go out as JSON numbers, not as the "1"/"0" strings used elsewhere;
        // their units are whatever the caller passes.
        val json = JSONObject()
        json.put("progress", progress)
        json.put("duration", duration)
        callJsMethod("onProgressUpdate", json)
    }

    /**
     * 通知网页播放或暂停音频
     */
    fun playOrPauseAudio(isPlay: Boolean) {
        val json = JSONObject()
        // "1" asks the page to show playing, "0" paused.
        json.put("state", if (isPlay) "1" else "0")
        callJsMethod("playOrPauseAudio", json)
    }

    /**
     * 更新播放进度位置
     */
    @JavascriptInterface
    fun onPlayerSeekEnd(cdata: String?) {
        LogHelper.logData("onPlayerSeekEnd() cdata = ", cdata, WelderexLogApi, TAG)
        // Null or empty input is dropped before parsing.
        if (cdata.isNullOrEmpty()) {
            return
        }
        try {
            val jo = JSONObject(cdata)
            // Only seeks the page marks as user-made move the native player; a missing seekTo
            // reads as 0, so {"fromUser":"1"} seeks to 0, while {"fromUser":"0","seekTo":5000}
            // does nothing.
            if (jo.optString("fromUser") == "1") {
                audioPlayer?.seekTo(jo.optInt("seekTo"))
            }
        } catch (e: Exception) {
            // Unlike the other bridge methods, which declare JSONException, malformed input here
            // is logged and swallowed.
            WelderexLogApi.exception(TAG, e)
        }
    }

    /**
     * 通知网页加载状态和进度
     */
    @Throws(JSONException::class)
    fun onLoading(isLoading: Boolean, percent: Int) {
        val json = JSONObject()
        // status "1" while loading, "0" when done, with percent sent as a number.
        json.put("status", if (isLoading) "1" else "0")
        json.put("percent", percent)
        callJsMethod("onLoadingStatusUpdate", json)
    }

    /**
     * 获取授权信息
     */
    @JavascriptInterface
    @Throws(JSONException::class)
    fun getAuthorityInfo(cdata: String?) {
        LogHelper.logData("getAuthorityInfo cdata = ", cdata, WelderexLogApi, TAG)
        // Only null is rejected; an empty string reaches the JSONObject constructor and throws
        // JSONException.
        if (cdata == null) {
            return
        }
        val jo = JSONObject(cdata)
        val data = jo.optJSONObject("data")
        val successCallback = jo.optString("successCallback")
        // grant stays null when data is absent and is passed on unchanged to the module lookup and
        // all authorization checks.
        val grant = data?.optString("grant")
        data?.optString("dtype")

        val moduleInfo = ModuleConfigStore.getModuleInfoByGrant(grant, baseViewModel?.getGson())

        // The same grant is checked twice with different second arguments: the false result
        // becomes isPay and the true result becomes isAuthority.
        val isPurchased = DailyFreeQuota.isAuthorized(grant, false)
        val isPay = if (isPurchased) "1" else "0"
        val isVip = if (DailyFreeQuota.isAuthorized("2051072", false)) "1" else "0"
        val isAuth = if (DailyFreeQuota.isAuthorized(grant, true)) "1" else "0"
        val isLogin = if (WelderexAppAccountApi.isLogin()) "1" else "0"

        val json = JSONObject()
        json.put("isPay", isPay)
        json.put("isLogin", isLogin)
        json.put("isVip", isVip)
        json.put("isAuthority", isAuth)

        // 价格信息
        json.put("original_price", moduleInfo?.priceInfo?.price)
        // When moduleInfo or priceInfo is null, org.json's put with a null value removes the key,
        // so the page sees original_price and vip_price missing rather than null.
        json.put("vip_price", moduleInfo?.priceInfo?.vip_price)

        // 可试听字列表
        val words = JSONArray()
        // freeWords is always sent, as an empty array when the module info or its free list is
        // missing.
        moduleInfo?.introInfo?.free?.forEach {
            words.put(it)
        }
        json.put("freeWords", words)

        callJsMethod(successCallback, json)
    }

    /**
     * 网页通知原生执行操作
     */
    @JavascriptInterface
    @Throws(JSONException::class)
    fun tellNative(cdata: String?) {
        LogHelper.logData("tellNative cdata = ", cdata, WelderexLogApi, TAG)
        if (cdata == null) {
            return
        }
        // Only null was rejected above, so empty or malformed cdata throws JSONException out of
        // the bridge call.
        val jo = JSONObject(cdata)
        val data = jo.optJSONObject("data")
        val successCallback = jo.optString("successCallback")

        // First dispatch is on data.type, and every matched branch returns, so the second dispatch
        // on the top-level type runs only when data.type is absent or unmatched.
        when (data?.optString("type")) {
            "kc_login" -> {
                // 点击登录
                BaseApplication.application.toLogin(context)
                return
            }
            "kc_noNet" -> {
                // 无网络
                ClipboardHelper.showNetworkError(context)
                return
            }
            "updateKey" -> {
                // Stops the wrapped player without releasing it or clearing audioPlayer.
                audioPlayer?.player?.stop()
                return
            }
            "kc_subscribe" -> {
                // 未登录先登录
                if (WelderexAppAccountApi.isLogin()) {
                    // Logged in: a page state of "0" subscribes dtype at the current server time
                    // and replies state "1"; any other value unsubscribes and replies "0", e.g.
                    // {"type":"kc_subscribe","state":"0"} gives {"state":"1"}.
                    val json = JSONObject()
                    if (data.optString("state") == "0") {
                        // 订阅
                        DatabaseApi.databaseApi.subscribeDict(
                            WelderexAppEnvApi.servertime, dtype!!
                        )
                        json.put("state", "1")
                    } else {
                        // 取消订阅
                        DatabaseApi.databaseApi.unsubscribeDict(dtype!!)
                        json.put("state", "0")
                    }
                    callJsMethod(successCallback, json)
                    return
                }

                // 跳转登录
                ClipboardHelper.showCommonDialogWithResIds(
                    context,
                    null, R.string.subscription_after_sign_on,
                    R.string.sign_on_now, null,
                    { dialog: DialogInterface? ->
                        dialog?.dismiss()
                        // The confirm action dismisses the dialog before routing to login; no
                        // reply is sent to the page on this path.
                        BaseApplication.application.toLogin(context)
                    }
                )
                return
            }
            "kc_vip" -> {
                data.optString("state")
                // If the purchase sheet cannot be shown, nothing is registered; otherwise
                // VipLoginCallback re-checks authorization when it is dismissed.
                val fragment = ClipboardHelper.showPurchaseDefault(context, 101) ?: return
                fragment.dismissCallback = VipLoginCallback(successCallback, this)
                return
            }
            "kc_pageData" -> {
                // dataKey selects the resource PageDataFetcher reads; a missing key reads as an
                // empty string.
                val dataKey = data.optString("data_key")
                context?.let { ctx ->
                    ctx.launch(Dispatchers.Main) {
                        // Bridge calls arrive on the WebView's JavaScript thread, so this launch
                        // moves to Main, where PageDataLoader awaits the IO read and calls back to
                        // the page.
                        PageDataLoader(this@LessonJsInterface, successCallback, dataKey).run()
                    }
                }
                return
            }
            "kc_vip_page" -> {
                // Looked up by the host's dtype, not by a grant from the page.
                val moduleInfo = ModuleConfigStore.getModuleInfoByDtype(dtype, baseViewModel?.getGson())
                // takeUnless turns a null or blank confirm text into null, so whitespace-only text
                // skips the confirm dialog and opens the purchase sheet directly.
                val text = moduleInfo?.introInfo?.buyConfirmText.takeUnless { it.isNullOrBlank() }
                if (text != null) {
                    // 存在请购买的弹窗
                    ClipboardHelper.showCommonDialogWithConfirm(context, (moduleInfo?.introInfo?.buyConfirmText ?: ""), 1,  {

                        // The purchase sheet opens only after the user confirms; a completed
                        // purchase triggers updatePage with no payload.
                        val fragment = ClipboardHelper.showPurchaseDefault(context, 101) ?: return@showCommonDialogWithConfirm
                        fragment.purchaseCallback = {
                            callJsMethod("updatePage")
                        }

                    })
                    return
                }
                val fragment = ClipboardHelper.showPurchaseDefault(context, 101) ?: return
                fragment.purchaseCallback = {
                    callJsMethod("updatePage")
                }
                return
            }

            "kc_course_dialog" -> {
                // getString throws JSONException when grant is missing, unlike the opt reads
                // beside it.
                val grant = data.getString("grant")
                // Local value from the page's dtype field; it shadows the class property.
                val dtypeName = data.optString("dtype")
                val flag = data.optString("needSubscribe")

                val fragment = ClipboardHelper.showAddCollection(context, 101, grant) ?: return
                // On dismissal the page is told only if the grant is now authorized; with
                // needSubscribe "1" the page-given dictionary is subscribed first.
                fragment.dismissCallback = {
                    if (DailyFreeQuota.isAuthorized(grant, true)) {
                        // 如果开通后需要自动订阅
                        if (flag == "1") {
                            DatabaseApi.databaseApi.subscribeDict(WelderexAppEnvApi.servertime, dtypeName)
                        }
                        val json = JSONObject()
                        json.put("state", "1")
                        // An empty successCallback falls back to updatePage with the same
                        // {"state":"1"} payload.
                        if (successCallback.isNullOrEmpty()) {
                            callJsMethod("updatePage", json)
                        } else {
                            callJsMethod(successCallback, json)
                        }
                    }
                }
                return
            }
            else -> {}
        }
        // 学习,跳转相应单课
        when (jo.optString("type")) {
            "study" -> {
                // Reached only when data.type matched no branch above; the top-level content value
                // becomes extra_child_key, and the class's dtype and dtypeName fill the other
                // extras.
                context?.let { ctx ->
                    ctx.launch(Dispatchers.Main) {
                        Intent(context, FyhwtjLessonActivity::class.java).apply {
                            putExtra("extra_dtype", dtype)
                            putExtra("extra_id", dtypeName)
                            putExtra("extra_child_key", jo.optString("content"))
                            context.startActivity(this)
                        }
                    }
                }
            }
        }
    }

    /**
     * 获取活动信息
     */
    @JavascriptInterface
    @Throws(JSONException::class)
    fun getActiveInfo(cdata: String?) {
        LogHelper.logData("getActiveInfo cdata = ", cdata, WelderexLogApi, TAG)
        if (cdata == null) {
            return
        }
        val jo = JSONObject(cdata)
        jo.optJSONObject("data")
        val successCallback = jo.optString("successCallback")
        // optString returns an empty string for an absent key, so this test falls back to dtype
        // whenever domain is missing or empty.
        var domain: String? = jo.optString("domain")
        if (domain.isNullOrEmpty()) {
            domain = dtype  // 默认是本地的课程字典
        }

        val moduleInfo = ModuleConfigStore.getModuleIntroInfo(domain, baseViewModel?.getGson())

        val json = JSONObject()
        // Each broadcast field gets a default when null: text, font size and style become empty
        // strings and color becomes #E4504F; if the module info itself is null the reply is an
        // empty object.
        moduleInfo?.let {
            it.broadcastText?.let { text -> json.put("broadcastText", text) } ?: json.put("broadcastText", "")
            it.broadcastColor?.let { color -> json.put("broadcastColor", color) } ?: json.put("broadcastColor", "#E4504F")
            it.broadcastFontSize?.let { fontSize -> json.put("broadcastFontSize", fontSize) } ?: json.put("broadcastFontSize", "")
            it.broadcastFontStyle?.let { fontStyle -> json.put("broadcastFontStyle", fontStyle) } ?: json.put("broadcastFontStyle", "")
        }
        callJsMethod(successCallback, json)
    }

    /**
     * 打开其他链接
     */
    @JavascriptInterface
    @Throws(JSONException::class)
    fun openOtherUrl(cdata: String?) {
        LogHelper.logData("cdata = ", cdata, WelderexLogApi, TAG)
        if (cdata == null) {
            return
        }
        val jo = JSONObject(cdata)
        val data = jo.optJSONObject("data")
        jo.optString("successCallback")
        // "1" opens the trimmed url in the in-app web page viewer together with dtype; any other
        // value hands it to an external ACTION_VIEW handler.
        val isBuildIn: String = data.optString("isBuildIn") // 是否内置浏览器
        val url: String = data.optString("url").trim()

        if (isBuildIn == "1") {

            WelderexUserPolicyApi.showWebPage(context, url, null, dtype)

        } else {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            // An activity started from the application context needs FLAG_ACTIVITY_NEW_TASK,
            // because there is no calling task to join.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            BaseApplication.application.startActivity(intent)
        }
    }

    /**
     * 视频列表播放
     */
    @JavascriptInterface
    @Throws(JSONException::class)
    fun videoPlayer(cdata: String?) {
        // The network check runs before logging and parsing, so an offline call shows the error
        // even when cdata is null.
        if (!WelderexAppRequestApi.isNetworkAvailable(BaseApplication.application)) {
            ClipboardHelper.showNetworkError(context)
            return
        }
        LogHelper.logData("videoPlayer cdata = ", cdata, WelderexLogApi, TAG)
        if (cdata == null) {
            return
        }
        // Only the nested data object is read; a top-level successCallback is ignored and no reply
        // is sent.
        val jo = JSONObject(cdata).optJSONObject("data")
        val grant = jo.optString("grant")
        // Local value from the page; it shadows the class property and is what the player
        // receives.
        val dtype = jo.optString("dtype")
        jo.optString("wordId")
        val videoId = jo.optString("videoId")
        val canPlayVideoIds = jo.optJSONArray("canPlayVideoIds")
        val videoIdList = ArrayList<String>()
        val itemIdHash = HashMap<String, CourseContentDataInfo>()

        // Flattens a list of {wordId, videoIds} into an ordered id list and an id-to-word map,
        // e.g. [{"wordId":"w1","videoIds":["a","b"]}] gives list [a,b] with both ids mapping to
        // one model whose id is w1; a repeated video id appears twice in the list but maps to the
        // last word.
        if (canPlayVideoIds != null) {
            // 可播放的视频列表 JSON
            repeat (canPlayVideoIds.length()){
                val item = canPlayVideoIds.getJSONObject(it)
                val wordId = item.optString("wordId")
                val model = CourseContentDataInfo().apply {
                    id = wordId
                }
                // Items without a videoIds array are skipped entirely.
                val videoIds = item.optJSONArray("videoIds") ?: return@repeat
                repeat(videoIds.length()){ index ->
                    val id = videoIds.getString(index)
                    videoIdList.add(id)
                    itemIdHash[id] = model
                }
            }
        }

        // The starting videoId goes to the constructor; the continuous-play, lesson and show-info
        // flags are all set to "1".
        val info = VideoPlayExtraData(videoId).apply {
            this.grant = grant
            this.dtype = dtype
            isContinuousPlay = "1"
            this.videoIdList = videoIdList
            this.itemIdHash = itemIdHash
            isLesson = "1"
            isShowInfo = "1"
        }
        Intent(context, VideoPlayerActivity::class.java).apply {
            putExtra("extra_data", info)
            // Started for result with request code 2020; nothing happens when context is null.
            context?.startActivityForResult(this, 2020)
        }
    }

    /**
     * 应用内支付
     */
    @JavascriptInterface
    @Throws(JSONException::class)
    fun pay(cdata: String?) {
        LogHelper.logData("pay cdata = ", cdata, WelderexLogApi, TAG)
        if (cdata == null) {
            return
        }
        val jo = JSONObject(cdata)
        val data = jo.optJSONObject("data")
        val successCallback = jo.optString("successCallback")
        val grant = data.optString("grant")
        val dtypeName = data.optString("dtype")
        val needSubscribe = data.optString("needSubscribe")
        if (grant == null) {
            return
        }

        val moduleInfo = ModuleConfigStore.getModuleInfoByGrant(grant, baseViewModel?.getGson())
        // A null or blank confirm text skips the dialog and starts the purchase at once.
        val text = moduleInfo?.introInfo?.buyConfirmText.takeUnless { it.isNullOrBlank() }
        if (text != null) {
            // 存在请购买的弹窗
            ClipboardHelper.showCommonDialogWithConfirm(context, (moduleInfo?.introInfo?.buyConfirmText ?: ""), 1,  {
                // The listener carries the page's needSubscribe flag, dictionary and callback name
                // so it can subscribe and reply after payment.
                val listener = PurchaseResultCallback(needSubscribe, dtypeName, successCallback, this)
                baseViewModel?.startPurchaseFlow(context, grant, false, listener)
            })
            return
        }

        // 直接发起购买
        val listener = PurchaseResultCallback(needSubscribe, dtypeName, successCallback, this)
        baseViewModel?.startPurchaseFlow(context, grant, false, listener)
    }
}
