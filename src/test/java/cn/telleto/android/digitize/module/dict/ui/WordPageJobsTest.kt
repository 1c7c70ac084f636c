/*
 * Exercises the word page that a new user reaches by searching on the shipped data. The @Before
 * starts the local API server for the app. Most tests call searchWord on newUserHome to get the
 * search activity and the page. They then drive the page either through its JavaScript interface,
 * reading replies back from the WebView's last evaluated script, or through native buttons, whose
 * started intents are taken with nextStarted and built into activities. The last test instead
 * hosts the pad word fragment alone in a plain FragmentActivity to check that its pager survives a
 * detach and attach.
 */
package cn.telleto.android.digitize.module.dict.ui

import android.content.Intent
import android.view.View
import android.webkit.WebView
import android.widget.ImageView
import cn.telleto.android.digitize.FreshApplication
import cn.telleto.android.digitize.wys_modern_russian.R
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import com.welderex.apiserver.LocalApiServer
import welderex.hub.LocalServerRule
import welderex.hub.newUserHome
import welderex.hub.nextStarted
import welderex.hub.searchWord
import welderex.hub.waitFor

/** The word page of a word a new user searched on the shipped data: stroke order, web search and sharing. */
@RunWith(RobolectricTestRunner::class)
class WordPageJobsTest {
    @get:Rule val fresh = FreshApplication()
    @get:Rule val server = LocalServerRule()

    @Before
    fun setUp() {
        // Assigning server.api before each test body means every search below is served by this
        // instance, whose requestCounts the tests read.
        server.api = LocalApiServer.startForApp()
    }

    @Test
    fun theStrokeOrderComesFromTheServerToThePage() {
        val (_, page) = searchWord(newUserHome(), "книга")
        // the entry came from the server
        assertEquals(1, server.api.requestCounts["datacenter/centerdict.php"])
        // what the page's Stroke order button sends for its word
        page.jsInterface!!.getSvg("""{"data":{"key":"книга"},"successCallback":"showSvg"}""")
        val web = page.jsInterface!!.webView as WebView
        // The reply comes asynchronously, so the test polls until the last evaluated script starts
        // with the callback name.
        waitFor("stroke svg") { shadowOf(web).lastEvaluatedJavascript?.startsWith("showSvg(") == true }
        // Stripping "showSvg(" and the closing ")" leaves just the JSON object passed to the
        // callback.
        val sent = JSONObject(shadowOf(web).lastEvaluatedJavascript!!.removePrefix("showSvg(").removeSuffix(")"))
        assertEquals("книга", sent.getString("key"))
        assertTrue(sent.getString("svgText").contains("data-step=\"5\""))
        // its cache was looked up without a database error
        assertTrue(ShadowLog.getLogsForTag("AppResourceStore").isEmpty())
    }

    @Test
    fun theWebSearchButtonSearchesTheWordOnTheChosenSite() {
        val (activity, _) = searchWord(newUserHome(), "книга")
        // The click starts the web search activity, with the word carried as extra_word.
        activity.findViewById<View>(R.id.iv_net_view).performClick()
        val intent = nextStarted()
        assertEquals("книга", intent.getStringExtra("extra_word"))
        // Built from that intent, the activity loads the chosen engine's search at once, so
        // lastLoadedUrl is already set before any click.
        val search = Robolectric.buildActivity(NetSearchActivity::class.java, intent).setup().get()
        // the engines are named; the first, Google, is picked and searches the word as the page opens
        val google = search.findViewById<android.widget.RadioButton>(R.id.google_en)
        assertEquals("Google", google.text.toString())
        assertTrue(google.isChecked)
        assertEquals("https://www.google.com/search?q=книга", shadowOf(search.findViewById<WebView>(R.id.net_webview)).lastLoadedUrl)
        // Picking another radio button reloads the WebView with that engine's address for the same
        // word.
        search.findViewById<View>(R.id.wiki_en).performClick()
        assertEquals("https://en.m.wikipedia.org/wiki/книга", shadowOf(search.findViewById<WebView>(R.id.net_webview)).lastLoadedUrl)
    }

    @Test
    fun aTwoWordEntrysWebSearchEscapesTheSpace() {
        // Searching "добрый" opens the entry "добрый день", and that entry, not the typed text, is
        // what the web search receives.
        val (activity, _) = searchWord(newUserHome(), "добрый")
        activity.findViewById<View>(R.id.iv_net_view).performClick()
        val intent = nextStarted()
        assertEquals("добрый день", intent.getStringExtra("extra_word"))
        val search = Robolectric.buildActivity(NetSearchActivity::class.java, intent).setup().get()
        // the space would end the address; the letters go as they are
        assertEquals("https://www.google.com/search?q=добрый%20день", shadowOf(search.findViewById<WebView>(R.id.net_webview)).lastLoadedUrl)
    }

    @Test
    fun theContentButtonHidesTheWordsContentAndShowsItAgain() {
        val (activity, page) = searchWord(newUserHome(), "книга")
        val button = activity.findViewById<ImageView>(R.id.iv_content_show)
        val web = page.jsInterface!!.webView as WebView
        // told looks only at the last script, so each wait matches the latest settingDone call
        // carrying showContent "0" or "1".
        fun told(show: String) = shadowOf(web).lastEvaluatedJavascript?.let { it.startsWith("settingDone(") && it.contains("\"showContent\":\"$show\"") } == true
        // createdFromResId shows which drawable resource the button holds, so the two icons can be
        // told apart.
        assertEquals(R.drawable.ic_content_display, shadowOf(button.drawable).createdFromResId)
        button.performClick()
        // the button shows the content hidden, and the page is told so
        assertEquals(R.drawable.ic_content_hide, shadowOf(button.drawable).createdFromResId)
        waitFor("the page told to hide the content") { told("0") }
        button.performClick()
        assertEquals(R.drawable.ic_content_display, shadowOf(button.drawable).createdFromResId)
        waitFor("the page told to show the content") { told("1") }
    }

    @Test
    fun theShareButtonSharesTheWordsCardAsAPicture() {
        val (activity, page) = searchWord(newUserHome(), "книга")
        // This is the page's own share request, sent through tellNative for uwid 1003, as opposed
        // to the native share button used in the next test.
        page.jsInterface!!.tellNative("""{"type":"ts_share","uwid":"1003"}""")
        // The sheet is a fragment tagged DialogShareContent, and its view stays null until the
        // fragment has been created.
        waitFor("share sheet") { activity.supportFragmentManager.findFragmentByTag("DialogShareContent")?.view != null }
        val sheet = activity.supportFragmentManager.findFragmentByTag("DialogShareContent")!!.requireView()
        // The sheet is laid out at 1080 by 1920 before its channel button is clicked.
        sheet.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        sheet.layout(0, 0, 1080, 1920)
        sheet.findViewById<View>(R.id.share_by_weixin).performClick()
        // A drawable set on the QR code view marks the picture as composed.
        waitFor("QR code") { sheet.findViewById<android.widget.ImageView>(R.id.iv_qrcode).drawable != null }
        // The composed picture reaches the share stand-in, which puts it into the media store.
        assertEquals(1, shadowOf(activity.contentResolver).insertStatements.size)
    }

    @Test
    fun theShareButtonSendsTheWordCardToTheSystemShareSheet() {
        val (activity, _) = searchWord(newUserHome(), "книга")
        activity.findViewById<View>(R.id.iv_word_share).performClick()
        waitFor("share panel") { activity.supportFragmentManager.findFragmentByTag("DialogShareContent") != null }
        val panel = activity.supportFragmentManager.findFragmentByTag("DialogShareContent") as androidx.fragment.app.DialogFragment
        // The panel's content lives in the dialog's window, so the decor view is measured, and
        // AT_MOST lets the layout use its own measured height.
        val root = panel.dialog!!.window!!.decorView
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST))
        root.layout(0, 0, 1080, root.measuredHeight)
        // the channels are named
        assertEquals("WeChat", ((root.findViewById<android.view.ViewGroup>(R.id.share_by_weixin)).getChildAt(0) as android.widget.TextView).text.toString())
        root.findViewById<View>(R.id.share_by_system).performClick()
        // The system channel wraps its send in ACTION_CHOOSER, and peek leaves that intent queued
        // for the next line to take.
        waitFor("system share") { shadowOf(activity).peekNextStartedActivity()?.action == Intent.ACTION_CHOOSER }
        val send = shadowOf(activity).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        assertTrue(send.hasExtra(Intent.EXTRA_STREAM))
    }

    @Test
    fun thePadWordPageMadeAgainGetsAWorkingPager() {
        // A bare FragmentActivity hosts the pad fragment, so nothing but this test builds or
        // rebuilds it.
        val activity = Robolectric.buildActivity(androidx.fragment.app.FragmentActivity::class.java).setup().get()
        val page = WordPagePadFragment().apply { arguments = android.os.Bundle().apply { putString("uwid", "1003") } }
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, page).commitNow()
        // The first view's adapter is kept so that it can be compared with the one made after
        // reattaching.
        val first = page.binding!!.viewPager.adapter
        // another page replaces it and back comes a new view
        activity.supportFragmentManager.beginTransaction().detach(page).commitNow()
        activity.supportFragmentManager.beginTransaction().attach(page).commitNow()
        val pager = page.binding!!.viewPager
        // The rebuilt pager must have an adapter, a different one from the first view's, and the
        // same one the fragment exposes as pagerAdapter.
        assertTrue(pager.adapter != null && pager.adapter !== first && pager.adapter === page.pagerAdapter)
    }
}
