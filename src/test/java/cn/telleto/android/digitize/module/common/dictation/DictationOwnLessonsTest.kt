/*
 * Drives the textbook dictation's lesson page under Robolectric against a local API server seeded
 * with shipped data. lessonsPage does the shared setup: it serves the data, lets the main screen
 * sync books and install the dictionary, signs in, picks a shelf book and returns the lesson page
 * once its two lessons load. Each test then moves from screen to screen by building the next
 * activity from the intent the previous one started, and hands sub-page results back with
 * receiveResult.
 */
package cn.telleto.android.digitize.module.common.dictation

import android.Manifest
import android.app.Activity
import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import cn.telleto.android.digitize.FreshApplication
import cn.telleto.android.digitize.module.common.dictation.ui.DictationAddCustomWordActivity
import cn.telleto.android.digitize.module.common.dictation.ui.DictationAddWordActivity
import cn.telleto.android.digitize.module.common.dictation.ui.DictationMainActivity
import cn.telleto.android.digitize.module.common.dictation.ui.DictationSelectionBookActivity
import cn.telleto.android.digitize.module.common.dictation.ui.DictationWordListActivity
import cn.telleto.android.digitize.module.home.ui.MainActivity
import cn.telleto.android.digitize.module.purchase.ui.TestOrders
import cn.telleto.android.digitize.repo.database.api.DatabaseApi
import cn.telleto.android.digitize.wys_modern_russian.R
import com.welderex.apiserver.LocalApiServer
import com.welderex.framework.api.WelderexAppAccountApi
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.api.WelderexAppLexiconApi
import com.welderex.framework.repo.db.pojo.AppAccountInfo
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import welderex.hub.AudioModule
import welderex.hub.LocalServerRule
import welderex.hub.confirmDownloadPrompts
import welderex.hub.waitFor

/** The user's own lessons and words on the textbook dictation's lesson page. */
@RunWith(RobolectricTestRunner::class)
class DictationOwnLessonsTest {
    @get:Rule val fresh = FreshApplication()
    /**
     * Started only inside lessonsPage, after the shipped data has been copied into its root.
     */
    @get:Rule val server = LocalServerRule()

    /**
     * Runs after every test, failed ones too, calling TestOrders.clear to drop the orders the
     * tests put.
     */
    @After fun unpay() = TestOrders.clear()

    /** [list] laid out on a 480x800 screen. */
    private fun layOut(list: RecyclerView): RecyclerView {
        // Rows exist as children only after a measure and layout pass; measuring exactly 480x800
        // and laying out at that size gives the rows a fixed screen, so getChildAt(n) finds the
        // rows that fit.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 480, 800)
        return list
    }

    /** A new user on the shipped data signs in, picks the shelf's "English Grade 7" and confirms its version: its lessons page. */
    private fun lessonsPage(): ActivityController<DictationMainActivity> {
        // The data is copied, overwriting, before start, so the server's root holds the shipped
        // data when it begins serving.
        File(LocalApiServer.SHIPPED_DATA).copyRecursively(server.root, overwrite = true)
        server.start()
        WelderexAppEnvApi.isAgreeWelderexProtocol = true
        // setup() takes the main screen to resumed; the two waits below poll until book 3242 is
        // stored and the dictionary installed, before the shelf opens.
        Robolectric.buildActivity(MainActivity::class.java).setup()
        confirmDownloadPrompts(3)
        waitFor("synced books") { DatabaseApi.bookStructureMd5s().keys.contains("3242") }
        waitFor("the installed dictionary") { WelderexAppLexiconApi.isLexiconHasInstall("wys_ehhe_8215.dict") }
        // Signed in as uid 1001 before the shelf opens, since picking a book asks for a signed-in
        // user.
        WelderexAppAccountApi.saveUserInfo(AppAccountInfo().apply { uid = "1001"; auth = "token" })
        val shelf = Robolectric.buildActivity(DictationSelectionBookActivity::class.java).setup().get()
        waitFor("books") { shelf.bookAdapter.data.size == 4 }
        // Row 0 is the shelf header, so row 2 is the second book: data index 1, English Grade 7 in
        // the order the shelf lists its books.
        layOut(shelf.findViewById(R.id.rv_book)).getChildAt(2).performClick()
        // requireView throws until the dialog is added and its view created, so both are awaited
        // first.
        waitFor("the version sheet") { shelf.versionDialog.isAdded && shelf.versionDialog.view != null }
        shelf.versionDialog.requireView().findViewById<View>(R.id.btn_version_sure).performClick()
        // The controller, not the activity, is returned so a test can pause, stop and restart the
        // page around its sub-pages.
        val main = Robolectric.buildActivity(DictationMainActivity::class.java, shadowOf(shelf).nextStartedActivity).setup()
        waitFor("lessons") { main.get().lessonAdapter.data.size == 2 }
        return main
    }

    @Test
    fun aLessonAddedOnTheLessonsPageTakesAWordAndItsRowShowsIt() {
        val controller = lessonsPage()
        val main = controller.get()
        // The add-lesson button shows an AlertDialog, read back as the latest dialog Robolectric
        // recorded.
        main.findViewById<TextView>(R.id.tv_dictation_add_lesson).performClick()
        val input = ShadowDialog.getLatestDialog() as AlertDialog
        input.findViewById<EditText>(R.id.et_input)!!.setText("My words")
        input.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitFor("the new lesson") { main.lessonAdapter.data.size == 3 }
        val lessons = main.findViewById<RecyclerView>(R.id.rv_course)
        // Idling first applies pending adapter updates; the new lesson is the third row, index 2,
        // after the book's two lessons.
        fun row(): View { shadowOf(Looper.getMainLooper()).idle(); return layOut(lessons).getChildAt(2) }
        assertEquals("My words", row().findViewById<TextView>(R.id.btn_unit_title).text.toString().trim())

        // its words open its word list, where a paid user adds книга
        row().findViewById<View>(R.id.btn_unit_desc).performClick()
        // Paused and stopped as if the word list covered the page, so the later restart, start and
        // resume bring it back as after a return.
        controller.pause().stop()
        val list = Robolectric.buildActivity(DictationWordListActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        assertEquals(main.lessonAdapter.data[2], list.lessonId)
        // An order for 2051072 ending a day later: currentTimeMillis/1000 gives epoch seconds, and
        // 86400 seconds is one day.
        TestOrders.put("2051072", System.currentTimeMillis() / 1000 + 86400)
        list.findViewById<View>(R.id.btn_add_word).performClick()
        val toAdd = shadowOf(list).nextStartedActivityForResult
        val add = Robolectric.buildActivity(DictationAddWordActivity::class.java, toAdd.intent).setup().get()
        add.findViewById<EditText>(R.id.edit_dictation_query).setText("книга")
        val rows = add.findViewById<RecyclerView>(R.id.rv_course)
        // Typing the query fills the add page's list; exactly one matching row is awaited.
        waitFor("the search row") { rows.adapter!!.itemCount == 1 }
        layOut(rows).getChildAt(0).findViewById<View>(R.id.iv_image_select).performClick()
        add.finish()
        // The result is cancelled and carries no data, so the added word is checked on the lesson
        // row, not in the result.
        shadowOf(list).receiveResult(toAdd.intent, Activity.RESULT_CANCELED, null)
        list.finish()

        // back on the lessons page the row counts and shows the word
        controller.restart().start().resume()
        // The row's word summary starts with the count and ends with the word: with one word
        // added, "1 " and "книга".
        waitFor("the row's word") { row().findViewById<TextView>(R.id.btn_unit_desc).text.toString().let { it.startsWith("1 ") && it.endsWith("книга") } }
    }

    @Test
    fun anOwnWordRecordedOnTheCustomWordPageJoinsTheLessonsWords() {
        val controller = lessonsPage()
        val main = controller.get()
        // Row 0 is the book's first lesson; its words button opens that lesson's word list.
        layOut(main.findViewById(R.id.rv_course)).getChildAt(0).findViewById<View>(R.id.btn_unit_desc).performClick()
        val list = Robolectric.buildActivity(DictationWordListActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        TestOrders.put("2051072", System.currentTimeMillis() / 1000 + 86400)
        list.findViewById<View>(R.id.btn_add_word).performClick()
        val toAdd = shadowOf(list).nextStartedActivityForResult
        val add = Robolectric.buildActivity(DictationAddWordActivity::class.java, toAdd.intent).setup().get()
        add.findViewById<View>(R.id.tv_dictation_add_word_tips).performClick()
        val page = Robolectric.buildActivity(DictationAddCustomWordActivity::class.java, shadowOf(add).nextStartedActivity).setup().get()

        // an empty word is refused
        page.findViewById<View>(R.id.tv_custom_save).performClick()
        // Idled so the posted toast is shown before its text is read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(page.getString(R.string.dictation_add_word_empty_tips), ShadowToast.getTextOfLatestToast())
        assertFalse(page.isFinishing)

        // a word, its meaning and its sound recorded are saved, and the page closes
        page.findViewById<EditText>(R.id.et_custom_word).setText("мост")
        page.findViewById<EditText>(R.id.et_custom_def).setText("bridge")
        // Granted to the application before the record tap, so recording can start at once.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO)
        val record = page.findViewById<TextView>(R.id.tv_custom_record)
        // The first tap starts recording and relabels the button; the second tap, below, stops it.
        record.performClick()
        assertEquals("Stop recording", record.text.toString())
        // Robolectric's recorder writes no file: the microphone's sound is put where the page records
        File(AudioModule.store.getDirPath(page, "record/") + "custom_word.mp3").writeBytes(ByteArray(64) { it.toByte() })
        record.performClick()
        page.findViewById<View>(R.id.tv_custom_save).performClick()
        // Saving is not immediate, so the page's finishing is polled.
        waitFor("the page to close") { page.isFinishing }
        add.finish()
        shadowOf(list).receiveResult(toAdd.intent, Activity.RESULT_CANCELED, null)
        waitFor("the own word in the lesson's words") { list.adapter.data.any { it.word == "мост" && it.def == "bridge" } }
    }
}
