package cn.telleto.android.digitize.module.set.ui

import android.content.Intent
import android.os.Looper
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.TextView
import cn.telleto.android.digitize.FreshApplication
import cn.telleto.android.digitize.module.dict.ui.FuluCkxxListRvFragment
import cn.telleto.android.digitize.module.dict.ui.FuluWordsListFragment
import cn.telleto.android.digitize.module.fulu.ui.FuluCkxxActivity
import cn.telleto.android.digitize.module.fulu.ui.FuluContentPageWebFragment
import cn.telleto.android.digitize.pojo.FuluCkxxData
import cn.telleto.android.digitize.pojo.FuluIndexInfo
import cn.telleto.android.digitize.wys_modern_russian.R
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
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

/** Reference pages: word discrimination lists (dtype 140 on pads), the verb table (142), reference info. */
@RunWith(RobolectricTestRunner::class)
class ReferencePagesTest {
    @get:Rule val fresh = FreshApplication()

    private fun waitFor(what: String, done: () -> Boolean) {
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20))
            if (done()) return
            Thread.sleep(10)
        }
        throw AssertionError("no $what")
    }

    private fun installPairs() {
        val intro = JSONObject().put("dtype", "140").put("key", "dcbw01").put("title", "Pairs")
        ModuleConfigStore.saveIntroData(mapOf("140" to "2051073"), mapOf("140" to intro.toString()))
        installDictionary(
            JSONObject()
                .put("dcbw01.fulu", JSONObject().put("id", "dcbw01").put("title", "Pairs"))
                .put("r_dcbw01.sugg", JSONArray(listOf("20000001", "20000002")))
        )
    }

    private fun wordsOf(activity: androidx.fragment.app.FragmentActivity): List<String?> {
        var list: FuluWordsListFragment? = null
        waitFor("word list") {
            list = activity.supportFragmentManager.fragments.filterIsInstance<FuluWordsListFragment>()
                .firstOrNull { (it.indexAdapter?.itemCount ?: 0) > 0 }
            list != null
        }
        return list!!.adapter.data!!.map { (it as FuluIndexInfo).uwid }
    }

    @Test
    fun theDiscriminationListShowsTheModulesWordsAndATappedPairFillsTheRightPane() {
        installPairs()
        // the pad screen of the home column of dtype 140 (internal to the app module)
        @Suppress("UNCHECKED_CAST")
        val pad = Class.forName("cn.telleto.android.digitize.module.sceneimage.ui.DiscriminationListPadActivity") as Class<androidx.fragment.app.FragmentActivity>
        val activity = Robolectric.buildActivity(pad).setup().get()
        assertEquals(listOf("20000001", "20000002"), wordsOf(activity))
        val list = activity.supportFragmentManager.fragments.filterIsInstance<FuluWordsListFragment>().first { (it.indexAdapter?.itemCount ?: 0) > 0 }
        list.adapter.onItemClickListener!!.onItemClick(1, android.view.View(activity))
        val right = activity.supportFragmentManager.fragments.filterIsInstance<FuluContentPageWebFragment>().single()
        waitFor("right pane on the tapped pair") { right.uwid == "20000002" }
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity)
    }

    @Test
    fun onAPhoneTheDiscriminationColumnOpensTheAppendixScreen() {
        installPairs()
        welderex.hub.DatabaseProvider.schema = cn.telleto.android.digitize.repo.init.RepoInit::createTables
        cn.telleto.android.digitize.repo.database.api.DatabaseApi.instance.addColumn(1, "140")
        val main = Robolectric.buildActivity(cn.telleto.android.digitize.module.home.ui.MainActivity::class.java).setup().get()
        val rows = welderex.hub.findHomeColumnFragment(main.supportFragmentManager)!!.requireView()
            .findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rv_home_column)
        var item: android.view.View? = null
        waitFor("special column") {
            rows.measure(0, 0); rows.layout(0, 0, 1000, 3000)
            item = rows.findViewById(R.id.fl_column_item)
            item != null
        }
        item!!.performClick()
        val open = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(cn.telleto.android.digitize.module.fulu.ui.FuluStudyActivity::class.java.name, open.component!!.className)
        val study = Robolectric.buildActivity(cn.telleto.android.digitize.module.fulu.ui.FuluStudyActivity::class.java, open).setup().get()
        assertEquals(listOf("20000001", "20000002"), wordsOf(study))
    }

    @Test
    fun theVerbTableShowsItsPageFromTheResourcePack() {
        java.io.File(AppConfig.assetDir, "8215.ui_resources/lanmu/table_verb").apply { mkdirs() }
            .resolve("word.html").writeText("<html><body>verbs</body></html>")
        // the intent the home special column of dtype 142 starts
        val intent = Intent(RuntimeEnvironment.getApplication(), WebShowActivity::class.java)
            .putExtra("extra_show_url", "https://localhost/lanmu/table_verb/word.html")
            .putExtra("extra_show_title", "Table verb").putExtra("extra_support_zoom", true).putExtra("extra_support_share", true)
        val page = Robolectric.buildActivity(WebShowActivity::class.java, intent).setup().get()
        val web = page.findViewById<FrameLayout>(R.id.webview_content).getChildAt(0) as WebView
        assertEquals("https://localhost/lanmu/table_verb/word.html", shadowOf(web).lastLoadedUrl)
        assertEquals("Table verb", page.findViewById<TextView>(R.id.tv_toolbar_title).text.toString())
        assertEquals("<html><body>verbs</body></html>", page.onRequest("https://localhost/lanmu/table_verb/word.html")!!.reader().readText())
    }

    @Test
    fun referenceInfoListsTheFirstPagesEntries() {
        installDictionary(JSONObject().put("ckxx01.fulu", JSONArray().put(JSONObject().put("key", "A")
            .put("list", JSONArray().put(JSONObject().put("uwid", "30000001").put("word", "Amur"))))))
        val activity = Robolectric.buildActivity(FuluCkxxActivity::class.java).setup().get()
        var rows: List<FuluCkxxData>? = null
        waitFor("reference rows") {
            rows = activity.supportFragmentManager.fragments.filterIsInstance<FuluCkxxListRvFragment>()
                .firstOrNull { it.arguments?.getInt("index_key") == 0 }?.adapter?.data?.map { it as FuluCkxxData }
            !rows.isNullOrEmpty()
        }
        assertEquals(listOf("A", "Amur"), rows!!.map { it.name ?: it.word })
    }
}
