package cn.telleto.android.digitize.module.dict.ui

import android.content.Intent
import android.view.View
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.TextView
import cn.telleto.android.digitize.FreshApplication
import cn.telleto.android.digitize.pojo.WordExtraInfo
import cn.telleto.android.digitize.wys_modern_russian.R
import com.welderex.apiserver.LocalApiServer
import com.welderex.framework.api.WelderexAppEnvApi
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import welderex.hub.DictTextProcessor
import welderex.hub.LocalServerRule
import welderex.hub.WordHistoryDao
import welderex.hub.installDictionary
import welderex.hub.waitFor
import java.io.File

/** Dictionary jobs of issue 22: history, the page templates, sentences, quotas, missing words, voice input, camera keys. */
@RunWith(RobolectricTestRunner::class)
class DictionaryJobsTest {
    @get:Rule val fresh = FreshApplication()
    @get:Rule val server = LocalServerRule()

    @Before
    fun setUp() {
        File(server.root, "words.json").writeText("""{"1003": {"uwid": "1003", "word": "книга", "mean": "book", "audio": "kniga.mp3"}, "1008": {"uwid": "1008", "word": "спасибо", "mean": "thank you"}}""")
        File(LocalApiServer.SHIPPED_DATA, "sentences.json").copyTo(File(server.root, "sentences.json"))
        File(server.root, "files/audio/ru").mkdirs()
        File(server.root, "files/audio/ru/kniga.mp3").writeBytes(ByteArray(64) { 1 })
        WelderexAppEnvApi.isAgreeWelderexProtocol = true
        val dict = JSONObject()
        for ((id, w) in listOf("1003" to "книга", "1008" to "спасибо", "1009" to "дом")) dict.put(id, JSONObject().put("uwid", id).put("word", w).put("key", w))
        installDictionary(dict, "wys_ehhe_8012.dict")
    }

    /** The word page of [uwid] as a result tap opens it, once its lookup has answered. */
    private fun openWordPage(uwid: String): Pair<WordPagesActivity, WordPageFragment> {
        val extra = WordExtraInfo(uwid).apply { uwidIndex = 0; gtype = "8215" }
        val intent = Intent(RuntimeEnvironment.getApplication(), WordPagesActivity::class.java).putExtra("extra_data", extra)
        val activity = Robolectric.buildActivity(WordPagesActivity::class.java, intent).setup().get()
        waitFor("word page $uwid") { activity.pagerAdapter?.fragments?.get(uwid)?.view != null }
        return activity to activity.pagerAdapter!!.fragments[uwid]!!
    }

    /** Opens [uwid]'s page and runs what its template's script reports as it loads (tellNative). */
    private fun lookUp(uwid: String): String {
        val (activity, page) = openWordPage(uwid)
        waitFor("entry of $uwid") { activity.viewModel.pendingWords != null }
        val html = page.onRequest("https://localhost/index.html")!!.readBytes().toString(Charsets.UTF_8)
        page.jsInterface!!.tellNative(Regex("call\\('tellNative', '(.*?)'\\)").find(html)!!.groupValues[1])
        return html
    }

    @Test
    fun theWordPageShowsItsEntryAndLookupsFillTheHistoryNewestFirst() {
        server.start()
        val html = lookUp("1003")
        assertTrue(html.contains("\"mean\":\"book\"") && html.contains("<h2 id=\"word\">"))
        Thread.sleep(1100)
        lookUp("1008")
        // the home strip and the search screen's history read this list
        assertEquals(listOf("1008", "1003"), WordHistoryDao.queryHistory(0, 200, "8215"))

        val app = RuntimeEnvironment.getApplication()
        val history = Robolectric.buildActivity(LookupHistoryActivity::class.java, Intent(app, LookupHistoryActivity::class.java)).setup().get()
        waitFor("history list") { history.lookupEnglishFragment?.historyAdapter?.data?.size == 2 }
        assertEquals(listOf("1008", "1003"), history.lookupEnglishFragment!!.historyAdapter!!.data)
        // Edit opens the select-and-delete page
        history.findViewById<View>(R.id.tv_toolbar_right1).performClick()
        waitFor("edit page") { history.supportFragmentManager.fragments.any { it is LookupEnglishHistoryEditFragment && it.isVisible } }
    }

    @Test
    fun theSuggestionAndSentencePagesAreServedFromTheirTemplatesAndSentencesComeFromTheServer() {
        server.start()
        val app = RuntimeEnvironment.getApplication()
        val intent = Intent(app, SentenceSearchActivity::class.java).putExtra("extra_search_key", "книга")
        val search = Robolectric.buildActivity(SentenceSearchActivity::class.java, intent).setup().get()
        waitFor("sentence page") { search.homeFragment?.suggestionFragment?.isResumed == true }
        val page = search.homeFragment!!.suggestionFragment!!
        fun served(url: String) = page.onRequest(url)!!.readBytes().toString(Charsets.UTF_8)
        assertTrue(served("https://localhost/lanmu/chaju/chaju.html").contains("function requestSugg"))
        assertTrue(served("https://localhost/index.html").contains("findWordByUwid"))
        // what the sentence page asks for the key it is handed
        val found = JSONObject(served("https://localhost/paywebsugg.php?searchtype=chaju&q=книга"))
        assertEquals(1, found.getInt("state"))
        val sentences = found.getJSONObject("data").getJSONArray("chaju")
        assertEquals(listOf("Это интересная книга.", "Моя книга лежит дома."), (0 until sentences.length()).map { sentences.getJSONObject(it).getString("sentence") })
        // an unknown key gets the empty state
        assertEquals(5, JSONObject(served("https://localhost/paywebsugg.php?searchtype=chaju&q=zzz")).getInt("state"))
    }

    @Test
    fun aSoundPlaysFreeTwiceADayThenAsksToBuy() {
        server.start()
        val (activity, page) = openWordPage("1003")
        val web = page.jsInterface!!.webView as WebView
        // the page has shown its entry (and said so to its script) before the sound is asked for
        waitFor("entry") { activity.viewModel.pendingWords != null }
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        fun play(n: Int) = Thread { page.jsInterface!!.requestAudioUrl("""{"uwid":"1003","lang":"ru","type":"word","name":"kniga.mp3","extArgu":{"n":$n}}""") }.apply { start(); join() }
        for (n in 1..2) {
            play(n)
            waitFor("sound $n") { shadowOf(web).lastEvaluatedJavascript?.let { it.startsWith("onRequestAudioUrlSuccess(") && it.contains("\"n\":$n") } == true }
        }
        assertEquals(null, activity.supportFragmentManager.findFragmentByTag("DialogPurchase"))
        play(3)
        waitFor("purchase dialog") { activity.supportFragmentManager.findFragmentByTag("DialogPurchase") != null }
    }

    @Test
    fun aSuggestionsSoundPlaysFreeTwiceADayThenAsksToBuy() {
        server.start()
        val app = RuntimeEnvironment.getApplication()
        val search = Robolectric.buildActivity(WordSearchActivity::class.java, Intent(app, WordSearchActivity::class.java)).setup().get()
        search.showSearchSuggestion("книга")
        shadowOf(android.os.Looper.getMainLooper()).idle()
        val page = search.suggestionFragment!!
        val web = page.requireView().findViewById<FrameLayout>(R.id.webview_content).getChildAt(0) as WebView
        fun play(n: Int) = Thread { page.suggestJsInterface!!.requestAudioUrl("""{"uwid":"1003","lang":"ru","type":"word","name":"kniga.mp3","extArgu":{"n":$n}}""") }.apply { start(); join() }
        for (n in 1..2) {
            play(n)
            waitFor("sound $n") { shadowOf(web).lastEvaluatedJavascript?.let { it.startsWith("onRequestAudioUrlSuccess(") && it.contains("\"n\":$n") } == true }
        }
        assertEquals(null, search.supportFragmentManager.findFragmentByTag("DialogPurchase"))
        play(3)
        waitFor("purchase dialog") { search.supportFragmentManager.findFragmentByTag("DialogPurchase") != null }
    }

    @Test
    fun aWordTheServerLacksSaysSoAndTheDailyLimitAsksToBuy() {
        File(server.root, "limits.json").writeText("""{"limited_list": [], "daily_limits": 2}""")
        server.start()
        val (_, missing) = openWordPage("1009")
        waitFor("not found") { missing.requireView().findViewById<TextView>(R.id.tv_reload).isShown }
        assertEquals("No result for дом", missing.requireView().findViewById<TextView>(R.id.tv_reload).text.toString())
        openWordPage("1003")
        val (third, _) = openWordPage("1008")
        waitFor("purchase dialog") { third.supportFragmentManager.findFragmentByTag("DialogPurchase") != null }
    }

    @Test
    fun theVoicePageListensAndSaysWhenNothingIsRecognized() {
        val app = RuntimeEnvironment.getApplication()
        val intent = Intent(app, WordSearchActivity::class.java).putExtra("extra_search_type", 1)
        val search = Robolectric.buildActivity(WordSearchActivity::class.java, intent).setup().get()
        val voice = search.inputPanelFragment!!.childFragmentManager.findFragmentById(R.id.content_input_panel) as VoiceInputFragment
        waitFor("speech result") { (voice.view as TextView).text.toString() == "No speech was recognized" }
    }

    @Test
    fun cameraTextBecomesASearchKey() {
        // the camera's word view turns recognized text into a key (EnglishWordView.searchWords)
        assertEquals("книга", DictTextProcessor.TextTools.convertKey(RuntimeEnvironment.getApplication(), "книга"))
    }
}
