/*
 * Checks, under Robolectric, that the shipped home's "Idiom stories" study column routes to
 * HomeModuleIdiomStoryWebActivity and that its WebView loads the list page. FreshApplication gives
 * each test a fresh app, and LocalServerRule gives it a local server. startShippedHome and
 * openStudyColumn drive the home to the column's intent, which is then built into a real activity.
 * The activity's onRequest is called directly to read what it returns for a URL, so the page and
 * story content are checked without running any page script.
 */
package cn.telleto.android.digitize.module.home.ui

import android.webkit.WebView
import android.widget.FrameLayout
import cn.telleto.android.digitize.FreshApplication
import cn.telleto.android.digitize.wys_modern_russian.R
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import welderex.hub.LocalServerRule
import welderex.hub.openStudyColumn
import welderex.hub.startShippedHome
import welderex.hub.waitFor

@RunWith(RobolectricTestRunner::class)
class HomeModuleIdiomStoryWebActivityTest {
    @get:Rule val fresh = FreshApplication()
    @get:Rule val server = LocalServerRule()

    @Test
    fun onTheShippedDataTheIdiomStoriesModuleShowsItsDownloadedListPage() {
        val main = startShippedHome(server)
        // the column editor's web study module (category 1) opens its list page
        val intent = openStudyColumn(main, "Idiom stories")
        assertEquals(HomeModuleIdiomStoryWebActivity::class.java.name, intent.component!!.className)
        val page = Robolectric.buildActivity(HomeModuleIdiomStoryWebActivity::class.java, intent).setup().get()
        val web = page.findViewById<FrameLayout>(R.id.webview_content).getChildAt(0) as WebView
        // The WebView loads asynchronously, so its last loaded URL is polled rather than asserted
        // once.
        waitFor("the list page") { shadowOf(web).lastLoadedUrl == "https://localhost/list.html" }
        // the page and its stories come from the stand-in through the lesson index the module sync stored
        assertTrue(page.onRequest("https://localhost/list.html")!!.reader().readText().contains("<title>Idiom stories</title>"))
        // The story data is requested under the module's id 5016 and parsed as an object whose
        // content array lists the stories in order.
        val stories = JSONObject(page.onRequest("https://localhost/5016.json")!!.reader().readText()).getJSONArray("content")
        assertEquals("Not all that glitters is gold", stories.getJSONObject(0).getString("title"))
    }
}
