/*
 * Tests the word-book screen. It lists books and opens one, and syncs books to a local server and
 * back after the database is deleted. It sends nothing while signed out, collects a word into a
 * chosen book, and saves the book order when its dialog closes. The @Before step drops the cached
 * database connection, sets the full schema, signs in a user, and creates the default books plus a
 * type-1 book named "Verbs". openBooks polls until the screen's sync has ended and the first tab's
 * names pass a check. Several steps finish off the main thread, so the tests idle the main looper
 * and sleep inside bounded loops.
 */
package cn.telleto.android.digitize.module.collection.ui

import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import cn.telleto.android.digitize.FreshApplication
import cn.telleto.android.digitize.pojo.FavoriteCategory
import cn.telleto.android.digitize.repo.init.RepoInit
import cn.telleto.android.digitize.repo.network.NetworkApi
import cn.telleto.android.digitize.wys_modern_russian.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.welderex.framework.api.WelderexAppAccountApi
import com.welderex.framework.repo.db.pojo.AppAccountInfo
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import welderex.hub.DatabaseProvider
import welderex.hub.ClipboardHelper
import welderex.hub.FavoriteCollectionRepo
import android.widget.TextView
import com.welderex.framework.api.WelderexAppEnvApi
import welderex.hub.LocalServerRule
import welderex.hub.LocalPreference
import android.view.View
import cn.telleto.android.digitize.widgets.dialog.DialogBookSort
import org.json.JSONObject

@RunWith(RobolectricTestRunner::class)
class CollectionActivityTest {
    @get:Rule val fresh = FreshApplication()

    @Before
    fun signedInWithBooks() {
        // Resetting the connection and schema before any repo call makes the default books and
        // "Verbs" go into this test's own database.
        DatabaseProvider::class.java.getDeclaredField("database").apply { isAccessible = true }.set(DatabaseProvider, null)
        DatabaseProvider.schema = RepoInit::createTables
        WelderexAppAccountApi.saveUserInfo(AppAccountInfo().apply { uid = "42"; auth = "token" })
        RepoInit.initDefaultCollections()
        FavoriteCollectionRepo.createCategory(1, "Verbs")
    }

    /**
     * The server is started only in the tests that call server.start().
     */
    @get:Rule val server = LocalServerRule()

    /** Opens my word books and waits for the sync and until [until] holds for the first tab's book names. */
    private fun openBooks(until: (List<String?>) -> Boolean = { it.size >= 2 }): Pair<CollectionActivity, BaseQuickAdapter<*, *>> {
        val activity = Robolectric.buildActivity(CollectionActivity::class.java).setup().get()
        var adapter: BaseQuickAdapter<*, *>? = null
        // Waits up to 200 turns of 20 ms, about 4 seconds. The default check waits for at least
        // two names, the default book and Verbs. If the first tab's list never gets an adapter,
        // adapter!! throws a NullPointerException.
        for (i in 0 until 200) {
            shadowOf(Looper.getMainLooper()).idle()
            adapter = activity.firstTabFragment?.view?.findViewById<RecyclerView>(R.id.recycle_view)?.adapter as? BaseQuickAdapter<*, *>
            // the page is named once its sync with the server has ended
            if (adapter != null && activity.pageName != null && until(adapter.data.map { (it as FavoriteCategory).name })) break
            Thread.sleep(20)
        }
        return activity to adapter!!
    }

    @Test
    fun myWordBooksGoToTheServerAndComeBackOnAFreshInstall() {
        server.start()
        // The server is started and the protocol marked as agreed before the screen opens, so its
        // sync can reach the local server.
        WelderexAppEnvApi.isAgreeWelderexProtocol = true
        // A type-6 book is added so the wrong-word books also take part in the sync.
        FavoriteCollectionRepo.createCategory(6, "Mistakes")
        openBooks()
        // After the screen's own sync, a full update runs; both new books must then hold server
        // ids above 0.
        NetworkApi.helper.startFullupdate()
        // the device's new books took the server's ids
        assertEquals(true, FavoriteCollectionRepo.getCategoryList(1, "8215").first { it.name == "Verbs" }.fid > 0)
        assertEquals(true, FavoriteCollectionRepo.getCategoryList(6, "8215").first { it.name == "Mistakes" }.fid > 0)
        // a fresh install: a new database with only the default book
        DatabaseProvider.getDatabase(false)!!.close()
        RuntimeEnvironment.getApplication().deleteDatabase(DatabaseProvider.DATABASE_NAME)
        DatabaseProvider::class.java.getDeclaredField("database").apply { isAccessible = true }.set(DatabaseProvider, null)
        RepoInit.initDefaultCollections()
        assertEquals(false, FavoriteCollectionRepo.getCategoryList(1, "8215").any { it.name == "Verbs" })
        // This time openBooks waits until Verbs, restored from the server, appears in the first
        // tab.
        val (_, adapter) = openBooks { "Verbs" in it }
        assertEquals(true, adapter.data.any { (it as FavoriteCategory).name == "Verbs" })
        // the wrong-word books are sent as an empty type and come back too
        NetworkApi.helper.startFullupdate()
        assertEquals(true, FavoriteCollectionRepo.getCategoryList(6, "8215").any { it.name == "Mistakes" })
    }

    @Test
    fun signedOutTheBooksAreNotSent() {
        server.start()
        WelderexAppEnvApi.isAgreeWelderexProtocol = true
        // Saving a null user signs out the user that @Before signed in, before the screen opens
        // and waits for any book.
        WelderexAppAccountApi.saveUserInfo(null)
        RepoInit.initDefaultCollections()
        openBooks { it.isNotEmpty() }
        // A request to the folder endpoint would add an entry to requestCounts, so a missing entry
        // shows that nothing was sent.
        assertEquals(null, server.api.requestCounts["datacenter/folder.php"])
    }

    @Test
    fun myWordBooksAreListedAndABookOpensItsWords() {
        val (activity, adapter) = openBooks()
        val names = adapter.data.map { (it as FavoriteCategory).name }
        assertEquals(true, "Verbs" in names)
        // the add-book row under the list says what it does
        val addRow = adapter.footerLayout.findViewById<android.view.ViewGroup>(R.id.add_collection_btn)
        assertEquals(activity.getString(R.string.collection_new_book), (addRow.getChildAt(0) as android.widget.TextView).text.toString())

        val position = names.indexOf("Verbs")
        // The click goes straight through the item listener at Verbs' position, and the started
        // intent must carry the book name.
        adapter.onItemClickListener!!.onItemClick(adapter, activity.window.decorView, position)
        val next = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(CollectionWordActivity::class.java.name, next.component!!.className)
        assertEquals("Verbs", next.getStringExtra("extra_item_name"))
    }

    @Test
    fun collectingAWordPutsItInThePickedBook() {
        val activity = Robolectric.buildActivity(CollectionActivity::class.java).setup().get()
        // showAddCollection for type 1 and word id "w100" returns a dialog whose list fills off
        // the main thread. The loop waits up to 100 turns of 20 ms for at least two rows. It
        // searches both the fragment's view and its dialog window, since the list may sit in
        // either.
        val dialog = ClipboardHelper.showAddCollection(activity, 1, "w100")!!
        var list: RecyclerView? = null
        for (i in 0 until 100) {
            shadowOf(Looper.getMainLooper()).idle()
            list = dialog.view?.findViewById(R.id.dialog_recycle_view) ?: dialog.dialog?.findViewById(R.id.dialog_recycle_view)
            if ((list?.adapter?.itemCount ?: 0) >= 2) break
            Thread.sleep(20)
        }
        // A manual measure and layout gives the list real child rows; each is expected to be a
        // TextView, and the one reading Verbs is clicked.
        list!!.measure(0, 0); list.layout(0, 0, 1000, 2000)
        val verbs = (0 until list.childCount).map { list.getChildAt(it) as TextView }.first { it.text == "Verbs" }
        verbs.performClick()
        val fid = FavoriteCollectionRepo.getCategoryList(1, "8215").first { it.name == "Verbs" }.fid
        // The word is saved off the main thread, so the loop polls the Verbs book's words for up
        // to 100 turns.
        for (i in 0 until 100) {
            shadowOf(Looper.getMainLooper()).idle()
            if ("w100" in FavoriteCollectionRepo.getWordsInCategory(fid)) break
            Thread.sleep(20)
        }
        // The book must hold exactly the one collected word.
        assertEquals(listOf("w100"), FavoriteCollectionRepo.getWordsInCategory(fid).toList())
    }

    @Test
    fun closingTheBookOrderDialogSavesTheOrderTheWordPageReads() {
        val activity = Robolectric.buildActivity(CollectionActivity::class.java).setup().get()
        // The order map holds a single key, "zi", with two ids in a set order.
        val dialog = DialogBookSort().apply { sortMap = mutableMapOf("zi" to listOf("8215", "8012")) }
        dialog.show(activity.supportFragmentManager, "DialogBookSort")
        shadowOf(Looper.getMainLooper()).idle()
        dialog.requireView().findViewById<View>(R.id.fab_close).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Reads the preference that the word detail page uses, defaulting to an empty string; if
        // closing the dialog saved nothing, parsing it as JSON fails.
        val order: String by LocalPreference("word_detail_book_list_sort_data", "")
        // The saved array must keep the ids in the order the dialog was given.
        assertEquals("[\"8215\",\"8012\"]", JSONObject(order).getJSONArray("zi").toString())
    }
}
