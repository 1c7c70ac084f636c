/*
 * Robolectric tests of the book tab on the pad layout. fruitOnThePad builds the state every test
 * needs. It resets the database, saves account info, seeds the default books, installs a
 * dictionary of the given words and creates a book Fruit that holds them. It then opens
 * MainPadActivity, clicks the left strip's third tab, waits for the pager and the book list, taps
 * Fruit through the adapter's click listener and returns once the right pane lists words. Because
 * the panes sit inside child fragments, lookups go through all, which walks nested fragment
 * managers. Waits go through waitFor, which idles the main looper between tries. tapFruit is set
 * by fruitOnThePad, so a test may call it only after fruitOnThePad.
 */
package cn.telleto.android.digitize.module.collection.ui

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import cn.telleto.android.digitize.FreshApplication
import cn.telleto.android.digitize.databinding.FragmentCollectionWordsPadBindingImpl
import cn.telleto.android.digitize.module.home.ui.MainPadActivity
import cn.telleto.android.digitize.module.pad.CollectionWordsPadFragment
import cn.telleto.android.digitize.pojo.FavoriteCategory
import cn.telleto.android.digitize.repo.init.RepoInit
import cn.telleto.android.digitize.wys_modern_russian.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.android.material.tabs.TabLayout
import com.welderex.framework.api.WelderexAppAccountApi
import com.welderex.framework.repo.db.pojo.AppAccountInfo
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import welderex.hub.CollectionSubstanceSubitemOne
import welderex.hub.DatabaseProvider
import welderex.hub.DictCache
import welderex.hub.FavoriteCollectionRepo
import welderex.hub.findShown
import welderex.hub.installDictionary
import welderex.hub.touch

/** On a pad the left pane's book tab lists my word books; a tapped book's words show in the right pane. */
@RunWith(RobolectricTestRunner::class)
class CollectionPadTest {
    @get:Rule val fresh = FreshApplication()

    /**
     * Idles the main looper and returns the first non-null result of get. Otherwise it sleeps 20
     * ms and tries again. The deadline is checked only after get, so a value that arrives at the
     * last moment still counts. Past the 8 s deadline, the assertion fails with the message what
     * instead of hanging.
     */
    private fun <T> waitFor(what: String, get: () -> T?): T {
        val end = System.currentTimeMillis() + 8000
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            get()?.let { return it }
            assertTrue(what, System.currentTimeMillis() < end)
            Thread.sleep(20)
        }
    }

    /**
     * Depth-first and recursive: each fragment comes before the fragments of its own child
     * manager. For example, a pad fragment holding a word list yields the pad fragment first, then
     * the list.
     */
    private fun all(fm: FragmentManager): List<Fragment> = fm.fragments.flatMap { listOf(it) + all(it.childFragmentManager) }

    /**
     * Set by fruitOnThePad; calling it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var tapFruit: () -> Unit

    /** The pad home with the book Fruit holding [words] (uwid to word) shown on the right. */
    private fun fruitOnThePad(words: Map<String, String>): MainPadActivity {
        DatabaseProvider::class.java.getDeclaredField("database").apply { isAccessible = true }.set(DatabaseProvider, null)
        DatabaseProvider.schema = RepoInit::createTables
        WelderexAppAccountApi.saveUserInfo(AppAccountInfo().apply { uid = "42"; auth = "token" })
        RepoInit.initDefaultCollections()
        // Builds one JSON entry per word, keyed by its uwid, each with the word and a placeholder
        // definition, and installs them as the dictionary the book's rows look up.
        installDictionary(JSONObject(words.mapValues { (id, w) -> JSONObject("""{"uwid":"$id","word":"$w","chdef":"-"}""") }))
        // The !! fails the test at once if the book cannot be created; its fid then receives every
        // uwid in words.
        val fruit = FavoriteCollectionRepo.createCategory(1, "Fruit")!!.fid
        words.keys.forEach { FavoriteCollectionRepo.addCollectionWord2(1, fruit, it) }

        val pad = Robolectric.buildActivity(MainPadActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        // Clicks the child at index 2 of the left tab strip, the book tab named in the class
        // comment.
        pad.findViewById<ViewGroup>(R.id.tab_main_left).getChildAt(2).performClick()
        val pager = waitFor("no book pager") { pad.findViewById<ViewPager2?>(R.id.vp_scb_pad) }
        val list = waitFor("no book list") {
            // The pager is measured at exactly 800×1200 and laid out on every poll, so pages that
            // appeared since the last round get a size before their list is looked up.
            pager.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.EXACTLY))
            pager.layout(0, 0, 800, 1200)
            all(pad.supportFragmentManager).filterIsInstance<CollectionContentFragment>().firstOrNull()
                ?.view?.findViewById<RecyclerView>(R.id.recycle_view)?.adapter as? BaseQuickAdapter<*, *>
        }
        // Returns the listed names only once Fruit is among them; Fruit's index in that list is
        // the position passed to the tap.
        val names = waitFor("Fruit not listed") { list.data.map { (it as FavoriteCategory).name }.takeIf { "Fruit" in it } }
        // Invokes the adapter's item click listener directly with Fruit's position; the pager
        // serves only as the view argument the signature requires.
        tapFruit = { list.onItemClickListener!!.onItemClick(list, pager, names.indexOf("Fruit")) }
        tapFruit()
        // The right pane must show a non-empty word list before the pad is handed to the test.
        waitFor("no words on the right") { shownWords(pad)?.takeIf { it.isNotEmpty() } }
        return pad
    }

    /** The words the book's list on the right shows, null while it is not shown. */
    private fun shownWords(pad: MainPadActivity) = all(pad.supportFragmentManager).filterIsInstance<CollectionWordMainFragment>()
        .firstOrNull { it.isVisible }?.adapter?.data?.filterIsInstance<CollectionSubstanceSubitemOne>()?.map { it.favorite?.uwid }

    @Test
    @Config(qualifiers = "sw800dp-w1280dp-h800dp-xlarge-land")
    fun theBookTabListsMyBooksAndABookShowsItsWords() {
        // With one word in Fruit, the right pane lists exactly that uwid.
        val pad = fruitOnThePad(mapOf("100000001" to "apple"))
        assertEquals(listOf("100000001"), shownWords(pad))
        // the strip's Sentences shows the sentence books, and on the right the default one's sentences (as an oral lesson's Collect stores one); Words goes back
        // the sentence is the first of the shipped oral lessons, under its id as the structure names it
        val said = JSONObject(pad.assets.open("json/hfshyysc_studystructure.json").reader().readText()).getJSONArray("sub_id").getJSONObject(0)
            .getJSONArray("sub_id").getJSONObject(0).getJSONArray("sub_uwid").getString(0)
        // Stores the sentence text under the id taken from the shipped structure file, then adds
        // that id to the default book for type 5.
        DictCache.DictDao.saveSentence(said, JSONObject().put("uwid", said).put("word", "Здравствуйте!").put("chn", "Hello!").toString(), "")
        FavoriteCollectionRepo.addCollectionWord2(5, FavoriteCollectionRepo.getDefaultFid(5), said)
        val tabs = pad.findViewById<TabLayout>(R.id.tab_scb_pad)
        // The strip has exactly two tabs, in this order.
        assertEquals(listOf("Words", "Sentences"), List(tabs.tabCount) { tabs.getTabAt(it)!!.text.toString() })
        val pager = pad.findViewById<ViewPager2>(R.id.vp_scb_pad)
        /** The names in the book list the pager shows. */
        fun shownBooks(): List<String?>? {
            pager.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.EXACTLY))
            pager.layout(0, 0, 800, 1200)
            return (all(pad.supportFragmentManager).filterIsInstance<CollectionContentFragment>().firstOrNull { it.isResumed }
                ?.view?.findViewById<RecyclerView>(R.id.recycle_view)?.adapter as? BaseQuickAdapter<*, *>)?.data?.map { (it as FavoriteCategory).name }
        }
        // Switching to Sentences must show the default sentence book, and on the right exactly the
        // one stored sentence.
        tabs.getTabAt(1)!!.view.performClick()
        waitFor("no sentence books") { shownBooks()?.takeIf { pad.getString(R.string.collection_name_default_sentence_english) in it } }
        waitFor("no sentences on the right") { all(pad.supportFragmentManager).filterIsInstance<CollectionSentenceMainFragment>().firstOrNull { it.isVisible }
            ?.adapter?.data?.filterIsInstance<CollectionSubstanceSubitemOne>()?.map { it.favorite?.uwid }?.takeIf { it == listOf(said) } }
        // Switching back to Words lists Fruit again.
        tabs.getTabAt(0)!!.view.performClick()
        waitFor("no word books") { shownBooks()?.takeIf { "Fruit" in it } }
    }

    /** Edit and Move are clicked in code (binding_4, binding_5); theBooksToolbarOpensByTouch touches them. */
    @Test
    @Config(qualifiers = "sw800dp-w1280dp-h800dp-xlarge-land")
    fun backFromTheEditAndMovePagesShowsTheBooksListOfWhatIsLeft() {
        val pad = fruitOnThePad(mapOf("100000001" to "apple", "100000002" to "pear"))
        // single fails unless exactly one pad book fragment exists. toolbar(n) reads the binding's
        // private mboundView field of that index by reflection; 4 and 5 are Edit and Move, as the
        // test comment says.
        val book = all(pad.supportFragmentManager).filterIsInstance<CollectionWordsPadFragment>().single()
        fun toolbar(n: Int) = FragmentCollectionWordsPadBindingImpl::class.java.getDeclaredField("mboundView$n")
            .apply { isAccessible = true }.get(book.binding) as View
        toolbar(4).performClick()
        // Waits for the delete page with both of Fruit's words loaded.
        val edit = waitFor("no delete page") { book.substanceEditFragment?.takeIf { it.adapter?.data?.size == 2 } }
        val rows = edit.requireView().findViewById<RecyclerView>(R.id.content_rv).apply { measure(0, 0); layout(0, 0, 800, 1200) }
        // The first row's uwid is recorded before the row is checked, so the assertion below knows
        // which word went.
        val gone = edit.adapter!!.data[0].favorite!!.uwid!!
        rows.getChildAt(0).performClick()
        edit.requireView().findViewById<View>(R.id.tv_toolbar_right1).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.dialog_confirm_btn).performClick()
        // Leaves the delete page through its back arrow; the steps above have checked the first
        // row, deleted it and confirmed.
        edit.requireView().findViewById<View>(R.id.iv_back).performClick()
        // List minus an element keeps the order of what remains; for example, gone = 100000001
        // leaves [100000002].
        assertEquals(listOf("100000001", "100000002") - gone, waitFor("the back arrow shows no list") { shownWords(pad) })
        // Back returns to the book's list instead of closing the pad activity.
        assertFalse(pad.isFinishing)

        toolbar(5).performClick()
        waitFor("no move page") { book.substanceMoveFragment?.takeIf { it.isVisible } }
        // The deprecated call stands for the system back key, so the move page is left the second
        // way.
        @Suppress("DEPRECATION") pad.onBackPressed()
        assertEquals(listOf("100000001", "100000002") - gone, waitFor("the back key shows no list") { shownWords(pad) })
        assertFalse(pad.isFinishing)

        // deleting the book's last word shows its list again, empty
        toolbar(4).performClick()
        // One word is left now, so the page waits for a single row.
        val last = waitFor("no delete page") { book.substanceEditFragment?.takeIf { it.adapter?.data?.size == 1 } }
        last.requireView().findViewById<RecyclerView>(R.id.content_rv).apply { measure(0, 0); layout(0, 0, 800, 1200) }.getChildAt(0).performClick()
        last.requireView().findViewById<View>(R.id.tv_toolbar_right1).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.dialog_confirm_btn).performClick()
        // The list must be shown and empty, not null, after its last word is deleted.
        waitFor("the last delete shows no list") { shownWords(pad)?.takeIf { it.isEmpty() } }
        assertFalse(pad.isFinishing)
    }

    /** With pear marked mastered, the sort popup's familiarity choices show the book in Not mastered / Mastered groups. */
    @Test
    @Config(qualifiers = "sw800dp-w1280dp-h800dp-xlarge-land")
    fun theFamiliaritySortsGroupTheBookByMastered() {
        val pad = fruitOnThePad(mapOf("100000001" to "apple", "100000002" to "pear"))
        val book = all(pad.supportFragmentManager).filterIsInstance<CollectionWordsPadFragment>().first()
        // The visible word list is the one whose rows are sorted and grouped.
        val main = all(pad.supportFragmentManager).filterIsInstance<CollectionWordMainFragment>().first { it.isVisible }
        fun shownRows() = main.requireView().findViewById<RecyclerView>(R.id.content_rv).apply { measure(0, 0); layout(0, 0, 800, 1200) }
            .let { list -> (0 until list.childCount).map { list.getChildAt(it) } }
        // A row is either a group header with head_title or a word row with word_tv; each row
        // contributes whichever text it has.
        fun texts() = shownRows().mapNotNull { (it.findViewById<TextView?>(R.id.head_title) ?: it.findViewById<TextView?>(R.id.word_tv))?.text?.toString() }
        // Marks pear as mastered from its row's settings menu, so apple stays not mastered.
        shownRows().single { it.findViewById<TextView?>(R.id.word_tv)?.text.toString() == "pear" }.findViewById<View>(R.id.word_setting).performClick()
        main.popupWindowSecondary!!.contentView.findViewById<View>(R.id.collect_master_ll).performClick()
        // Starts at the visible TextView that shows the sort title and climbs its parents to the
        // first view with a click listener. Climbing stops when a parent is not a View, and first
        // throws if no such view is found.
        val sortControl = generateSequence(findShown(book.requireView()) { it is TextView && it.text.toString() == pad.getString(R.string.collection_sort_title) }) { it.parent as? View }.first { it.hasOnClickListeners() }
        val not = pad.getString(R.string.unmaster)
        val mastered = pad.getString(R.string.master)
        // Each pair is a radio button and the expected texts. Descending gives the Not mastered
        // header, apple, the Mastered header, pear. Ascending puts the groups in the opposite
        // order.
        for ((choice, order) in listOf(R.id.rb_sort_familiar_down to listOf(not, "apple", mastered, "pear"), R.id.rb_sort_familiar_up to listOf(mastered, "pear", not, "apple"))) {
            // The sort popup is opened again for each choice before the radio button is touched.
            touch(sortControl)
            touch(book.sortPopupWindow!!.contentView.findViewById(choice))
            // The failure message includes the texts currently shown, so a wrong order is visible.
            waitFor("the book in the order $order, shown ${texts()}") { texts().takeIf { it == order } }
        }
    }

    /** The book's toolbar opens by touch what it names; the phone's Manage and the guest's sign-in tip don't show. */
    @Test
    @Config(qualifiers = "sw800dp-w1280dp-h800dp-xlarge-land")
    fun theBooksToolbarOpensByTouch() {
        val pad = fruitOnThePad(mapOf("100000001" to "apple"))
        val book = all(pad.supportFragmentManager).filterIsInstance<CollectionWordsPadFragment>().first()
        // The visible TextView showing that string, or null if none is shown.
        fun shown(text: Int) = findShown(book.requireView()) { it is TextView && it.text.toString() == pad.getString(text) }
        fun control(text: Int) = generateSequence(shown(text)) { it.parent as? View }.first { it.hasOnClickListeners() }
        // Neither the Manage entry nor the sign-in tip is shown in the pad's book toolbar.
        assertNull(shown(R.string.title_manage))
        assertNull(shown(R.string.collect_login_tip))
        touch(control(R.string.collection_sort_title))
        assertTrue(book.sortPopupWindow!!.isShowing)
        book.sortPopupWindow!!.dismiss()
        touch(control(R.string.collection_show_title))
        assertTrue(book.settingPopupWindow!!.isShowing)
        book.settingPopupWindow!!.dismiss()
        // After Move opens its page, tapping Fruit again in the left pane brings back the book's
        // toolbar with Delete.
        touch(control(R.string.title_move))
        waitFor("the move page") { book.substanceMoveFragment?.isVisible?.takeIf { it } }
        tapFruit()
        waitFor("the book's toolbar") { shown(R.string.title_delete) }
        touch(control(R.string.title_delete))
        val edit = waitFor("the delete page") { book.substanceEditFragment?.takeIf { it.isVisible && it.adapter?.data.orEmpty().isNotEmpty() } }
        // Touching delete with no row checked shows a toast asking the user to choose something.
        touch(edit.requireView().findViewById(R.id.tv_toolbar_right1))
        assertEquals(pad.getString(R.string.please_choose_collection_substance), ShadowToast.getTextOfLatestToast())
    }
}
