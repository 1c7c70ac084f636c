/*
 * Checks the word page's star for a guest and then for a signed-in user. The shared helper copies
 * the shipped data into the local server's root and starts the server. It builds the home so its
 * download prompts can be confirmed, waits for the dictionary to install, opens word 1003, and
 * goes through the star's sign-in prompt. One test checks that a single star click files the word
 * under category 50001 and that the book's page shows the word with its meaning. The other clicks
 * the star twice, creates a "Fruit" book in the picker and picks it.
 */
package cn.telleto.android.digitize.module.dict.ui

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import cn.telleto.android.digitize.FreshApplication
import cn.telleto.android.digitize.module.collection.ui.CollectionWordActivity
import cn.telleto.android.digitize.module.collection.ui.CollectionWordMainFragment
import cn.telleto.android.digitize.module.home.ui.MainActivity
import cn.telleto.android.digitize.pojo.WordExtraInfo
import cn.telleto.android.digitize.widgets.dialog.DialogAddCollection
import cn.telleto.android.digitize.wys_modern_russian.R
import com.welderex.account.ui.WelderexSignOnActivity
import com.welderex.apiserver.LocalApiServer
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.api.WelderexAppLexiconApi
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import welderex.hub.FavoriteCollectionRepo
import welderex.hub.LocalServerRule
import welderex.hub.confirmDownloadPrompts
import welderex.hub.waitFor

/** The word page's star: a guest is asked to sign in; the signed-in user's word goes into the default word book. */
@RunWith(RobolectricTestRunner::class)
class WordPageCollectTest {
    @get:Rule val fresh = FreshApplication()
    @get:Rule val server = LocalServerRule()

    /** A new user's page of книга (1003) in the dictionary the home downloads from the shipped data, signed in from the star's prompt. */
    private fun signedInWordPage(): WordPagesActivity {
        // The copy has to come before server.start(), and overwrite = true replaces any files
        // already in the root.
        java.io.File(LocalApiServer.SHIPPED_DATA).copyRecursively(server.root, overwrite = true)
        server.start()
        WelderexAppEnvApi.isAgreeWelderexProtocol = true
        val app = RuntimeEnvironment.getApplication()
        Robolectric.buildActivity(MainActivity::class.java).setup()
        // Accepts the home's download prompts, three of them, so the dictionary the next line
        // waits for can install.
        confirmDownloadPrompts(3)
        waitFor("the dictionary") { WelderexAppLexiconApi.isLexiconHasInstall("wys_ehhe_8215.dict") }
        val intent = Intent(app, WordPagesActivity::class.java).putExtra("extra_data", WordExtraInfo("1003"))
        val page = Robolectric.buildActivity(WordPagesActivity::class.java, intent).setup().get()
        // Waits until currentUwid reads "1003", so the star below acts on the loaded word.
        waitFor("the word") { page.currentUwid == "1003" }
        page.findViewById<View>(R.id.iv_collect).performClick()
        // For a guest the star raises a dialog, and its confirm button leads on to sign-in.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.dialog_confirm_btn).performClick()
        // Started activities queue up, so this loop drains them until the sign-on one; if the
        // queue empties first, the null intent makes the loop throw.
        var signOn = shadowOf(app).nextStartedActivity
        while (signOn.component?.className != WelderexSignOnActivity::class.java.name) signOn = shadowOf(app).nextStartedActivity
        // The sign-on activity is built from the captured intent, and clicking its sign-in button
        // signs in, so the helper hands back the page with a signed-in user.
        Robolectric.buildActivity(WelderexSignOnActivity::class.java, signOn).setup().get().signInButton.performClick()
        return page
    }

    @Test
    fun afterSigningInTheStarPutsTheWordInTheDefaultBookWhosePageShowsItsMeaning() {
        val page = signedInWordPage()
        // The first star click after sign-in collects the word, and idling the main looper runs
        // its posted work before the repository is read.
        page.findViewById<View>(R.id.iv_collect).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf("1003"), FavoriteCollectionRepo.getWordsInCategory(50001).toList())
        // "My word books" lists the book the word went into, and the book's page the word with its meaning
        val books = FavoriteCollectionRepo.getCategoryList(1, "8215")
        assertEquals(listOf(50001), books.map { it.fid })
        val book = Robolectric.buildActivity(CollectionWordActivity::class.java, Intent(page, CollectionWordActivity::class.java)
            .putExtra("extra_item_id", 50001).putExtra("extra_item_name", books[0].name)).setup().get()
        val main = book.supportFragmentManager.fragments.filterIsInstance<CollectionWordMainFragment>().first()
        // More than one item is needed because the row checked below sits at position 1, not 0.
        waitFor("the book's word") { (main.adapter?.data?.size ?: 0) > 1 }
        val list = main.requireView().findViewById<RecyclerView>(R.id.content_rv)
        // measure(0, 0) passes unspecified specs, and the 1000 by 3000 layout is what binds the
        // rows so that a view holder exists at position 1.
        list.measure(0, 0); list.layout(0, 0, 1000, 3000)
        val row = list.findViewHolderForAdapterPosition(1)!!.itemView
        assertEquals("книга", row.findViewById<TextView>(R.id.word_tv).text.toString())
        assertEquals("book", row.findViewById<TextView>(R.id.word_define_tv).text.toString())
    }

    @Test
    fun aCollectedWordGoesIntoANewBookMadeInThePicker() {
        val page = signedInWordPage()
        page.findViewById<View>(R.id.iv_collect).performClick()
        // One click files the word, as the first test shows; this second click is what brings up
        // the picker fragment found by its tag below.
        page.findViewById<View>(R.id.iv_collect).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val picker = page.supportFragmentManager.findFragmentByTag("DialogAddCollection") as DialogAddCollection
        // The add button opens an AlertDialog with a text field, and confirming it with "Fruit"
        // creates the new book.
        picker.requireView().findViewById<View>(R.id.add_collection_btn).performClick()
        val input = ShadowDialog.getLatestDialog() as AlertDialog
        input.findViewById<EditText>(R.id.et_input)!!.setText("Fruit")
        input.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        val list = picker.requireView().findViewById<RecyclerView>(R.id.dialog_recycle_view)
        // The picker's list grows from one book to two once the new book is saved.
        waitFor("the new book") { list.adapter!!.itemCount == 2 }
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST))
        list.layout(0, 0, 1080, 1920)
        // Row order is not assumed, so both bound rows are searched for the "Fruit" text.
        val fruit = (0 until 2).map { list.findViewHolderForAdapterPosition(it)!!.itemView as TextView }.first { it.text == "Fruit" }
        fruit.performClick()
        // The wait only passes when the Fruit category holds exactly ["1003"].
        waitFor("the word in the new book") {
            FavoriteCollectionRepo.getCategoryList(1, "8215").first { it.name == "Fruit" }.let { FavoriteCollectionRepo.getWordsInCategory(it.fid) } == arrayListOf("1003")
        }
    }
}
