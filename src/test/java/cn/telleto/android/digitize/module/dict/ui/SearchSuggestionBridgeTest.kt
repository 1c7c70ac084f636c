/*
 * Tests the bridge between the search screen's suggestion web page and the app. A word found by
 * uwid opens the word pages activity marked as coming from suggestions. A "bx" request opens a
 * content page twice, then shows the purchase dialog. A voice result feeds the suggestion page
 * just as typed text does, and on a pad layout each tapped suggestion turns the right pane's pager
 * to its word. Bridge methods are called directly, with the main looper run after each so posted
 * work happens. The pad test calls onPageFinished and onRequest itself, since Robolectric's
 * WebView runs no page script.
 */
package cn.telleto.android.digitize.module.dict.ui

import android.content.Intent
import android.os.Looper
import android.webkit.WebView
import android.widget.FrameLayout
import cn.telleto.android.digitize.FreshApplication
import cn.telleto.android.digitize.module.fulu.ui.FuluContentWebActivity
import cn.telleto.android.digitize.pojo.WordExtraInfo
import cn.telleto.android.digitize.repo.web.js.SuggestJsInterface
import cn.telleto.android.digitize.wys_modern_russian.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import android.widget.EditText
import cn.telleto.android.digitize.module.home.ui.MainPadActivity
import com.welderex.framework.constant.AppInputType
import cn.telleto.android.digitize.module.pad.HomeMainPadFragment
import org.json.JSONObject
import org.junit.Assert.assertTrue
import welderex.hub.LocalServerRule
import welderex.hub.freshHome
import welderex.hub.shownEntry
import welderex.hub.waitFor
import welderex.hub.touch
import welderex.hub.findShown
import android.view.View
import android.widget.TextView

/** The search screen's suggestion page: a tapped suggestion opens its word; discriminations are free twice a day. */
@RunWith(RobolectricTestRunner::class)
class SearchSuggestionBridgeTest {
    @get:Rule val fresh = FreshApplication()
    /**
     * LocalServerRule supplies the server the pad test hands to freshHome.
     */
    @get:Rule val server = LocalServerRule()

    @Test
    fun aTappedSuggestionOpensItsWordAndDiscriminationsAreFreeTwiceADay() {
        val app = RuntimeEnvironment.getApplication()
        val search = Robolectric.buildActivity(WordSearchActivity::class.java, Intent(app, WordSearchActivity::class.java)).setup().get()
        search.showSearchSuggestion("книга")
        shadowOf(Looper.getMainLooper()).idle()
        val page = search.suggestionFragment!!
        val web = page.requireView().findViewById<FrameLayout>(R.id.webview_content).getChildAt(0) as WebView
        // the bridge the page talks to is the one on its web view
        val bridge = shadowOf(web).getJavascriptInterface("android") as SuggestJsInterface
        assertEquals(page.suggestJsInterface, bridge)
        // Drains the activities started during setup, so the next read returns only what the
        // bridge starts.
        while (shadowOf(app).nextStartedActivity != null) { }

        bridge.findWordByUwid("""{"uwid":"1003","dtype":"8215"}""")
        shadowOf(Looper.getMainLooper()).idle()
        val word = shadowOf(app).nextStartedActivity
        assertEquals(WordPagesActivity::class.java.name, word.component!!.className)
        val extra = word.getParcelableExtra<WordExtraInfo>("extra_data")!!
        assertEquals("1003", extra.word_uwid)
        // page_from is "suggest", the mark for a word opened from suggestions.
        assertEquals("suggest", extra.page_from)

        // a discrimination ("bx") opens its page twice a day for free, then asks to buy
        repeat(2) {
            bridge.findWordByUwid("""{"uwid":"2001","type":"bx"}""")
            shadowOf(Looper.getMainLooper()).idle()
            val bx = shadowOf(app).nextStartedActivity
            assertEquals(FuluContentWebActivity::class.java.name, bx.component!!.className)
            // Each of the first two bx requests starts FuluContentWebActivity with page type 811.
            assertEquals(811, bx.getIntExtra("extra_page_type", 0))
        }
        assertNull(search.supportFragmentManager.findFragmentByTag("DialogPurchase"))
        bridge.findWordByUwid("""{"uwid":"2001","type":"bx"}""")
        shadowOf(Looper.getMainLooper()).idle()
        // On the third request nothing starts; the purchase dialog shows in its place.
        assertNull(shadowOf(app).nextStartedActivity)
        assertNotNull(search.supportFragmentManager.findFragmentByTag("DialogPurchase"))
    }

    @Test
    fun aSpokenWordIsSearchedLikeATypedOne() {
        val app = RuntimeEnvironment.getApplication()
        val intent = Intent(app, WordSearchActivity::class.java).putExtra("extra_search_type", 1)
        val search = Robolectric.buildActivity(WordSearchActivity::class.java, intent).setup().get()
        val panel = search.inputPanelFragment!!
        // Voice search makes the input panel default to TYPE_ASR.
        assertEquals(AppInputType.TYPE_ASR, panel.defaultInputType)
        // the panel opens on the screen's voice page; the speech engine hands its result to it
        val voice = panel.childFragmentManager.findFragmentById(R.id.content_input_panel) as VoiceInputFragment
        // The callback is called directly with the text a speech engine would deliver.
        voice.inputCallback!!("книга")
        shadowOf(Looper.getMainLooper()).idle()
        // The spoken key reaches the suggestion fragment as "extra_input_key", and the fragment
        // becomes visible.
        assertEquals("книга", search.suggestionFragment!!.requireArguments().getString("extra_input_key"))
        assertEquals(true, search.suggestionFragment!!.isVisible)
    }

    @Test
    @Config(qualifiers = "sw800dp-w1280dp-h800dp-xlarge-land")
    fun onAPadTappedSuggestionsShowTheirWordsInTheRightPaneOneAfterAnother() {
        val pad = freshHome(server, MainPadActivity::class.java)
        // The nav host holds exactly one child fragment, the pad home; single() throws otherwise.
        val home = pad.supportFragmentManager.findFragmentById(R.id.nav_home_host)!!.childFragmentManager.fragments.single() as HomeMainPadFragment
        val left = pad.wordSearchFragment
        val right = home.wordPageFragment
        // the search pane shows beside the right pane; the search box takes a touch
        touch(left.requireView().findViewById<EditText>(R.id.base_activity_middle_search))
        // the third looks книга up again: the shipped limits give a new user two new words a day
        for ((text, word) in listOf("книги" to "книга", "дом" to "дом", "книгу" to "книга")) {
            left.requireView().findViewById<EditText>(R.id.base_activity_middle_search).setText(text)
            var page: SearchSuggestionFragment? = null
            waitFor("the suggestions of $text") {
                // Each query may show a new suggestion fragment, so the visible one is found again
                // every time.
                page = left.childFragmentManager.fragments.filterIsInstance<SearchSuggestionFragment>().firstOrNull { it.isVisible }
                page != null
            }
            // Loading the page by hand makes the fragment pass the box's text to the view model.
            page!!.onPageFinished("https://localhost/index.html")
            waitFor("the page asking for $text") { left.getSearchViewModel().inputText == text }
            val answer = JSONObject(page!!.onRequest("https://localhost/paywebsugg.php?q=$text")!!.readBytes().toString(Charsets.UTF_8))
            // The first suggestion's first content entry gives the uwid to open.
            val uwid = answer.getJSONObject("data").getJSONArray("sugg").getJSONObject(0).getJSONArray("content").getString(0)
            page!!.suggestJsInterface!!.findWordByUwid("""{"uwid":"$uwid","dtype":"8215"}""")
            // the right pane's pager has room and turns to the word's page, which shows its entry
            var shown: WordPageFragment? = null
            waitFor("$word in the right pane") {
                val pager = right.binding!!.viewPager
                shown = right.pagerAdapter?.fragments?.get(uwid)
                // The pane must be visible, the pager laid out and turned to the uwid, and that
                // page's fragment shown with a height. The view model must also be querying the
                // same uwid.
                right.isVisible && pager.height > 0 && right.pagerAdapter!!.pages.getOrNull(pager.currentItem) == uwid &&
                    shown?.view?.isShown == true && shown!!.requireView().height > 0 && right.viewModel.currentQuery == uwid
            }
            assertTrue(shownEntry(shown!!).contains("\"word\":\"$word\""))
        }
        // the left tabs switch by touch: Index, then Search again
        val tabs = pad.findViewById<View>(R.id.tab_main_left)
        for ((title, page) in listOf("Index" to pad.englishSearchFragment, "Search" to left)) {
            // findShown returns the shown TextView whose text is the tab title; touch sends it a
            // tap.
            touch(findShown(tabs) { it is TextView && it.text == title }!!)
            waitFor("the $title tab's page") { pad.supportFragmentManager.findFragmentById(R.id.fl_main_left_content) == page && page.isVisible }
        }
        // and the box's suggestions show again: once loaded, the page asks for книгу
        var page: SearchSuggestionFragment? = null
        waitFor("the suggestions of книгу again") { page = left.childFragmentManager.fragments.filterIsInstance<SearchSuggestionFragment>().firstOrNull { it.isVisible }; page != null }
        page!!.onPageFinished("https://localhost/index.html")
        // The box keeps книгу across the tab switches, and the reloaded page asks for it again.
        assertEquals("книгу", left.getSearchViewModel().inputText)
    }
}
