package cn.telleto.android.digitize.module.dict.ui

import android.os.Looper
import android.widget.EditText
import android.widget.TextView
import cn.telleto.android.digitize.FreshApplication
import cn.telleto.android.digitize.wys_modern_russian.R
import com.welderex.apiserver.LocalApiServer
import com.welderex.framework.api.WelderexAppEnvApi
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import welderex.hub.AppUrls
import java.io.File

/** The search screen translates a typed sentence through the server. */
@RunWith(RobolectricTestRunner::class)
class SearchTranslationTest {
    @get:Rule val fresh = FreshApplication()
    @get:Rule val folder = TemporaryFolder()
    private var server: LocalApiServer? = null

    @After
    fun tearDown() {
        server?.stop()
        System.clearProperty(AppUrls.SERVER_PROPERTY)
    }

    @Test
    fun aTypedSentenceShowsItsTranslation() {
        File(folder.root, "translations.json").writeText("""{"Я читаю книгу": "I am reading a book"}""")
        server = LocalApiServer.startForApp(folder.root)
        WelderexAppEnvApi.isAgreeWelderexProtocol = true
        val search = Robolectric.buildActivity(WordSearchActivity::class.java).setup().get()
        search.findViewById<EditText>(R.id.search_view).setText("Я читаю книгу")
        shadowOf(Looper.getMainLooper()).idle()
        search.findViewById<TextView>(R.id.btn_show_translation).performClick()
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20))
            val shown = search.translationFragment?.view?.findViewById<TextView>(R.id.tv_translate_result)?.text?.toString()
            if (shown == "I am reading a book") return
            Thread.sleep(10)
        }
        throw AssertionError("no translation shown")
    }
}
