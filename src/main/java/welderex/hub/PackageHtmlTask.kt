package welderex.hub

import android.util.Base64
import cn.telleto.android.digitize.module.training.ui.FytxWebViewFragment
import com.welderex.log.api.WelderexLogApi
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject

/**
 * Builds the lesson page of a [FytxWebViewFragment] and loads it: the page of the fragment's html
 * type ("lesson_list", "detail_first" …, see LessonWebLoader.buildPageParams) is read from the
 * theme's asset folder, and the page parameters and the page data (LessonWebLoader.buildPageJson)
 * are handed to it as `window.pageParams` / `window.pageData` before its own scripts run. The
 * page is loaded with the theme folder as its base, so its relative files resolve. [onLoaded]
 * runs once the page was handed to the web view; nothing is loaded when the page file is missing.
 */
class PackageHtmlTask(
    private val fragment: FytxWebViewFragment,
    private val onLoaded: (() -> Unit)?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val vm = fragment.viewModel
        val theme = vm.themeName
        val html = withContext(Dispatchers.IO) {
            try {
                val params = LessonWebLoader.buildPageParams(fragment.htmlType, fragment.autoUwid, theme)
                    ?: return@withContext null
                val page = params.optString("html").ifEmpty { return@withContext null }
                val template = vm.luaApi.value.loadLocalFile("themes_$theme", "$page.html")
                    ?.toString(Charsets.UTF_8)?.takeIf { it.isNotEmpty() } ?: return@withContext null
                val data = vm.buildPageJson(
                    fragment.unitId.orEmpty(), fragment.lessonId.orEmpty(),
                    fragment.unitType ?: theme, "", fragment.htmlType
                )
                inject(template, params, data)
            } catch (e: Exception) {
                WelderexLogApi.exception(WordAudioViewModel.logTag, e)
                null
            }
        } ?: return
        withContext(Dispatchers.Main) {
            val webView = fragment.webView ?: return@withContext
            webView.loadDataWithBaseURL(
                "file:///android_asset/themes_$theme/", html, "text/html", "utf-8", null
            )
            onLoaded?.invoke()
        }
    }

    private fun inject(template: String, params: JSONObject, data: JSONObject): String {
        fun literal(o: JSONObject) =
            "JSON.parse(decodeURIComponent(escape(atob('" +
                Base64.encodeToString(o.toString().toByteArray(Charsets.UTF_8), Base64.NO_WRAP) + "'))))"
        val script = "<script>window.pageParams=${literal(params)};window.pageData=${literal(data)};</script>"
        val head = template.indexOf("<head>", ignoreCase = true)
        return if (head >= 0) {
            template.substring(0, head + 6) + script + template.substring(head + 6)
        } else {
            script + template
        }
    }
}
