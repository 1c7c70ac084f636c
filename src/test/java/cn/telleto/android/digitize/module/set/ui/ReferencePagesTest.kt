/*
 * Drives the reference screens from a newly set up home under Robolectric, with a local server
 * behind it. On the pad, the discrimination list loads a tapped pair into its right-hand web pane.
 * On the phone, the verb and symbol table columns open web pages, and the reference-info screen
 * has two tabbed lists. Each test first drains the application's started-activity queue, so every
 * later read of nextStartedActivity returns only the intent its own tap caused. It then builds
 * that screen by hand from the intent, because Robolectric records activity starts without
 * launching them. Loading that finishes later is awaited with waitFor polls.
 */
package cn.telleto.android.digitize.module.set.ui

import android.webkit.WebView
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import cn.telleto.android.digitize.FreshApplication
import cn.telleto.android.digitize.module.dict.ui.FuluCkxxListRvFragment
import cn.telleto.android.digitize.module.dict.ui.FuluWordsListFragment
import cn.telleto.android.digitize.module.fulu.ui.FuluCkxxActivity
import cn.telleto.android.digitize.module.fulu.ui.FuluContentPageWebFragment
import cn.telleto.android.digitize.module.fulu.ui.FuluContentWebActivity
import cn.telleto.android.digitize.module.home.ui.MainActivity
import cn.telleto.android.digitize.module.home.ui.MainPadActivity
import cn.telleto.android.digitize.databinding.ItemFuluCkxxRvLayoutBinding
import cn.telleto.android.digitize.pojo.DictWord
import cn.telleto.android.digitize.pojo.FuluCkxxData
import cn.telleto.android.digitize.pojo.FuluIndexInfo
import cn.telleto.android.digitize.wys_modern_russian.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import welderex.hub.AdapterListeners
import welderex.hub.ClickableTextSpan
import welderex.hub.LocalServerRule
import welderex.hub.freshHome
import welderex.hub.tapColumn
import welderex.hub.waitFor

/** Reference pages on the shipped data from a new user's home: the pad's discrimination list, the verb and symbol tables, reference info. */
@RunWith(RobolectricTestRunner::class)
class ReferencePagesTest {
    @get:Rule val fresh = FreshApplication()
    /**
     * freshHome takes this server, so the home's setup downloads are served locally.
     */
    @get:Rule val server = LocalServerRule()

    /**
     * This is a getter, so each use takes the shadow of the current application. The
     * started-activity queue lives on the application, so it catches starts made by any screen.
     */
    private val app get() = shadowOf(RuntimeEnvironment.getApplication())

    @Test
    @Config(qualifiers = "sw800dp-w1280dp-h800dp-xlarge-land")
    fun aPadsFirstRunInstallsTheDictionaryAndATappedPairFillsTheDiscriminationRightPane() {
        val pad = freshHome(server, MainPadActivity::class.java)
        // Each read of nextStartedActivity pops one intent. Looping until null throws away
        // whatever the home started during setup.
        while (app.nextStartedActivity != null) { }
        // Clicking the first tab in the right-hand strip switches to the home tab, whose fragment
        // is looked up next.
        pad.findViewById<android.view.ViewGroup>(R.id.tab_main_right).getChildAt(0).performClick()
        // single() fails unless the nav host holds exactly one child fragment.
        val home = pad.supportFragmentManager.findFragmentById(R.id.nav_home_host)!!.childFragmentManager.fragments.single() as cn.telleto.android.digitize.module.pad.HomeMainPadFragment
        var grid: RecyclerView? = null
        // The grid exists only once a visible child fragment of the home has its view, so the
        // lookup is retried until it finds one.
        waitFor("the study pane") { grid = home.childFragmentManager.fragments.firstOrNull { it.isVisible }?.view?.findViewById(R.id.rv_home_column); grid != null }
        tapColumn(grid!!, "Discrimination")
        @Suppress("UNCHECKED_CAST")
        val screen = Robolectric.buildActivity(Class.forName(app.nextStartedActivity.component!!.className) as Class<androidx.fragment.app.FragmentActivity>, app.nextStartedActivity).setup().get()
        // Comparing the class name as a string pins the pad variant of the discrimination list.
        assertEquals("cn.telleto.android.digitize.module.sceneimage.ui.DiscriminationListPadActivity", screen.javaClass.name)
        var list: FuluWordsListFragment? = null
        waitFor("the pairs") {
            // The list fragment counts only once its index adapter holds items. An adapter that is
            // not attached yet reads as 0 through the elvis.
            list = screen.supportFragmentManager.fragments.filterIsInstance<FuluWordsListFragment>().firstOrNull { (it.indexAdapter?.itemCount ?: 0) > 0 }
            list != null
        }
        // Position 1 must be an index entry with this uwid. The same position is clicked next, so
        // the right pane should come to show this pair.
        assertEquals("539951292", (list!!.adapter.data!![1] as FuluIndexInfo).uwid)
        // The adapter's click listener is called directly with a throwaway View, so no row needs
        // to be laid out.
        list!!.adapter.onItemClickListener!!.onItemClick(1, android.view.View(screen))
        val right = screen.supportFragmentManager.fragments.filterIsInstance<FuluContentPageWebFragment>().single()
        val web = right.requireView().findViewById<FrameLayout>(R.id.webview_content).getChildAt(0) as WebView
        // The wait checks both the fragment's uwid and the JavaScript last evaluated in its web
        // view, so a pane that shows an earlier pair does not pass.
        waitFor("the tapped pair in the right pane") { right.uwid == "539951292" && shadowOf(web).lastEvaluatedJavascript?.contains("говорить — сказать") == true }
        // The pane loads a fixed page. The pair reaches that page only through evaluated
        // JavaScript.
        assertEquals("https://localhost/lanmu/change/word.html", shadowOf(web).lastLoadedUrl)
        // a query typed, then the list paused and resumed: the emptied box filters nothing
        val search = screen.supportFragmentManager.fragments.filterIsInstance<cn.telleto.android.digitize.module.sceneimage.ui.DiscriminationListFragment>().single()
        // A query is typed, then setMaxLifecycle moves only this fragment down to STARTED and back
        // up to RESUMED.
        search.mBinding.searchInputLayout.tvSearchContent.setText("сказ")
        for (state in listOf(androidx.lifecycle.Lifecycle.State.STARTED, androidx.lifecycle.Lifecycle.State.RESUMED))
            screen.supportFragmentManager.beginTransaction().setMaxLifecycle(search, state).commitNow()
        // Idling the main looper runs posted work, so the LiveData value and the view visibility
        // are current before the asserts.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        // Even though "сказ" was typed, the query half of the result must be empty and the clear
        // button hidden after the resume.
        assertEquals("", search.viewModel.resultLiveData.value!!.second)
        assertEquals(android.view.View.GONE, search.mBinding.searchInputLayout.deleteInputBtn.visibility)
    }

    @Test
    fun theVerbAndSymbolColumnsShowTheirTablesFromTheResourcePack() {
        // The phone home (MainActivity), set up the same way as the pad test.
        val main = freshHome(server, MainActivity::class.java)
        while (app.nextStartedActivity != null) { }
        // Each pair holds a column title and a text that its table page must contain.
        for ((title, text) in listOf("Verb table" to "читаю", "Symbol table" to "soft sign")) {
            tapColumn(main.findViewById(R.id.rv_home_column), title)
            // WebShowActivity is in this test's package, so it needs no import.
            val page = Robolectric.buildActivity(WebShowActivity::class.java, app.nextStartedActivity).setup().get()
            assertEquals(title, page.findViewById<TextView>(R.id.tv_toolbar_title).text.toString())
            val web = page.findViewById<FrameLayout>(R.id.webview_content).getChildAt(0) as WebView
            // The page answers its own loaded URL through onRequest, and the stream must contain
            // the expected text. The !! fails if onRequest returns null for that URL.
            assertTrue(page.onRequest(shadowOf(web).lastLoadedUrl)!!.reader().readText().contains(text))
        }
    }

    @Test
    fun referenceInfoShowsBothListsSearchesAndOpensAnEntry() {
        val main = freshHome(server, MainActivity::class.java)
        while (app.nextStartedActivity != null) { }
        // The reference-info row starts FuluCkxxActivity, which is built from the popped intent.
        main.findViewById<android.view.View>(R.id.ll_home_referInfo).performClick()
        val screen = Robolectric.buildActivity(FuluCkxxActivity::class.java, app.nextStartedActivity).setup().get()
        // Pages are found by their "index_key" argument. The result is null until the pager has
        // created that page, so rows() also yields null until then.
        fun page(index: Int) = screen.supportFragmentManager.fragments.filterIsInstance<FuluCkxxListRvFragment>().firstOrNull { it.arguments?.getInt("index_key") == index }
        // Each row shows its name when set, otherwise its word. The expected lists mix group
        // headers and entries in display order.
        fun rows(index: Int) = page(index)?.adapter?.data?.map { (it as FuluCkxxData).let { r -> r.name ?: r.word } }
        waitFor("the people") { rows(0) == listOf("Writers", "Пушкин", "Толстой", "Scientists", "Менделеев") }
        // Typing into the shared search box filters page 0 down to the matching entry under its
        // own group header.
        screen.findViewById<EditText>(R.id.tv_search_content).setText("Толст")
        waitFor("the found person") { rows(0) == listOf("Writers", "Толстой") }
        // A child click on position 1, the remaining entry, must start the entry activity with
        // that entry's uwid as an extra.
        page(0)!!.adapter.itemChildClickListener!!.onItemChildClick(1, android.view.View(screen))
        // The intent is popped once and kept, because it is used for both asserts and for building
        // the entry screen.
        val open = app.nextStartedActivity
        assertEquals(FuluContentWebActivity::class.java.name, open.component!!.className)
        assertEquals("700000002", open.getStringExtra("extra_word_uwid"))
        // the entry's page asks for its data and gets the meaning too
        val entry = Robolectric.buildActivity(FuluContentWebActivity::class.java, open).setup().get()
        var content: FuluContentPageWebFragment? = null
        // The wait takes the first content fragment that has a view, because the web view is
        // looked up inside that view.
        waitFor("the entry's page") { content = entry.supportFragmentManager.fragments.filterIsInstance<FuluContentPageWebFragment>().firstOrNull { it.view != null }; content != null }
        val web = content!!.requireView().findViewById<FrameLayout>(R.id.webview_content).getChildAt(0) as WebView
        // getPageData is called on the page's JavaScript interface the way the page's script would
        // call it, with the opened entry as currentid.
        content!!.jsInterface!!.getPageData("""{"data":{"currentid":"700000002"}}""")
        waitFor("the entry's meaning") { shadowOf(web).lastEvaluatedJavascript?.contains("novelist, 1828-1910") == true }
        // the second tab: the places
        screen.findViewById<ViewPager2>(R.id.vp_fulu_ckxx).currentItem = 1
        waitFor("the places") { rows(1) == listOf("Cities", "Москва", "Казань", "Rivers", "Волга") }
        // an entry with two pronunciations shows each one's symbol, each to be played
        val adapter = page(1)!!.adapter
        // View type 1 is asked for, and a bare FrameLayout is enough of a parent to inflate the
        // row into.
        val holder = adapter.onCreateViewHolder(FrameLayout(screen), 1) as AdapterListeners.BindingHolder
        val binding = holder.binding as ItemFuluCkxxRvLayoutBinding
        // The item is built here with two pronunciations whose symbols are "a" and "b", so the
        // span layout can be checked exactly.
        adapter.bindItemView(binding, FuluCkxxData().apply { pron = listOf("a", "b").map { s -> DictWord.DictPronounce().apply { symbol = s } } }, holder)
        val symbols = binding.tvSymbol.text as android.text.Spanned
        // Each symbol gets a space on both sides and is followed by three spaces. Two symbols give
        // " a " + "   " + " b " + "   ", which is 12 characters.
        assertEquals(" a " + "   " + " b " + "   ", symbols.toString())
        // There is one ClickableTextSpan per pronunciation, so each symbol can be played on its
        // own.
        assertEquals(2, symbols.getSpans(0, symbols.length, ClickableTextSpan::class.java).size)
    }
}
