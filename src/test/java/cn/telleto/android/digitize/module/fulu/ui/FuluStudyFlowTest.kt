package cn.telleto.android.digitize.module.fulu.ui

import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cn.telleto.android.digitize.FreshApplication
import cn.telleto.android.digitize.module.dict.ui.FuluWordsListFragment
import cn.telleto.android.digitize.module.dict.ui.WordPagesActivity
import cn.telleto.android.digitize.module.home.ui.MainActivity
import cn.telleto.android.digitize.pojo.FuluIndexInfo
import cn.telleto.android.digitize.pojo.WordExtraInfo
import cn.telleto.android.digitize.repo.web.js.WordPageJsInterface
import cn.telleto.android.digitize.widgets.dialog.DialogPurchase
import cn.telleto.android.digitize.wys_modern_russian.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import welderex.hub.LocalServerRule
import welderex.hub.freshHome
import welderex.hub.tapColumn
import welderex.hub.shownEntry
import welderex.hub.waitFor
import welderex.hub.wordPage

/** The discrimination appendix (module 140) on the shipped data, as a new user reaches it from the home. */
@RunWith(RobolectricTestRunner::class)
class FuluStudyFlowTest {
    @get:Rule val fresh = FreshApplication()
    @get:Rule val server = LocalServerRule()

    private val app get() = shadowOf(RuntimeEnvironment.getApplication())

    /** A new user's home column [title] opened: its study screen, its word list and the list's laid-out rows. */
    private fun openColumn(title: String): Triple<FuluStudyActivity, FuluWordsListFragment, RecyclerView> {
        val main = freshHome(server, MainActivity::class.java)
        while (app.nextStartedActivity != null) { }
        tapColumn(main.findViewById(R.id.rv_home_column), title)
        val study = Robolectric.buildActivity(FuluStudyActivity::class.java, app.nextStartedActivity).setup().visible().get()
        var list: FuluWordsListFragment? = null
        waitFor("the words of $title") {
            list = study.supportFragmentManager.fragments.filterIsInstance<FuluWordsListFragment>().firstOrNull { (it.indexAdapter?.itemCount ?: 0) > 0 }
            list != null
        }
        val rv = list!!.requireView().findViewById<RecyclerView>(R.id.rv_fulu_words)
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        rv.layout(0, 0, 480, 4000)
        return Triple(study, list!!, rv)
    }

    @Test
    fun theDiscriminationColumnListsItsPairsALockedOneAsksToBuyAndTheSearchFilters() {
        val (study, list, rv) = openColumn("Discrimination")
        // eleven pairs: word and meaning; the ten first are free, the eleventh is locked
        assertEquals(11, list.adapter.itemCount)
        val first = rv.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("знать — уметь", first.findViewById<TextView>(R.id.tv_key).text.toString())
        assertEquals("to know (a fact) / to know how", first.findViewById<TextView>(R.id.tv_define).text.toString())
        assertEquals(View.GONE, first.findViewById<View>(R.id.iv_point).visibility)
        val locked = rv.findViewHolderForAdapterPosition(10)!!.itemView
        assertEquals(View.VISIBLE, locked.findViewById<View>(R.id.iv_point).visibility)
        locked.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(app.nextStartedActivity)
        assertTrue(study.supportFragmentManager.findFragmentByTag("DialogPurchase") is DialogPurchase)
        // a free pair opens its word page
        first.performClick()
        val page = app.nextStartedActivity
        assertEquals(WordPagesActivity::class.java.name, page.component!!.className)
        assertEquals("539951291", page.getParcelableExtra<WordExtraInfo>("extra_data")!!.word_uwid)
        // the server's entry of the pair, whose compare data (bx) gives the page its Compare link
        val entry = org.json.JSONObject(Regex("var e = (.*);").find(shownEntry(wordPage(page).second))!!.groupValues[1])
        assertEquals("знать — уметь" to "539951291", entry.getString("word") to entry.getString("bx"))
        // the search keeps the pairs whose key holds the text
        study.findViewById<EditText>(R.id.tv_search_content).setText("слыш")
        waitFor("the found pair") { list.adapter.data?.map { (it as FuluIndexInfo).uwid } == listOf("539951296") }
        // the purchase sheet closed, the toolbar's back arrow closes the page as the device's back does
        (study.supportFragmentManager.findFragmentByTag("DialogPurchase") as DialogPurchase).requireDialog().findViewById<View>(R.id.iv_close).performClick()
        waitFor("the purchase sheet closed") { study.supportFragmentManager.findFragmentByTag("DialogPurchase") == null }
        (study.getBinding() as cn.telleto.android.digitize.databinding.ActivityFuluStudyBinding).includeToolbarLayout.ivBack.performClick()
        assertTrue(study.isFinishing)
    }

    @Test
    fun aScenePicturesWordOpensItsEntry() {
        // the Scenes card (module 103) lists вокзал, парк, рынок under their initials
        val rv = openColumn("Scene pictures").third
        (0 until rv.childCount).map { rv.getChildAt(it) }.single { it.findViewById<TextView?>(R.id.tv_key)?.text?.toString() == "вокзал" }.performClick()
        val entry = org.json.JSONObject(Regex("var e = (.*);").find(shownEntry(wordPage(app.nextStartedActivity).second))!!.groupValues[1])
        assertEquals("вокзал" to "railway station", entry.getString("word") to entry.getString("def"))
    }

    @Test
    fun aWordPagesCompareLinkShowsThePairAsAWebPage() {
        val main = freshHome(server, MainActivity::class.java)
        while (app.nextStartedActivity != null) { }
        // the word page's "Compare" link (tellNative type "bx") of a pair
        WordPageJsInterface(null, main).tellNative("""{"type":"bx","uwid":"539951296"}""")
        val web = Robolectric.buildActivity(FuluContentWebActivity::class.java, app.nextStartedActivity).setup().get()
        var page: FuluContentPageWebFragment? = null
        waitFor("the page") {
            page = web.supportFragmentManager.fragments.filterIsInstance<FuluContentPageWebFragment>().firstOrNull()
            page?.view?.findViewById<android.widget.FrameLayout>(R.id.webview_content)?.getChildAt(0)?.let { shadowOf(it as android.webkit.WebView).lastLoadedUrl } != null
        }
        val view = page!!.requireView().findViewById<android.widget.FrameLayout>(R.id.webview_content).getChildAt(0) as android.webkit.WebView
        assertEquals("https://localhost/lanmu/express/word.html", shadowOf(view).lastLoadedUrl)
        // the shipped page asks for its entry, and the app hands it the pair
        assertTrue(page!!.onRequest(shadowOf(view).lastLoadedUrl)!!.reader().readText().contains("currentid: '539951296'"))
        page!!.jsInterface!!.getPageData("""{"data":{"currentid":"539951296"}}""")
        waitFor("the pair's data") { shadowOf(view).lastEvaluatedJavascript?.contains("слушать — слышать") == true }
    }
}
