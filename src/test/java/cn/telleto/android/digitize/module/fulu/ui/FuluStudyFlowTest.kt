package cn.telleto.android.digitize.module.fulu.ui

import android.content.Intent
import android.os.Looper
import android.view.View
import cn.telleto.android.digitize.FreshApplication
import cn.telleto.android.digitize.module.dict.ui.FuluWordsListFragment
import cn.telleto.android.digitize.module.dict.ui.WordPagesActivity
import cn.telleto.android.digitize.pojo.FuluIndexInfo
import cn.telleto.android.digitize.pojo.WordExtraInfo
import cn.telleto.android.digitize.wys_modern_russian.R
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import cn.telleto.android.digitize.widgets.dialog.DialogPurchase
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import welderex.hub.AppConfig
import welderex.hub.ModuleConfigStore
import welderex.hub.installDictionary

/** Browsing a study appendix: the module opens on its word index, and a word opens its word page. */
@RunWith(RobolectricTestRunner::class)
class FuluStudyFlowTest {
    @get:Rule val fresh = FreshApplication()

    @Test
    fun appendixListsItsWordsAndOpensOne() {
        val intro = JSONObject().put("dtype", "109").put("key", "fla01").put("title", "Idioms").put("total", 2)
        ModuleConfigStore.saveIntroData(mapOf("109" to "2051073"), mapOf("109" to intro.toString()))
        installDictionary(
            JSONObject()
                .put("fla01.fulu", JSONObject().put("id", "fla01").put("title", "Idioms"))
                .put("r_fla01.sugg", JSONArray(listOf("20000001", "20000002")))
        )
        val intent = Intent(RuntimeEnvironment.getApplication(), FuluStudyActivity::class.java).putExtra("extra_fulu_key", "109")
        val activity = Robolectric.buildActivity(FuluStudyActivity::class.java, intent).setup().get()
        var list: FuluWordsListFragment? = null
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idle()
            list = activity.supportFragmentManager.fragments.filterIsInstance<FuluWordsListFragment>()
                .firstOrNull { (it.indexAdapter?.itemCount ?: 0) > 0 }
            if (list != null) return@repeat
            Thread.sleep(10)
        }
        val adapter = list!!.adapter
        assertEquals(listOf("20000001", "20000002"), adapter.data!!.map { (it as FuluIndexInfo).uwid })
        // Without sub-entries the tab bar is hidden.
        assertEquals(View.GONE, activity.findViewById<View>(R.id.tab_fulu).visibility)

        adapter.onItemClickListener!!.onItemClick(1, View(activity))
        val next = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(WordPagesActivity::class.java.name, next.component!!.className)
        assertEquals("20000002", next.getParcelableExtra<WordExtraInfo>("extra_data")!!.word_uwid)
    }

    @Test
    fun appendixRowsShowTheirWordsAndALockedOneAsksToBuy() {
        val intro = JSONObject().put("dtype", "107").put("key", "fla01").put("title", "Idioms")
        ModuleConfigStore.saveIntroData(mapOf("107" to "2051073"), mapOf("107" to intro.toString()))
        val words = (1..11).map { "2000010$it" }
        installDictionary(
            JSONObject().put("fla01.fulu", JSONObject().put("id", "fla01").put("title", "Idioms"))
                .put("r_fla01_A.sugg", JSONArray(words.take(10))).put("r_fla01_B.sugg", JSONArray(words.drop(10)))
                .put("200001011.bianxi", JSONObject().put("key", "ba").put("word", "bad").put("pos", "adj.").put("chn", "not good"))
        )
        val intent = Intent(RuntimeEnvironment.getApplication(), FuluStudyActivity::class.java).putExtra("extra_fulu_key", "107")
        val activity = Robolectric.buildActivity(FuluStudyActivity::class.java, intent).setup().visible().get()
        var list: FuluWordsListFragment? = null
        for (i in 0 until 300) {
            shadowOf(Looper.getMainLooper()).idle()
            list = activity.supportFragmentManager.fragments.filterIsInstance<FuluWordsListFragment>()
                .firstOrNull { (it.indexAdapter?.itemCount ?: 0) > 0 }
            if (list != null) break
            Thread.sleep(10)
        }
        val rv = list!!.requireView().findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rv_fulu_words)
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        rv.layout(0, 0, 480, 4000)
        // two section headers (A, B), each only as tall as its name
        val headerA = rv.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("A", headerA.findViewById<android.widget.TextView>(R.id.tv_hot_word_header).text.toString())
        assertTrue(headerA.height < 400)
        // the 11th word, past the ten free ones: its word, meaning and lock
        val row = rv.findViewHolderForAdapterPosition(12)!!.itemView
        assertEquals("bad", row.findViewById<android.widget.TextView>(R.id.tv_key).text.toString())
        assertEquals("not good", row.findViewById<android.widget.TextView>(R.id.tv_define).text.toString())
        assertEquals(View.VISIBLE, row.findViewById<View>(R.id.iv_point).visibility)
        assertEquals(View.GONE, rv.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(R.id.iv_point).visibility)
        row.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity)
        assertTrue(activity.supportFragmentManager.findFragmentByTag("DialogPurchase") is DialogPurchase)
    }

    @Test
    fun anEntryLinkShowsTheEntryAsAWebPage() {
        java.io.File(AppConfig.assetDir, "8215.ui_resources/lanmu/express").apply { mkdirs() }
            .resolve("word.html").writeText("<p>{{word}}</p>")
        // as a word page's discrimination ("bx") link opens it
        val intent = Intent(RuntimeEnvironment.getApplication(), FuluContentWebActivity::class.java)
            .putExtra("extra_word_uwid", "20000001").putExtra("extra_page_type", 811).putExtra("extra_page_from", 1)
        val activity = Robolectric.buildActivity(FuluContentWebActivity::class.java, intent).setup().get()
        var web: android.webkit.WebView? = null
        for (i in 0 until 300) {
            shadowOf(Looper.getMainLooper()).idle()
            web = activity.findViewById<android.widget.FrameLayout>(R.id.webview_content)?.getChildAt(0) as? android.webkit.WebView
            if (web?.let { shadowOf(it).lastLoadedUrl } != null) break
            Thread.sleep(10)
        }
        val url = shadowOf(web!!).lastLoadedUrl
        assertEquals("https://localhost/lanmu/express/word.html", url)
        val page = activity.supportFragmentManager.fragments.filterIsInstance<FuluContentPageWebFragment>().single()
        assertEquals("<p>20000001</p>", page.onRequest(url)!!.reader().readText())
    }
}
