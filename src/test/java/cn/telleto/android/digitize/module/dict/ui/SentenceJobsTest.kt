package cn.telleto.android.digitize.module.dict.ui

import android.os.Looper
import android.widget.EditText
import cn.telleto.android.digitize.FreshApplication
import cn.telleto.android.digitize.repo.web.js.WordPageJsInterface
import cn.telleto.android.digitize.wys_modern_russian.R
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The sentence bank: a word page opens it on its word. */
@RunWith(RobolectricTestRunner::class)
class SentenceJobsTest {
    @get:Rule val fresh = FreshApplication()

    private fun waitFor(what: String, done: () -> Boolean) {
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20))
            if (done()) return
            Thread.sleep(10)
        }
        throw AssertionError("no $what")
    }

    @Test
    fun aWordPageOpensTheSentenceBankOnItsWord() {
        val app = RuntimeEnvironment.getApplication()
        val word = Robolectric.buildActivity(WordPagesActivity::class.java).setup().get()
        // the word page's script asks for sentences with the word
        WordPageJsInterface(word.viewModel, word).searchjukuByKey("""{"type":"juku","key":"книга"}""")
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(SentenceSearchActivity::class.java.name, intent.component!!.className)

        val search = Robolectric.buildActivity(SentenceSearchActivity::class.java, intent).setup().get()
        waitFor("sentence page") { search.homeFragment?.suggestionFragment?.isResumed == true }
        assertEquals("книга", search.findViewById<EditText>(R.id.search_view).text.toString())
        val page = search.homeFragment!!.suggestionFragment!!.view!!.findViewById<android.widget.FrameLayout>(R.id.webview_content).getChildAt(0) as android.webkit.WebView
        assertEquals("https://localhost/lanmu/chaju/chaju.html", shadowOf(page).lastLoadedUrl)
    }
}
