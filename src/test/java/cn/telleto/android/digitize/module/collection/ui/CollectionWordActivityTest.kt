/*
 * Robolectric tests of a word book page, run against a local API server. collectedBook starts the
 * server and builds a new user's home. It clicks Collection, skips started Intents until the
 * sign-on one, and signs in. For each of three uwids it opens the word page, waits for that word
 * and clicks the collect icon, then opens the default book. defaultBook follows the next started
 * Intents into the book list and then into CollectionWordActivity, and waits until three words
 * show. It sets book, which collectedBook's home must precede. The tests check sorting, hiding
 * meanings, mastered state that lasts, the row menu, moving, deleting and playing sounds. The last
 * test opens a sentence book built straight in the repository.
 */
package cn.telleto.android.digitize.module.collection.ui

import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import cn.telleto.android.digitize.FreshApplication
import cn.telleto.android.digitize.module.home.ui.MainActivity
import cn.telleto.android.digitize.repo.init.RepoInit
import cn.telleto.android.digitize.wys_modern_russian.R
import com.welderex.account.ui.WelderexSignOnActivity
import com.welderex.apiserver.LocalApiServer
import com.welderex.framework.api.WelderexAppAccountApi
import com.welderex.framework.repo.db.pojo.AppAccountInfo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import welderex.hub.AppUrls
import welderex.hub.CollectItemPopup
import welderex.hub.CollectionSubstanceSubitemOne
import welderex.hub.DatabaseProvider
import welderex.hub.DictCache
import welderex.hub.FavoriteCollectionRepo
import welderex.hub.LocalServerRule
import welderex.hub.newUserHome
import welderex.hub.touch
import welderex.hub.nextStarted
import welderex.hub.waitFor
import welderex.hub.wordPage

/**
 * A word book's page on the words a new user collected: signed in from the home's "Collection", the user stars
 * школа, дом and книга of the shipped dictionary, then opens "Collection" → the default book.
 */
@RunWith(RobolectricTestRunner::class)
class CollectionWordActivityTest {
    @get:Rule val fresh = FreshApplication()
    @get:Rule val server = LocalServerRule()

    /**
     * Set anew by every defaultBook call, so after a reopen it points at the new activity.
     */
    private lateinit var book: CollectionWordActivity

    /** The default book's page, listing the three starred words. */
    private fun collectedBook(): CollectionWordMainFragment {
        server.api = LocalApiServer.startForApp()
        val home = newUserHome()
        drain()
        home.findViewById<View>(R.id.ll_home_collection).performClick()
        // The click can start other activities first, so queued Intents are skipped until the
        // sign-on activity's.
        var signOn = nextStarted()
        while (signOn.component?.className != WelderexSignOnActivity::class.java.name) signOn = nextStarted()
        Robolectric.buildActivity(WelderexSignOnActivity::class.java, signOn).setup().get().signInButton.performClick()
        for (uwid in listOf(SCHOOL, HOUSE, BOOK)) {
            // Drains queued Intents before each word, so the word page found next belongs to this
            // word.
            drain()
            home.openWordDetail(uwid)
            val page = wordPage().first
            // The collect click must wait until the page shows this uwid; otherwise it could star
            // the wrong word.
            waitFor("the word $uwid") { page.currentUwid == uwid }
            page.findViewById<View>(R.id.iv_collect).performClick()
        }
        // home is stored before defaultBook, which clicks Collection on it.
        this.home = home
        return defaultBook()
    }

    private lateinit var home: MainActivity

    /**
     * Discards every queued started Intent; the loop body is empty and the condition does the
     * work.
     */
    private fun drain() { while (shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity != null) Unit }

    /** The home's "Collection" → the default book: its page once the three starred words show. */
    private fun defaultBook(): CollectionWordMainFragment {
        drain()
        home.findViewById<View>(R.id.ll_home_collection).performClick()
        val books = Robolectric.buildActivity(CollectionActivity::class.java, nextStarted()).setup().get()
        val name = books.getString(R.string.collection_name_default_scb_english)
        // The !! fails the test if the list has no first tab fragment.
        val list = books.firstTabFragment!!.requireView().findViewById<RecyclerView>(R.id.recycle_view)
        var row: View? = null
        // The matching row is kept in a variable outside the lambda so it can be clicked after the
        // wait ends.
        waitFor("the default book") {
            row = laidOut(list).firstOrNull { it.findViewById<TextView?>(R.id.info_name)?.text == name }
            row != null
        }
        row!!.performClick()
        book = Robolectric.buildActivity(CollectionWordActivity::class.java, nextStarted()).setup().get()
        val main = book.supportFragmentManager.fragments.filterIsInstance<CollectionWordMainFragment>().first()
        // Returns only when exactly three collected words are listed.
        waitFor("the collected words") { shown(main).size == 3 }
        return main
    }

    /**
     * Non-word items are filtered out, leaving only the uwids of collected word rows.
     */
    private fun shown(main: CollectionWordMainFragment) =
        main.adapter?.data.orEmpty().filterIsInstance<CollectionSubstanceSubitemOne>().map { it.favorite?.uwid }

    private fun laidOut(list: RecyclerView): List<View> {
        list.measure(0, 0); list.layout(0, 0, 1000, 3000)
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    /**
     * Only word rows carry word_define_tv; this skips other rows such as headers.
     */
    private fun wordRows(main: CollectionWordMainFragment) =
        laidOut(main.requireView().findViewById(R.id.content_rv)).filter { it.findViewById<View?>(R.id.word_define_tv) != null }

    /**
     * Opens the toolbar's manage popup, clicks the given entry, and idles so the page or dialog it
     * opens is ready.
     */
    private fun manage(main: CollectionWordMainFragment, row: Int) {
        main.requireView().findViewById<View>(R.id.tv_toolbar_right1).performClick()
        main.popupWindow!!.contentView.findViewById<View>(row).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun sortOrderReordersTheCollectedWordsAndHidingTheMeaningHidesIt() {
        val main = collectedBook()
        assertTrue("the word list has room", main.requireView().findViewById<View>(R.id.content_rv).height > 0)
        val before = shown(main)
        // Compared after sorting, so this checks only which definitions show, not their order.
        assertEquals(listOf("book", "house, home", "school").sorted(),
            wordRows(main).map { it.findViewById<TextView>(R.id.word_define_tv).text.toString() }.sorted())
        manage(main, R.id.collect_setting_sort_ll)
        val sort = book.supportFragmentManager.findFragmentByTag("DialogCollectionSortSetting") as DialogFragment
        (sort.dialog as AlertDialog).listView.performItemClick(null, 3, 3L)
        // Z to A: школа, книга, дом, which no newest-first order of the starred школа, дом, книга gives
        waitFor("the Z to A order") { shown(main) == listOf(SCHOOL, BOOK, HOUSE) }
        // The new order must differ from the one first shown.
        assertNotEquals(before, shown(main))

        manage(main, R.id.collect_setting_show_ll)
        val show = book.supportFragmentManager.findFragmentByTag("DialogCollectionSort") as DialogFragment
        (show.dialog as AlertDialog).listView.performItemClick(null, 1, 1L)
        val rows = wordRows(main)
        assertEquals(listOf(View.GONE, View.GONE, View.GONE), rows.map { it.findViewById<View>(R.id.word_define_tv).visibility })
        assertEquals(listOf(View.VISIBLE, View.VISIBLE, View.VISIBLE), rows.map { it.findViewById<View>(R.id.hide_define_hint).visibility })
    }

    @Test
    fun aWordMarkedMasteredStillShowsMasteredWhenTheBookIsOpenedAgain() {
        val main = collectedBook()
        // single fails unless exactly one row shows школа.
        fun school(page: CollectionWordMainFragment) = wordRows(page).single { it.findViewById<TextView>(R.id.word_tv).text.toString() == "школа" }
        school(main).findViewById<View>(R.id.word_setting).performClick()
        main.popupWindowSecondary!!.contentView.findViewById<View>(R.id.collect_master_ll).performClick()
        touch(main.requireView().findViewById(R.id.iv_back))
        // Touching the back arrow finishes the book activity.
        assertTrue("back leaves the book", book.isFinishing)
        // Reopening reassigns book and returns the new page's list.
        val again = defaultBook()
        assertEquals(ContextCompat.getColor(book, R.color.collection_remark_word), school(again).findViewById<TextView>(R.id.word_tv).currentTextColor)
        school(again).findViewById<View>(R.id.word_setting).performClick()
        // The row menu offers the unmaster action, which shows that the mastered mark was kept.
        assertEquals(book.getString(R.string.unmaster), again.popupWindowSecondary!!.contentView.findViewById<TextView>(R.id.collect_master_tv).text.toString())
    }

    @Test
    fun theRowMenuMarksACollectedWordMasteredAndThePositionToGoOnFrom() {
        val main = collectedBook()
        // Opens the settings menu of the first word row and returns that popup.
        fun rowMenu(): CollectItemPopup {
            wordRows(main)[0].findViewById<View>(R.id.word_setting).performClick()
            return main.popupWindowSecondary!!
        }
        val mastered = rowMenu()
        mastered.contentView.findViewById<View>(R.id.collect_master_ll).performClick()
        // After marking mastered, the repository holds familiarity level 4 for the selected word.
        assertEquals(4, FavoriteCollectionRepo.getFamiliarLevel(mastered.selectedId!!))
        val word = wordRows(main)[0].findViewById<TextView>(R.id.word_tv)
        assertEquals(ContextCompat.getColor(book, R.color.collection_remark_word), word.currentTextColor)

        val marked = rowMenu()
        // The second opening of the menu offers Mark my place.
        assertEquals("Mark my place", marked.contentView.findViewById<TextView>(R.id.collect_label_tv).text.toString())
        marked.contentView.findViewById<View>(R.id.collect_label_ll).performClick()
        // Waits until the adapter's current uwid equals the word the menu was opened for.
        waitFor("the marked position") { main.adapter?.currentUwid == marked.selectedId }
        // The marked row shows its label icon.
        assertEquals(View.VISIBLE, wordRows(main)[0].findViewById<View>(R.id.label_iv).visibility)
    }

    /** A finger on [at] (the row's centre, or a part of it) of [page]'s row [row] chooses that row: its box shows it; the list has the page. */
    private fun choose(page: CollectionSubstanceCheckFragment, row: Int, at: (View) -> View = { it }) {
        val list = page.requireView().findViewById<RecyclerView>(R.id.content_rv)
        shadowOf(Looper.getMainLooper()).idle()
        // The list must take more than half the page's height before a row is touched.
        assertTrue("the list has the page", list.height > page.requireView().height / 2)
        touch(at(list.getChildAt(row)))
        // Both the adapter's data and the row's CheckBox must show the row as checked.
        assertTrue(page.adapter!!.data[row].checked)
        assertTrue(list.getChildAt(row).findViewById<CheckBox>(R.id.content_check).isChecked)
    }

    @Test
    fun aCheckedCollectedWordMovesToABookMadeInTheMoveDialog() {
        val main = collectedBook()
        manage(main, R.id.collect_setting_move_ll)
        val move = book.moveFragment!!
        waitFor("the words to move") { (move.adapter?.data?.size ?: 0) == 3 }
        // The first two uwids are recorded before checking them, so the assertions know which
        // words moved.
        val chosen = move.adapter!!.data.take(2).map { it.favorite!!.uwid!! }
        choose(move, 0)
        // Row 0 is touched at its centre, row 1 on its checkbox, so both ways of choosing are
        // covered.
        choose(move, 1) { it.findViewById(R.id.content_check) }
        move.requireView().findViewById<View>(R.id.tv_toolbar_right1).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The move dialog is found through its fragment tag.
        val dialog = book.supportFragmentManager.findFragmentByTag("DialogMoveCollectionSubstance") as DialogFragment
        // A new book Fruit is made from inside the move dialog, through the same input dialog as
        // elsewhere.
        dialog.requireView().findViewById<View>(R.id.add_collection_btn).performClick()
        val input = ShadowDialog.getLatestDialog() as AlertDialog
        input.findViewById<EditText>(R.id.et_input)!!.setText("Fruit")
        input.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        val books = dialog.requireView().findViewById<RecyclerView>(R.id.collection_list)
        var fruit: View? = null
        waitFor("the new book") {
            fruit = laidOut(books).firstOrNull { it.findViewById<TextView>(R.id.collection_name).text.toString() == "Fruit" }
            fruit != null
        }
        // Selecting Fruit and confirming moves the checked words.
        fruit!!.performClick()
        dialog.requireView().findViewById<View>(R.id.sure_btn).performClick()
        val fid = FavoriteCollectionRepo.getCategoryList(1, "8215").first { it.name == "Fruit" }.fid
        // Fruit holds exactly the two chosen words, and book 50001 keeps only the third.
        assertEquals(chosen.toSet(), FavoriteCollectionRepo.getWordsInCategory(fid).toSet())
        assertEquals(setOf(SCHOOL, HOUSE, BOOK) - chosen, FavoriteCollectionRepo.getWordsInCategory(50001).toSet())
        touch(move.requireView().findViewById(R.id.iv_back))
        // Back from the move page shows the list again without the moved words.
        waitFor("the book's list without the moved words") { main.isVisible && shown(main).toSet() == setOf(SCHOOL, HOUSE, BOOK) - chosen }
        manage(main, R.id.collect_setting_delete_ll)
        // The back key on the delete page returns to the list instead of closing the activity.
        @Suppress("DEPRECATION") book.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue("the back key on the delete page shows the book's list", main.isVisible && !book.isFinishing)
    }

    @Test
    fun aCheckedCollectedWordIsDeletedFromTheBook() {
        val main = collectedBook()
        manage(main, R.id.collect_setting_delete_ll)
        val edit = book.editFragment!!
        waitFor("the words to delete") { (edit.adapter?.data?.size ?: 0) == 3 }
        // The first row's uwid is recorded before it is checked and deleted.
        val first = edit.adapter!!.data[0].favorite!!.uwid!!
        choose(edit, 0)
        edit.requireView().findViewById<View>(R.id.tv_toolbar_right1).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.dialog_confirm_btn).performClick()
        // Waits until the book holds two words, then checks which two remain.
        waitFor("the deleted word") { FavoriteCollectionRepo.getWordsInCategory(50001).size == 2 }
        assertEquals(setOf(SCHOOL, HOUSE, BOOK) - first, FavoriteCollectionRepo.getWordsInCategory(50001).toSet())
    }

    @Test
    fun tappingACollectedWordsPronunciationPlaysItsSoundAlsoWhenMastered() {
        val main = collectedBook()
        val url = DataSource.toDataSource(AppUrls.buildAudioUrl("ru", "word.wav"))
        // Registers media info for the URL, with a duration of 100 and a preparation delay of 0,
        // so the shadow player can prepare it.
        ShadowMediaPlayer.addMediaInfo(url, ShadowMediaPlayer.MediaInfo(100, 0))
        val players = mutableListOf<ShadowMediaPlayer>()
        // Records every player created from here on, so the one the click creates can be checked.
        ShadowMediaPlayer.setCreateListener { _, shadow -> players += shadow }
        // школа, whose page the user opened, marked Mastered from its row's settings icon
        fun school() = wordRows(main).single { it.findViewById<TextView>(R.id.word_tv).text.toString() == "школа" }
        school().findViewById<View>(R.id.word_setting).performClick()
        main.popupWindowSecondary!!.contentView.findViewById<View>(R.id.collect_master_ll).performClick()
        // Marking school mastered sets its familiarity level to 4 before the sound is tried.
        assertEquals(4, FavoriteCollectionRepo.getFamiliarLevel(SCHOOL))
        val sounds = school().findViewById<RecyclerView>(R.id.word_pronounce_rv)
        // The play button must have a height greater than zero, so it is really shown on the
        // mastered row.
        assertTrue(laidOut(sounds)[0].findViewById<View>(R.id.play_sound).height > 0)
        laidOut(sounds)[0].performClick()
        waitFor("the sound") { players.isNotEmpty() }
        // Exactly one player was created, and its data source is the expected URL.
        assertEquals(url, players.single().dataSource)
    }

    @Test
    fun aSentenceBookListsItsSentences() {
        // Builds the sentence book straight in the repository, with no server or sign-in. The
        // Intent carries the book's fid and name as extras.
        DatabaseProvider::class.java.getDeclaredField("database").apply { isAccessible = true }.set(DatabaseProvider, null)
        DatabaseProvider.schema = RepoInit::createTables
        WelderexAppAccountApi.saveUserInfo(AppAccountInfo().apply { uid = "42"; auth = "token" })
        val book = FavoriteCollectionRepo.createCategory(5, "Phrases")!!.fid
        FavoriteCollectionRepo.addCollectionWord2(5, book, "900000001")
        DictCache.DictDao.saveSentence("900000001", """{"uwid":"900000001","word":"Good morning","chdef":"早上好"}""", "G")
        val intent = Intent(RuntimeEnvironment.getApplication(), CollectionSentenceActivity::class.java)
            .putExtra("extra_item_id", book).putExtra("extra_item_name", "Phrases")
        val activity = Robolectric.buildActivity(CollectionSentenceActivity::class.java, intent).setup().get()
        val main = activity.mainFragment!!
        // Waits until the sentence page's adapter has data, then checks that the only row is the
        // stored sentence.
        waitFor("the sentence") { (main.adapter?.data?.size ?: 0) > 0 }
        assertEquals(listOf("900000001"), main.adapter!!.data.filterIsInstance<CollectionSubstanceSubitemOne>().map { it.favorite?.uwid })
    }

    /**
     * The uwids of книга, дом and школа in the shipped dictionary, the words collectedBook stars.
     */
    private companion object {
        const val BOOK = "1003"
        const val HOUSE = "1006"
        const val SCHOOL = "1007"
    }
}
