/*
 * Exercises the dictionary features against a LocalApiServer started for each test. Each test
 * builds a new user's home and searches words, then follows the data into several places: the
 * entry HTML, the lookup history in the database and the lists showing it, the audio and popup
 * bridges, the textbook index and the templates served to the web views. It also covers the daily
 * free limits, which end in a purchase dialog or an in-page activate panel. FreshApplication
 * resets the app per test, and stop() shuts the server and clears its system property. Most steps
 * poll with waitFor because results arrive from background work.
 */
package cn.telleto.android.digitize.module.dict.ui

import android.content.Intent
import android.view.View
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cn.telleto.android.digitize.FreshApplication
import cn.telleto.android.digitize.module.home.adapter.HomeHistoryWordAdapter
import cn.telleto.android.digitize.module.home.ui.MainActivity
import cn.telleto.android.digitize.pojo.StudyCategoryChildBean
import cn.telleto.android.digitize.pojo.WordIndexInfo
import cn.telleto.android.digitize.pojo.WordExtraInfo
import cn.telleto.android.digitize.widgets.dialog.DialogCommonSelectionList
import cn.telleto.android.digitize.widgets.dialog.DialogWordShowForChn
import cn.telleto.android.digitize.repo.database.api.DatabaseApi
import cn.telleto.android.digitize.wys_modern_russian.R
import com.welderex.apiserver.LocalApiServer
import com.welderex.framework.api.WelderexAppEnvApi
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import welderex.hub.AppUrls
import welderex.hub.DictTextProcessor
import welderex.hub.WordHistoryDao
import welderex.hub.newUserHome
import welderex.hub.nextStarted
import welderex.hub.searchWord
import welderex.hub.shownEntry
import welderex.hub.touch
import welderex.hub.waitFor
import welderex.hub.wordPage

/**
 * Dictionary jobs on the stand-in's shipped data, for a new user whose home has downloaded and
 * installed the dictionary package: search, index, history, sound, popup, missing words, the daily limit.
 */
@RunWith(RobolectricTestRunner::class)
class DictionaryJobsTest {
    @get:Rule val fresh = FreshApplication()

    /**
     * JUnit builds a new instance for each test method, so each test gets its own server and its
     * own request counts.
     */
    private val server = LocalApiServer.startForApp()

    @After
    fun stop() {
        server.stop()
        // Clears the property named by SERVER_PROPERTY so the next test does not inherit this
        // server's setting.
        System.clearProperty(LocalApiServer.SERVER_PROPERTY)
    }

    @Test
    fun aSearchedWordShowsItsEntryAndTheHistoryListsLookupsNewestFirst() {
        val main = newUserHome()
        var firstSearch: WordSearchActivity? = null
        // searchWord returns the search activity and the word page. The callback keeps this first
        // search activity, whose history tab is checked after the delete. The inflected form
        // "книги" still shows the entry for "книга".
        val page = searchWord(main, "книги") { firstSearch = it }.second
        // the entry has room on the page
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertTrue(page.requireView().findViewById<View>(R.id.swip_content_view).height > 0)
        // shownEntry returns the entry text the page received; the checks look for its word and
        // def fields.
        val html = shownEntry(page)
        assertTrue(html.contains("\"word\":\"книга\"") && html.contains("\"def\":\"book\""))
        // the history keeps seconds: the next lookup comes a second later
        Thread.sleep(1100)
        shownEntry(searchWord(main, "спасибо").second)
        // The history is read newest first: спасибо, the later lookup, before книга, as the uwids
        // 1008 and 1003.
        assertEquals(listOf("1008", "1003"), WordHistoryDao.queryHistory(0, 200, "8215"))
        // the home strip, the search tab and the history screen list them
        val strip = main.findViewById<RecyclerView>(R.id.home_history_recycleview).adapter as HomeHistoryWordAdapter
        waitFor("the home strip") { strip.data == listOf("1008", "1003") }
        main.findViewById<View>(R.id.tv_search_content).performClick()
        // Robolectric records started activities without launching them, so the search screen is
        // built from the recorded intent.
        val search = Robolectric.buildActivity(WordSearchActivity::class.java, nextStarted()).setup().get()
        waitFor("the search tab's history") { search.englishTabFragment?.historyFragment?.historyAdapter?.data == listOf("1008", "1003") }
        // a listed word opens again
        val tab = search.englishTabFragment!!.historyFragment!!.historyAdapter!!
        // Clicking position 0 opens the newest word, whose uwid rides in the WordExtraInfo under
        // "extra_data".
        tab.onItemClickListener!!.onItemClick(tab, View(search), 0)
        assertEquals("1008", nextStarted().getParcelableExtra<WordExtraInfo>("extra_data")!!.word_uwid)
        search.findViewById<View>(R.id.look_all_search_history).performClick()
        val history = Robolectric.buildActivity(LookupHistoryActivity::class.java, nextStarted()).setup().get()
        waitFor("the history screen") { history.lookupEnglishFragment?.historyAdapter?.data == listOf("1008", "1003") }
        // at a phone's size (Robolectric's 320x470 dp) the back arrow, title and Edit sit in a row above the list,
        // which opens at its newest row, its word on screen
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2))
        val screen = history.lookupEnglishFragment!!.requireView()
        val list = screen.findViewById<RecyclerView>(R.id.content_rv)
        // top() gives a view's y position in the window, so views in different parents can be
        // compared.
        fun top(v: View) = IntArray(2).also { v.getLocationInWindow(it) }[1]
        assertEquals("the list's scroll", 0, list.computeVerticalScrollOffset())
        val word = list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<TextView>(R.id.content_word)
        // The first row's word must lie wholly inside the list's visible bounds.
        assertTrue("the newest word on screen", top(word) >= top(list) && top(word) + word.height <= top(list) + list.height)
        // Each toolbar view's bottom edge must sit at or above the list's top.
        for (id in listOf(R.id.iv_back, R.id.tv_toolbar_title, R.id.tv_toolbar_right1)) assertTrue("${screen.resources.getResourceEntryName(id)} above the list", screen.findViewById<View>(id).let { top(it) + it.height } <= top(list))
        // where the newest is deleted
        val rows = history.findViewById<RecyclerView>(R.id.content_rv)
        var delete: View? = null
        // Each poll measures and lays out the list so that rows exist. findViewById returns the
        // first match in child order, which is the newest row's delete button.
        waitFor("a row's delete button") { rows.measure(0, 0); rows.layout(0, 0, 1000, 2000); rows.findViewById<View?>(R.id.history_item_delete).also { delete = it } != null }
        delete!!.performClick()
        // and drops from the home strip and the open search tab (the first, which takes the reload flag)
        val tabList = { firstSearch!!.englishTabFragment?.historyFragment?.historyAdapter?.data }
        // After deleting 1008, only 1003 is left in both lists.
        waitFor("the deleted lookup gone") { strip.data == listOf("1003") && tabList() == listOf("1003") }
        // Edit, Select all, Delete, Confirm empties them
        history.lookupEnglishFragment!!.requireView().findViewById<View>(R.id.tv_toolbar_right1).performClick()
        var edit: LookupEnglishHistoryEditFragment? = null
        // Edit adds a LookupEnglishHistoryEditFragment; the wait also checks that it lists the one
        // remaining lookup.
        waitFor("the edit list") { history.supportFragmentManager.fragments.filterIsInstance<LookupEnglishHistoryEditFragment>().firstOrNull().also { edit = it }?.getAdapter()?.data == listOf("1003") }
        edit!!.requireView().findViewById<View>(R.id.tv_toolbar_right1).performClick()
        edit!!.requireView().findViewById<View>(R.id.tv_toolbar_right2).performClick()
        // getLatestDialog returns the confirmation dialog opened by Delete.
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById<View>(R.id.dialog_confirm_btn).performClick()
        // tabList()?.isEmpty() == true counts a null adapter as not yet empty, so the wait keeps
        // polling.
        waitFor("the deleted lookups gone") { strip.data.isEmpty() && tabList()?.isEmpty() == true }
    }

    @Test
    fun theOpenSearchScreensHistoryTabListsEachLookupOnTopOnReturn() {
        val main = newUserHome()
        var search: WordSearchActivity? = null
        // The lambda reads the first row of the same search screen's history each time it is
        // called.
        val top = { search!!.englishTabFragment?.historyFragment?.historyAdapter?.data?.firstOrNull() }
        shownEntry(searchWord(main, "книга") { search = it }.second)
        waitFor("книга atop the search tab's history") { top() == "1003" }
        // the history keeps seconds: the next lookup comes a second later
        Thread.sleep(1100)
        // The second search starts from the open search screen itself, so its history must refresh
        // while that screen stays open.
        shownEntry(searchWord(search!!, "дом").second)
        waitFor("дом atop the search tab's history") { top() == "1006" }
        val rows = search!!.englishTabFragment!!.historyFragment!!.requireView().findViewById<RecyclerView>(R.id.history_recycleView)
        // A row height above zero shows the history list has laid out its rows.
        waitFor("the history's first row to have room") { (rows.getChildAt(0)?.height ?: 0) > 0 }
    }

    @Test
    fun aWordLookedUpTodayOpensAgainFromHistoryWithoutAnotherLookup() {
        val main = newUserHome()
        shownEntry(searchWord(main, "книга").second)
        val strip = main.findViewById<RecyclerView>(R.id.home_history_recycleview).adapter as HomeHistoryWordAdapter
        waitFor("the home strip") { strip.data == listOf("1003") }
        // Clicking the home strip's first row reopens книга in a new word page.
        strip.onItemClickListener!!.onItemClick(strip, View(main), 0)
        assertTrue(shownEntry(wordPage().second).contains("\"word\":\"книга\""))
        // the entry came from today's cache: one server lookup, one of the day's free lookups
        assertEquals(1, server.requestCounts["datacenter/centerdict.php"])
    }

    @Test
    fun aLongPressOnAWordOfTheHomeStripShowsItsMeaningInThePopup() {
        val main = newUserHome()
        shownEntry(searchWord(main, "книга").second)
        val list = main.findViewById<RecyclerView>(R.id.home_history_recycleview)
        var row: View? = null
        waitFor("книга in the home strip") {
            // The strip is measured and laid out on each poll so its row exists to read.
            list.measure(0, 0); list.layout(0, 0, 1000, 200)
            row = list.findViewHolderForAdapterPosition(0)?.itemView
            row?.findViewById<TextView>(R.id.tv_history_word)?.text?.toString() == "книга"
        }
        row!!.performLongClick()
        var meaning: TextView? = null
        waitFor("the popup's meaning") {
            // The popup is looked up by its tag "DialogWordShowSearch"; its list is laid out
            // before the first row's definition is read.
            val rows = main.supportFragmentManager.findFragmentByTag("DialogWordShowSearch")?.view?.findViewById<RecyclerView>(R.id.recycle_view)
            rows?.measure(0, 0); rows?.layout(0, 0, 1080, 1920)
            meaning = rows?.getChildAt(0)?.findViewById(R.id.tv_def)
            meaning != null
        }
        assertEquals("book", meaning!!.text.toString())
    }

    @Test
    fun aWordOfATextbookIndexShowsItsEntryAndIsFoundBySearch() {
        val main = newUserHome()
        // the book's words are found by the search
        assertTrue(shownEntry(searchWord(main, "один").second).contains("\"word\":\"один\""))
        waitFor("the textbooks the home syncs") { DatabaseApi.findBook("5100-t1") != null }
        val app = RuntimeEnvironment.getApplication()
        // "extra_default_tab" 1 opens the search screen on its index tab.
        val search = Robolectric.buildActivity(WordSearchActivity::class.java, Intent(app, WordSearchActivity::class.java).putExtra("extra_default_tab", 1)).setup().get()
        val tabs = search.englishTabFragment!!
        val grid = tabs.columnAdapter!!
        var book = -1
        // Records the grid position of book 5100-t1 once the grid has loaded it.
        waitFor("the book grid") { grid.data.indexOfFirst { (it as? StudyCategoryChildBean)?.bookInfo?.bookId == "5100-t1" }.also { book = it } >= 0 }
        // the book offers its units; the user picks Unit 1
        grid.onItemClickListener!!.onItemClick(grid, View(search), book)
        var units: DialogCommonSelectionList? = null
        waitFor("the book's units") { tabs.childFragmentManager.fragments.filterIsInstance<DialogCommonSelectionList>().firstOrNull().also { units = it } != null }
        // Item 1 is picked, and the title then names Unit 1.
        units!!.callback!!.onItemSelected(1)
        assertEquals("Showing: Book primary (lower)->Unit 1", search.findViewById<TextView>(R.id.tv_index_showing_title).text.toString())
        val words = tabs.wordsFragment!!.adapter
        // the unit's last word
        val last = { words.data.indexOfFirst { (it as? WordIndexInfo)?.uwid == "500000051" } }
        waitFor("the unit's words") { last() >= 0 }
        words.onItemClickListener!!.onItemClick(words, View(search), last())
        // Tapping the unit's last word, uwid 500000051, opens the entry for есть.
        assertTrue(shownEntry(wordPage().second).contains("\"word\":\"есть\""))
    }

    @Test
    fun aNewUsersIndexShowsTheDefaultBookWhoseWordsOpenTheirEntries() {
        newUserHome()
        waitFor("the textbooks the home syncs") { DatabaseApi.findBook("10004") != null }
        val app = RuntimeEnvironment.getApplication()
        val search = Robolectric.buildActivity(WordSearchActivity::class.java, Intent(app, WordSearchActivity::class.java).putExtra("extra_default_tab", 1)).setup().get()
        val tabs = search.englishTabFragment!!
        val title = search.findViewById<TextView>(R.id.tv_index_showing_title)
        assertEquals("Showing: Russian for Beginners", title.text.toString())
        // the book's words are listed before any unit is picked
        val words = tabs.wordsFragment!!.adapter
        // Ten index words show before any unit is chosen.
        waitFor("the book's words") { words.data.count { it is WordIndexInfo } == 10 }
        words.onItemClickListener!!.onItemClick(words, View(search), words.data.indexOfFirst { (it as? WordIndexInfo)?.uwid == "1003" })
        assertTrue(shownEntry(wordPage().second).contains("\"word\":\"книга\""))
        // the title offers the default book's units
        title.performClick()
        var units: DialogCommonSelectionList? = null
        waitFor("the book's units") { tabs.childFragmentManager.fragments.filterIsInstance<DialogCommonSelectionList>().firstOrNull().also { units = it } != null }
        // The unit picker's items come from the dialog's "extra_items" argument: "All" first, then
        // the book's two units.
        assertEquals(listOf("All", "Unit 1 Greetings", "Unit 2 Home and school"), units!!.requireArguments().getStringArrayList("extra_items"))
    }

    @Test
    fun aWordsSoundPlaysFreeTwiceADayThenAsksToBuy() {
        val (activity, page) = searchWord(newUserHome(), "книга")
        // Takes the name of the entry's first pron item, which is what the page would send back.
        val audio = Regex("\"pron\":\\[\\{\"name\":\"(.*?)\"").find(shownEntry(page))!!.groupValues[1]
        val web = page.jsInterface!!.webView as WebView
        // what the page's play button sends (on the bridge's own thread)
        fun play(n: Int) = Thread { page.jsInterface!!.requestAudioUrl("""{"uwid":"1003","lang":"ru","type":"word","name":"$audio","extArgu":{"n":$n}}""") }.apply { start(); join() }
        for (n in 1..2) {
            play(n)
            // Success shows as a call to onRequestAudioUrlSuccess that the web view evaluates with
            // the same n.
            waitFor("sound $n") { shadowOf(web).lastEvaluatedJavascript?.let { it.startsWith("onRequestAudioUrlSuccess(") && it.contains("\"n\":$n") } == true }
        }
        assertEquals(null, activity.supportFragmentManager.findFragmentByTag("DialogPurchase"))
        play(3)
        // The third play in a day brings up the purchase dialog.
        waitFor("purchase dialog") { activity.supportFragmentManager.findFragmentByTag("DialogPurchase") != null }
    }

    @Test
    fun aTappedWordOfTheEntryPopsUpItsMeaning() {
        val (activity, page) = searchWord(newUserHome(), "книга")
        // the page's script reports the text around the tap (on the bridge's own thread)
        Thread { page.jsInterface!!.popupDict("""{"action":"highLight","prevText":"Это интересная кни","nextText":"га."}""") }.apply { start(); join() }
        waitFor("popup") { activity.supportFragmentManager.findFragmentByTag("DialogWordShowForChn")?.view != null }
        val rows = (activity.supportFragmentManager.findFragmentByTag("DialogWordShowForChn") as DialogWordShowForChn).requireView().findViewById<RecyclerView>(R.id.recycle_view)
        var meaning: TextView? = null
        waitFor("the popup's word") {
            rows.measure(0, 0); rows.layout(0, 0, 1080, 1920)
            meaning = rows.getChildAt(0)?.findViewById(R.id.tv_def)
            meaning != null
        }
        assertEquals("book", meaning!!.text.toString())
        // its speaker shows and a touch plays the word's recording
        val sound = DataSource.toDataSource(AppUrls.buildAudioUrl("ru", "word.wav"))
        // Registers the sound's source with a 100 ms duration and no preparation delay, so a
        // player created for it can prepare.
        ShadowMediaPlayer.addMediaInfo(sound, ShadowMediaPlayer.MediaInfo(100, 0))
        val players = mutableListOf<ShadowMediaPlayer>()
        // Collects the shadow of every MediaPlayer created from here on, so the wait can find the
        // one playing the word.
        ShadowMediaPlayer.setCreateListener { _, shadow -> players += shadow }
        touch(rows.getChildAt(0).findViewById(R.id.play_sound))
        waitFor("the word's sound") { players.any { it.dataSource == sound } }
    }

    @Test
    fun aWordTheServerLacksSaysSoAndTheThirdLookupOfADayAsksToBuy() {
        val main = newUserHome()
        // a typed word of the dictionary package the server lacks
        val (_, missing) = searchWord(main, "ёж")
        // ёж exists in the installed dictionary package but not on the server, so the page shows
        // the no-result text.
        assertEquals("No result for ёж", missing.requireView().findViewById<TextView>(R.id.tv_reload).text.toString())
        searchWord(main, "книга")
        // ёж counts toward the day's lookups, so спасибо is the third.
        val (third, page) = searchWord(main, "спасибо")
        // the page on screen asks in place: its activate panel with the words free to look up, no purchase dialog
        assertTrue(page.requireView().findViewById<View>(R.id.ll_activate).isShown)
        // The activate panel is shown with at least one recommended word.
        assertTrue(page.requireView().findViewById<RecyclerView>(R.id.rc_recommend_word).adapter!!.itemCount > 0)
        assertEquals(null, third.supportFragmentManager.findFragmentByTag("DialogPurchase"))
    }

    @Test
    fun theSuggestionAndSentencePagesAreServedFromTheirTemplatesAndSentencesComeFromTheServer() {
        // The agreement flag is set before the activity is built.
        WelderexAppEnvApi.isAgreeWelderexProtocol = true
        val app = RuntimeEnvironment.getApplication()
        val intent = Intent(app, SentenceSearchActivity::class.java).putExtra("extra_search_key", "книга")
        val search = Robolectric.buildActivity(SentenceSearchActivity::class.java, intent).setup().get()
        waitFor("sentence page") { search.homeFragment?.suggestionFragment?.isResumed == true }
        val page = search.homeFragment!!.suggestionFragment!!
        // onRequest serves the page's request locally; the bytes are read as UTF-8 text.
        fun served(url: String) = page.onRequest(url)!!.readBytes().toString(Charsets.UTF_8)
        assertTrue(served("https://localhost/lanmu/chaju/chaju.html").contains("function requestSugg"))
        assertTrue(served("https://localhost/index.html").contains("findWordByUwid"))
        // what the sentence page asks for the key it is handed
        val found = JSONObject(served("https://localhost/paywebsugg.php?searchtype=chaju&q=книга"))
        // state 1 comes with the two sentences for книга.
        assertEquals(1, found.getInt("state"))
        val sentences = found.getJSONObject("data").getJSONArray("chaju")
        assertEquals(listOf("Это интересная книга.", "Моя книга лежит дома."), (0 until sentences.length()).map { sentences.getJSONObject(it).getString("sentence") })
        // an unknown key gets the empty state
        assertEquals(5, JSONObject(served("https://localhost/paywebsugg.php?searchtype=chaju&q=zzz")).getInt("state"))
    }

    @Test
    fun aSuggestionsSoundPlaysFreeTwiceADayThenAsksToBuy() {
        WelderexAppEnvApi.isAgreeWelderexProtocol = true
        val app = RuntimeEnvironment.getApplication()
        val search = Robolectric.buildActivity(WordSearchActivity::class.java, Intent(app, WordSearchActivity::class.java)).setup().get()
        search.showSearchSuggestion("книга")
        shadowOf(android.os.Looper.getMainLooper()).idle()
        val page = search.suggestionFragment!!
        // The suggestion page's WebView is the first child of its frame.
        val web = page.requireView().findViewById<FrameLayout>(R.id.webview_content).getChildAt(0) as WebView
        // Same as the entry-page test, but through the suggestion page's suggestJsInterface.
        fun play(n: Int) = Thread { page.suggestJsInterface!!.requestAudioUrl("""{"uwid":"1003","lang":"ru","type":"word","name":"word.wav","extArgu":{"n":$n}}""") }.apply { start(); join() }
        for (n in 1..2) {
            play(n)
            waitFor("sound $n") { shadowOf(web).lastEvaluatedJavascript?.let { it.startsWith("onRequestAudioUrlSuccess(") && it.contains("\"n\":$n") } == true }
        }
        assertEquals(null, search.supportFragmentManager.findFragmentByTag("DialogPurchase"))
        play(3)
        waitFor("purchase dialog") { search.supportFragmentManager.findFragmentByTag("DialogPurchase") != null }
    }

    @Test
    fun theVoicePageListensAndSaysWhenNothingIsRecognized() {
        val app = RuntimeEnvironment.getApplication()
        // "extra_search_type" 1 opens the search screen on voice input.
        val intent = Intent(app, WordSearchActivity::class.java).putExtra("extra_search_type", 1)
        val search = Robolectric.buildActivity(WordSearchActivity::class.java, intent).setup().get()
        val voice = search.inputPanelFragment!!.childFragmentManager.findFragmentById(R.id.content_input_panel) as VoiceInputFragment
        // The voice fragment's view is a TextView; the wait ends when it shows the no-speech
        // message.
        waitFor("speech result") { (voice.view as TextView).text.toString() == "No speech was recognized" }
    }

    @Test
    fun cameraTextBecomesASearchKey() {
        // the camera's word view turns recognized text into a key (EnglishWordView.searchWords)
        assertEquals("книга", DictTextProcessor.TextTools.convertKey(RuntimeEnvironment.getApplication(), "книга"))
    }
}
