/*
 * Robolectric tests for the word book editor that opens from the book list. Each test starts the
 * same way: it clears the database holder's private field by reflection, sets the table schema,
 * saves account info and seeds the default books, all before any activity is built. The first test
 * follows the Intent started by the list's toolbar button into the editor and waits until at least
 * three books load. It then renames one book through the input dialog and deletes a checked one
 * after the confirm dialog, checking both the repository and the adapter. The second test creates
 * a book from the add button in the list footer.
 */
package cn.telleto.android.digitize.module.collection.ui

import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import cn.telleto.android.digitize.FreshApplication
import cn.telleto.android.digitize.repo.init.RepoInit
import cn.telleto.android.digitize.wys_modern_russian.R
import com.welderex.framework.api.WelderexAppAccountApi
import com.welderex.framework.repo.db.pojo.AppAccountInfo
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import welderex.hub.DatabaseProvider
import welderex.hub.FavoriteCollectionRepo

/** The word book list's "Edit": the editor renames a book and deletes the checked ones after asking. */
@RunWith(RobolectricTestRunner::class)
class CollectionEditActivityTest {
    @get:Rule val fresh = FreshApplication()

    /**
     * Reads the book names straight from the repository, so assertions check what was stored
     * rather than what a list happens to show.
     */
    private fun names() = FavoriteCollectionRepo.getCategoryList(1, "8215").map { it.name }

    private fun row(list: RecyclerView, name: String): View {
        // Under Robolectric a RecyclerView binds no children until it is measured and laid out, so
        // the 1000×3000 layout comes first; with no bound row of that name, first throws and the
        // test fails.
        list.measure(0, 0); list.layout(0, 0, 1000, 3000)
        return (0 until list.childCount).map { list.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.collection_name).text.toString() == name }
    }

    @Test
    fun aBookIsRenamedAndACheckedBookDeleted() {
        // Clears the private database field before the schema is assigned and before any
        // repository call, so every later step in this test runs against the state set up below.
        DatabaseProvider::class.java.getDeclaredField("database").apply { isAccessible = true }.set(DatabaseProvider, null)
        DatabaseProvider.schema = RepoInit::createTables
        WelderexAppAccountApi.saveUserInfo(AppAccountInfo().apply { uid = "42"; auth = "token" })
        // The default books come first, then Verbs and Nouns, all before the list activity is
        // built.
        RepoInit.initDefaultCollections()
        FavoriteCollectionRepo.createCategory(1, "Verbs")
        FavoriteCollectionRepo.createCategory(1, "Nouns")

        val books = Robolectric.buildActivity(CollectionActivity::class.java).setup().get()
        books.findViewById<View>(R.id.tv_toolbar_right1).performClick()
        // Takes the Intent that the toolbar click queued, checks that it targets the editor, and
        // builds the editor from it so the editor gets the same extras.
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(CollectionEditActivity::class.java.name, intent.component!!.className)
        val editor = Robolectric.buildActivity(CollectionEditActivity::class.java, intent).setup().get()
        // Polls at most 100 rounds, 20 ms apart, and idles the main looper each round so queued
        // work runs. It stops once the adapter holds three books; if that never happens, the loop
        // just ends and the later row lookup fails.
        for (i in 0 until 100) {
            shadowOf(Looper.getMainLooper()).idle()
            if ((editor.adapter?.data?.size ?: 0) >= 3) break
            Thread.sleep(20)
        }
        val list = editor.findViewById<RecyclerView>(R.id.substance_rv)

        // Rename flow: the row's rename button opens an AlertDialog, the new name goes into its
        // input, and the positive button submits it.
        row(list, "Verbs").findViewById<View>(R.id.rename_btn).performClick()
        val input = ShadowDialog.getLatestDialog() as AlertDialog
        input.findViewById<EditText>(R.id.et_input)!!.setText("Action verbs")
        input.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Idles the main looper so work queued by the positive button runs before the repository
        // is read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(true, "Action verbs" in names())

        // Clicking the row's content area checks the book; the right toolbar button then asks for
        // confirmation before deleting.
        row(list, "Nouns").findViewById<View>(R.id.collection_content_ll).performClick()
        editor.findViewById<View>(R.id.tv_toolbar_right2).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.dialog_confirm_btn).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(false, "Nouns" in names())
        // The deleted book has to disappear from the editor's adapter as well as from storage.
        assertEquals(false, "Nouns" in editor.adapter!!.data.map { it.name })
        // The renamed book survives the delete of the other one.
        assertEquals(true, "Action verbs" in names())
    }

    @Test
    fun theListFooterCreatesANamedBook() {
        DatabaseProvider::class.java.getDeclaredField("database").apply { isAccessible = true }.set(DatabaseProvider, null)
        DatabaseProvider.schema = RepoInit::createTables
        WelderexAppAccountApi.saveUserInfo(AppAccountInfo().apply { uid = "42"; auth = "token" })
        RepoInit.initDefaultCollections()
        val books = Robolectric.buildActivity(CollectionActivity::class.java).setup().get()
        val list = books.supportFragmentManager.fragments.filterIsInstance<CollectionContentFragment>().first()
            .requireView().findViewById<RecyclerView>(R.id.recycle_view)
        // The footer's add button exists only once the list has loaded and been laid out, so each
        // round idles, re-measures and checks again; this is the same 100 × 20 ms budget as above.
        for (i in 0 until 100) {
            shadowOf(Looper.getMainLooper()).idle()
            list.measure(0, 0); list.layout(0, 0, 1000, 3000)
            if (list.findViewById<View>(R.id.add_collection_btn) != null) break
            Thread.sleep(20)
        }
        // If polling never found the button, findViewById returns null and this click throws.
        list.findViewById<View>(R.id.add_collection_btn).performClick()
        val input = ShadowDialog.getLatestDialog() as AlertDialog
        input.findViewById<EditText>(R.id.et_input)!!.setText("Travel")
        input.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(true, "Travel" in names())
    }
}
