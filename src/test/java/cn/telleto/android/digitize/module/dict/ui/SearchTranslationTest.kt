package cn.telleto.android.digitize.module.dict.ui

import android.os.Looper
import android.widget.EditText
import android.widget.TextView
import cn.telleto.android.digitize.FreshApplication
import cn.telleto.android.digitize.wys_modern_russian.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import welderex.hub.LocalServerRule
import welderex.hub.TranslationDbAccess
import welderex.hub.touch
import welderex.hub.waitFor

/** The search screen translates a typed sentence through the server. */
@RunWith(RobolectricTestRunner::class)
class SearchTranslationTest {
    @get:Rule val fresh = FreshApplication()
    @get:Rule val server = LocalServerRule()

    @Test
    fun aTypedSentenceShowsItsTranslation() {
        translated()
        // the translation is stored with the server's reply, which reads back from the history
        waitFor("the stored reply") {
            TranslationDbAccess.getTranslationHistory(1)?.convertToTranslationInfo()?.data?.targetText == "I am reading a book"
        }
    }

    @Test
    fun theSentenceSpeakerPlaysTheSpokenSoundThenItsStoredPath() {
        val search = translated()
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(100, 0) }
        val players = mutableListOf<ShadowMediaPlayer>()
        ShadowMediaPlayer.setCreateListener { _, shadow -> players += shadow }
        val speaker = search.findViewById<android.view.View>(R.id.iv_sentence_tts)
        touch(speaker)
        waitFor("the spoken sound") { players.isNotEmpty() }
        // the speech stand-in's sound, fetched into a file whose path the translation keeps
        val path = TranslationDbAccess.getTtsText(search.translationFragment!!.translationId)!!
        assertTrue(path, java.io.File(path).length() > 44)
        assertEquals(DataSource.toDataSource(path), players[0].dataSource)
        touch(speaker)
        waitFor("the second play") { players.size == 2 }
        assertEquals(DataSource.toDataSource(path), players[1].dataSource)
        assertEquals(1, server.api.requestCounts["cms/tts.php"])
    }

    /** A new user's search screen, from the home search bar, showing the translation of a typed sentence. */
    private fun translated(): WordSearchActivity {
        // the stand-in's shipped translations, reached from a new user's home search bar
        val main = welderex.hub.freshHome(server, cn.telleto.android.digitize.module.home.ui.MainActivity::class.java)
        val app = shadowOf(org.robolectric.RuntimeEnvironment.getApplication())
        while (app.nextStartedActivity != null) { }
        main.findViewById<android.view.View>(R.id.tv_search_content).performClick()
        val search = Robolectric.buildActivity(WordSearchActivity::class.java, app.nextStartedActivity).setup().get()
        search.findViewById<EditText>(R.id.search_view).setText("Я читаю книгу")
        shadowOf(Looper.getMainLooper()).idle()
        search.findViewById<TextView>(R.id.btn_show_translation).performClick()
        waitFor("the translation") {
            search.translationFragment?.view?.findViewById<TextView>(R.id.tv_translate_result)?.text?.toString() == "I am reading a book"
        }
        return search
    }
}
