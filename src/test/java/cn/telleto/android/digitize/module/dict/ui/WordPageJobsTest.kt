package cn.telleto.android.digitize.module.dict.ui

import android.content.Intent
import android.os.Looper
import android.view.View
import android.webkit.WebView
import cn.telleto.android.digitize.FreshApplication
import cn.telleto.android.digitize.pojo.WordExtraInfo
import cn.telleto.android.digitize.wys_modern_russian.R
import com.welderex.framework.api.WelderexAppEnvApi
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import welderex.hub.installDictionary
import java.io.File
import welderex.hub.LocalServerRule

/** The word page: its entry from the server, stroke order, web search and sharing. */
@RunWith(RobolectricTestRunner::class)
class WordPageJobsTest {
    @get:Rule val fresh = FreshApplication()
    @get:Rule val server = LocalServerRule()

    @Before
    fun setUp() {
        File(server.root, "words.json").writeText("""{"1003": {"uwid": "1003", "word": "книга", "pos": "n. f.", "def": "book"}}""")
        File(server.root, "svgs").mkdirs()
        File(server.root, "svgs/书.svg").writeText("<svg><path d=\"M0 0\"/></svg>")
        server.start()
        WelderexAppEnvApi.isAgreeWelderexProtocol = true
        installDictionary(JSONObject().put("1003", JSONObject().put("uwid", "1003").put("word", "книга").put("key", "книга").put("def", "book")))
    }

    private fun waitFor(what: String, done: () -> Boolean) {
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20))
            if (done()) return
            Thread.sleep(10)
        }
        throw AssertionError("no $what")
    }

    /** The word page as BaseActivity.openWordDetail opens it, once the entry has shown. */
    private fun openWordPage(uwid: String = "1003"): Pair<WordPagesActivity, WordPageFragment> {
        val extra = WordExtraInfo(uwid).apply { uwidIndex = 0; gtype = "8215" }
        val intent = Intent(RuntimeEnvironment.getApplication(), WordPagesActivity::class.java).putExtra("extra_data", extra)
        val activity = Robolectric.buildActivity(WordPagesActivity::class.java, intent).setup().get()
        waitFor("word entry") { activity.viewModel.pendingWords != null }
        return activity to activity.pagerAdapter!!.fragments[uwid]!!
    }

    @Test
    fun aWordsEntryComesFromTheServerAndIsServedToThePage() {
        val (_, page) = openWordPage()
        assertEquals(1, server.api.requestCounts["datacenter/centerdict.php"])
        // what the page's web view reads as it loads
        val served = page.onRequest("https://localhost/index.html")!!.readBytes().toString(Charsets.UTF_8)
        // the word page template with the entry in it
        assertTrue(served.contains("\"def\":\"book\"") && served.contains("tellNative"))
    }

    @Test
    fun theStrokeOrderComesFromTheServerToThePage() {
        val (_, page) = openWordPage()
        page.jsInterface!!.getSvg("""{"data":{"key":"书"},"successCallback":"showSvg"}""")
        val web = page.jsInterface!!.webView as WebView
        waitFor("stroke svg") { shadowOf(web).lastEvaluatedJavascript?.startsWith("showSvg(") == true }
        val sent = JSONObject(shadowOf(web).lastEvaluatedJavascript!!.removePrefix("showSvg(").removeSuffix(")"))
        assertEquals("书", sent.getString("key"))
        assertTrue(sent.getString("svgText").contains("<path"))
        // its cache was looked up without a database error
        assertTrue(ShadowLog.getLogsForTag("AppResourceStore").isEmpty())
    }

    @Test
    fun theWebSearchButtonSearchesTheWordOnTheChosenSite() {
        val (activity, _) = openWordPage()
        activity.findViewById<View>(R.id.iv_net_view).performClick()
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals("книга", intent.getStringExtra("extra_word"))
        val search = Robolectric.buildActivity(NetSearchActivity::class.java, intent).setup().get()
        search.findViewById<View>(R.id.wiki_en).performClick()
        assertEquals("https://en.m.wikipedia.org/wiki/книга", shadowOf(search.findViewById<WebView>(R.id.net_webview)).lastLoadedUrl)
    }

    @Test
    fun theShareButtonSharesTheWordsCardAsAPicture() {
        val (activity, page) = openWordPage()
        page.jsInterface!!.tellNative("""{"type":"ts_share","uwid":"1003"}""")
        waitFor("share sheet") { activity.supportFragmentManager.findFragmentByTag("DialogShareContent")?.view != null }
        val sheet = activity.supportFragmentManager.findFragmentByTag("DialogShareContent")!!.requireView()
        sheet.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        sheet.layout(0, 0, 1080, 1920)
        sheet.findViewById<View>(R.id.share_by_weixin).performClick()
        waitFor("QR code") { sheet.findViewById<android.widget.ImageView>(R.id.iv_qrcode).drawable != null }
        // The composed picture reaches the share stand-in, which puts it into the media store.
        assertEquals(1, shadowOf(activity.contentResolver).insertStatements.size)
    }

    @Test
    fun theShareButtonSendsTheWordCardToTheSystemShareSheet() {
        val (activity, _) = openWordPage()
        activity.findViewById<View>(R.id.iv_word_share).performClick()
        waitFor("share panel") { activity.supportFragmentManager.findFragmentByTag("DialogShareContent") != null }
        val panel = activity.supportFragmentManager.findFragmentByTag("DialogShareContent") as androidx.fragment.app.DialogFragment
        val root = panel.dialog!!.window!!.decorView
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST))
        root.layout(0, 0, 1080, root.measuredHeight)
        root.findViewById<View>(R.id.share_by_system).performClick()
        waitFor("system share") { shadowOf(activity).peekNextStartedActivity()?.action == Intent.ACTION_CHOOSER }
        val send = shadowOf(activity).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        assertTrue(send.hasExtra(Intent.EXTRA_STREAM))
    }

    @Test
    fun thePadWordPageMadeAgainGetsAWorkingPager() {
        val activity = Robolectric.buildActivity(androidx.fragment.app.FragmentActivity::class.java).setup().get()
        val page = WordPagePadFragment().apply { arguments = android.os.Bundle().apply { putString("uwid", "1003") } }
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, page).commitNow()
        val first = page.binding!!.viewPager.adapter
        // another page replaces it and back comes a new view
        activity.supportFragmentManager.beginTransaction().detach(page).commitNow()
        activity.supportFragmentManager.beginTransaction().attach(page).commitNow()
        val pager = page.binding!!.viewPager
        assertTrue(pager.adapter != null && pager.adapter !== first && pager.adapter === page.pagerAdapter)
    }
}
