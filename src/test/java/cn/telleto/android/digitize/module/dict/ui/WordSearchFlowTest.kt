package cn.telleto.android.digitize.module.dict.ui

import android.os.Looper
import android.widget.EditText
import cn.telleto.android.digitize.FreshApplication
import cn.telleto.android.digitize.pojo.WordExtraInfo
import cn.telleto.android.digitize.wys_modern_russian.R
import com.welderex.apiserver.LocalApiServer
import org.junit.After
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

/** Looking up a word: type on the search screen, the suggestion page lists it, tapping it opens its word page. */
@RunWith(RobolectricTestRunner::class)
class WordSearchFlowTest {
    @get:Rule val fresh = FreshApplication()

    private lateinit var server: LocalApiServer

    @Before
    fun setUp() { server = LocalApiServer.startForApp() }

    @After
    fun tearDown() = server.stop()

    private fun idle(times: Int = 20) = repeat(times) {
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(10)
    }

    @Test
    fun typedWordIsSuggestedAndOpensItsWordPage() {
        val search = Robolectric.buildActivity(WordSearchActivity::class.java).setup().get()
        search.findViewById<EditText>(R.id.search_view).setText("кни")
        idle()
        val suggestion = search.suggestionFragment!!
        assertTrue(suggestion.isAdded)
        // The suggestion page asks for its list; the answer holds the words starting with the input.
        val list = suggestion.onRequest("https://localhost/paywebsugg.php?q=кни")!!.readBytes().toString(Charsets.UTF_8)
        assertTrue(list, list.contains("книга") && list.contains("книжка"))

        // The page reports the tapped word.
        suggestion.suggestJsInterface!!.findWordByUwid("""{"uwid":"1003"}""")
        idle()
        val next = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(WordPagesActivity::class.java.name, next.component!!.className)
        assertEquals("1003", next.getParcelableExtra<WordExtraInfo>("extra_data")!!.word_uwid)

        val page = Robolectric.buildActivity(WordPagesActivity::class.java, next).setup().get()
        repeat(300) { if (page.pagerAdapter!!.uwids.isEmpty()) idle(1) }
        assertEquals("1003", page.currentUwid)
        assertTrue(page.pagerAdapter!!.uwids.contains("1003"))
    }
}
