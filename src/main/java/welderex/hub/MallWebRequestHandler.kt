/*
 * Answers intercepted mall web requests with local or fetched bytes, and returns null when it has
 * nothing. handleWebRequest picks a source for each URL. When the mall is off, it serves the
 * disabled placeholder assets. Otherwise it re-issues mallconfig.php API calls, serves bundled
 * font assets, and then falls back to cached, downloaded or dictionary resources. goodsId and nid
 * are assigned from outside. They feed getgoodsinfo calls and the JSON that injectGoodsId2 writes
 * into goods pages, so they must be set before those pages load.
 */
package welderex.hub

import android.net.Uri

import cn.telleto.android.digitize.wys_modern_russian.R

import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.api.WelderexAppFileApi
import com.welderex.framework.api.WelderexAppLexiconApi
import com.welderex.framework.api.WelderexAppRequestApi
import com.welderex.framework.base.AppBaseApplication
import com.welderex.log.api.WelderexLogApi
import com.welderex.web.view.WelderexWebView

import java.io.ByteArrayInputStream

import org.json.JSONObject

/**
 * App级网页请求拦截：
 * 商城停用页、商城接口、字体文件及商城页面资源，
 * 并向商城页面注入 goods_id / nid。
 */
class MallWebRequestHandler() :AppWebRequestHandler() {

    // 日志TAG
    private val logTag by lazy { this::class.java.simpleName }
    // 注入页面的 goods_id
    public var goodsId: String? = null
    // 注入页面的 nid
    public var nid: String? = null

    /**
     * App级url拦截
     * @return 拦截得到的数据流，没有数据时返回null
     */
    public fun handleWebRequest(view: WelderexWebView?, requestUrl: String?): ByteArrayInputStream? {
        WelderexLogApi.debug(WebRequestHandlerBase.tag, "handlerAppWebRequest() url=$requestUrl")

        // Any urlData found is wrapped into stream at the end. A font stream is kept only when no
        // urlData was produced.
        var urlData: ByteArray? = null
        var stream: ByteArrayInputStream? = null
        when {
            // A null or empty URL skips every branch and returns null.
            requestUrl.isNullOrEmpty() -> {}
            !WelderexAppEnvApi.isWelderexMallEnable() -> {
                urlData = when {
                    // With the mall disabled, .png requests get the disabled image asset. Any
                    // other URL gets the disabled HTML page, with its placeholder replaced by the
                    // configured tips, or by the welderex_mall_disable string when the tips are
                    // empty.
                    requestUrl.endsWith(".png", true) ->
                        WelderexAppFileApi.getAssetFileBytes("html/ic_mall_disable.png")
                    else -> {
                        WelderexAppFileApi.getAssetFileText("html/welderex_mall_disable.html")?.run {
                            var remarks: String = WelderexAppEnvApi.getWelderexMallDisableTips()
                            if( remarks.isEmpty()) remarks = AppBaseApplication.getApplication().getString(R.string.welderex_mall_disable)
                            replace("welderex_mall_disable_placeholder", remarks, false)
                        }?.toByteArray()
                    }
                }
            }
            else -> {
                try {
                    when {
                        // mall js api
                        !requestUrl.startsWith("https://localhost")
                                && requestUrl.contains("mallconfig.php?") -> {
                            val uri = Uri.parse(requestUrl)
                            val action = uri.getQueryParameter("action")
                            val nid = uri.getQueryParameter("nid")
                            val goodslist = uri.getQueryParameters("goodslist")
                            val goodsIdParam = uri.getQueryParameter("goods_id")
                            val goodsId = goodsIdParam ?: this.goodsId
                            urlData = when (action) {
                                "gethomepage" -> {
                                    WelderexAppRequestApi.stringRequest(
                                        "mall.",
                                        "mallconfig.php?",
                                        MallHomePageParams
                                    )?.toByteArray()
                                }

                                "getnoticepage" -> {
                                    WelderexAppRequestApi.stringRequest(
                                        "mall.",
                                        "mallconfig.php?",
                                        MallNoticePageParams(nid, goodslist)
                                    )?.toByteArray()
                                }

                                "getgoodsinfo" -> {
                                    if (!goodsId.isNullOrEmpty()) {
                                        WelderexAppRequestApi.stringRequest(
                                            "mall.",
                                            "mallconfig.php?",
                                            MallGoodsInfoParams(goodsId)
                                        )?.toByteArray()
                                    } else null
                                }
                                else -> null
                            }
                            // With no data returned, ViewRunnable(view, 1) is posted to the view,
                            // and this request returns null.
                            if (urlData == null && view != null) view.post(ViewRunnable(view, 1))
                        }
                        // favicon
                        requestUrl.contains("favicon.ico") -> {}
                        else -> {
                            // font file
                            if (requestUrl.endsWith(".ttf", true)
                                    || requestUrl.endsWith(".otf", true)) {
                                val fontName = AssetUtils.getFileName(requestUrl)
                                stream = AssetUtils.openStream("font/$fontName") ?: AssetUtils.openStream("themes/font/$fontName")
                            }
                            // 页面资源：缓存、下载或 ui_resources 词典
                            if (stream == null) {
                                if (!requestUrl.startsWith("https://localhost/")) {
                                    urlData = MallResourceCache.instance.readCache(
                                        WelderexAppEnvApi.getAtypeId().toString(), requestUrl, false)
                                } else {
                                    val path = requestUrl.replace("https://localhost/", "", false)
                                    if (path != MallUrls.remoteFileFirst && path != MallUrls.remoteFileSecond
                                            && path != MallUrls.remoteFileThird && path != MallUrls.remoteFileFourth) {
                                        urlData = MallResourceCache.instance.readCache(
                                            WelderexAppEnvApi.getAtypeId().toString(), MallUrls.remoteBaseUrl + path, false)
                                    } else {
                                        val downloadUrl = MallUrls.remoteBaseUrl + path
                                        urlData = WelderexAppRequestApi.downloadFileRequest(downloadUrl)
                                        if (urlData != null) {
                                            MallResourceStore.save(WelderexAppEnvApi.getAtypeId().toString(), downloadUrl, urlData)
                                        } else {
                                            urlData = MallResourceCache.instance.readCache(
                                                WelderexAppEnvApi.getAtypeId().toString(), requestUrl, true)
                                        }
                                    }
                                    // Only localhost paths reach this fallback. It tries the
                                    // ui_resources dictionary named after the app type first, then
                                    // the one that also includes the gtype id, and looks up the
                                    // same stripped path.
                                    if (urlData == null) {
                                        val dict = WelderexAppLexiconApi.getADict(WelderexAppEnvApi.getAtypeName() + ".ui_resources")
                                            ?: WelderexAppLexiconApi.getADict(
                                                WelderexAppEnvApi.getAtypeName() + "_" + WelderexAppEnvApi.getGtypeId() + ".ui_resources")
                                        urlData = dict?.getResourceBytes(path)
                                    }
                                }
                                // 商城页面注入 goods_id / nid
                                val pageData = urlData
                                // Injection applies only to the three goods page URLs, and only
                                // when they have data and goodsId is non-empty. If decoding or
                                // injection throws, the error is logged and the original bytes are
                                // kept.
                                if ((requestUrl == MallUrls.goodsPageUrlFirst || requestUrl == MallUrls.goodsPageUrlThird
                                            || requestUrl == MallUrls.goodsPageUrlSecond)
                                        && pageData != null && !goodsId.isNullOrEmpty()) {
                                    val result = runCatching {
                                        injectGoodsId2(String(pageData, Charsets.UTF_8)).toByteArray(Charsets.UTF_8)
                                    }
                                    result.exceptionOrNull()?.let { WelderexLogApi.exception(logTag, it) }
                                    urlData = result.getOrDefault(pageData)
                                }
                            }
                        }
                    }
                } catch (e: Exception) {
                    // An exception anywhere above is logged. urlData keeps whatever value it had
                    // before the failure.
                    WelderexLogApi.exception(WebRequestHandlerBase.tag, e)
                }
                // Only on this enabled-mall path does a .png with no data still get an empty
                // stream instead of null.
                if (urlData == null && requestUrl.endsWith(".png", true)) {
                    stream = ByteArrayInputStream(ByteArray(0))
                }
            }
        }
        if (urlData != null) stream = ByteArrayInputStream(urlData)
        if (stream == null) WelderexLogApi.info(logTag, "[ms] handlerAppWebRequest() data null requestUrl=${requestUrl}")
        return stream
    }

    /**
     * Builds a JSON object with goods_id and, when non-empty, nid. Its text replaces the quoted
     * marker '##BASEOPTENVPARAM##', quotes included, so the page receives an object literal. For
     * example, goodsId "12" and nid "3" give {"goods_id":"12","nid":"3"}. If anything throws, the
     * page text is returned unchanged.
     */
    fun injectGoodsId2(url: String): String {
        return try {
            WelderexLogApi.error(logTag, "injectGoodsId() goodsId=$goodsId")
            JSONObject().apply {
                put("goods_id", goodsId)
                if(!nid.isNullOrEmpty()) put("nid", nid)
            }.toString().let { url.replace("'##BASEOPTENVPARAM##'", it, false) }
        } catch (e: Throwable) {
            WelderexLogApi.exception(logTag, e)
            url
        }
    }
}
