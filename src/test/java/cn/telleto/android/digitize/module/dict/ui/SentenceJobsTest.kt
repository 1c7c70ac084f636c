package cn.telleto.android.digitize.module.dict.ui

import android.widget.EditText
import cn.telleto.android.digitize.FreshApplication
import cn.telleto.android.digitize.wys_modern_russian.R
import com.welderex.apiserver.LocalApiServer
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import welderex.hub.LocalServerRule
import welderex.hub.newUserHome
import welderex.hub.nextStarted
import welderex.hub.searchWord
import welderex.hub.waitFor

/** The sentence bank: a word page opens it on its word and it shows the word's sentences. */
@RunWith(RobolectricTestRunner::class)
class SentenceJobsTest {
    @get:Rule val fresh = FreshApplication()
    @get:Rule val server = LocalServerRule()

    @Test
    fun aWordPageOpensTheSentenceBankOnItsWord() {
        server.api = LocalApiServer.startForApp()
        val (_, word) = searchWord(newUserHome(), "книга")
        // what the page's Example sentences button sends
        word.jsInterface!!.searchjukuByKey("""{"type":"juku","key":"книга"}""")
        val intent = nextStarted()
        assertEquals(SentenceSearchActivity::class.java.name, intent.component!!.className)

        val search = Robolectric.buildActivity(SentenceSearchActivity::class.java, intent).setup().get()
        waitFor("sentence page") { search.homeFragment?.suggestionFragment?.isResumed == true }
        assertEquals("книга", search.findViewById<EditText>(R.id.search_view).text.toString())
        // the input panel's action button reads its word
        assertEquals("Search", ((search.findViewById<android.view.ViewGroup>(R.id.keyboard_content).getChildAt(0) as android.view.ViewGroup).getChildAt(1) as android.widget.TextView).text.toString())
        val page = search.homeFragment!!.suggestionFragment!!.view!!.findViewById<android.widget.FrameLayout>(R.id.webview_content).getChildAt(0) as android.webkit.WebView
        assertEquals("https://localhost/lanmu/chaju/chaju.html", shadowOf(page).lastLoadedUrl)
        // what that page asks for: the word's sentences, not the word search's answer kept for the same text
        val asked = search.homeFragment!!.suggestionFragment!!.onRequest("https://localhost/paywebsugg.php?searchtype=chaju&q=книга")!!
        assertEquals(2, JSONObject(asked.readBytes().toString(Charsets.UTF_8)).getJSONObject("data").getJSONArray("chaju").length())

        // a word typed into the emptied box's input panel and sent with its button is searched there
        welderex.hub.touch(search.findViewById(R.id.iv_input_del))
        val panel = search.findViewById<android.view.ViewGroup>(R.id.keyboard_content).getChildAt(0) as android.view.ViewGroup
        (panel.getChildAt(0) as EditText).setText("дом")
        welderex.hub.touch(panel.getChildAt(1))
        assertEquals("дом", search.findViewById<EditText>(R.id.search_view).text.toString())
        waitFor("the sentence search") { shadowOf(page).lastEvaluatedJavascript.orEmpty().contains("requestSugg") && shadowOf(page).lastEvaluatedJavascript.contains("дом") }
        val sentences = search.homeFragment!!.suggestionFragment!!.onRequest("https://localhost/paywebsugg.php?searchtype=chaju&q=дом")!!
        assertEquals(2, JSONObject(sentences.readBytes().toString(Charsets.UTF_8)).getJSONObject("data").getJSONArray("chaju").length())
    }
}
