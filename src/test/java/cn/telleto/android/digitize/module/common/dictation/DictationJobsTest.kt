package cn.telleto.android.digitize.module.common.dictation

import android.content.Intent
import android.app.Activity
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import cn.telleto.android.digitize.module.common.dictation.ui.DictationAddWordActivity
import cn.telleto.android.digitize.module.common.dictation.ui.DictationEditLessonActivity
import cn.telleto.android.digitize.module.common.dictation.ui.DictationWordListActivity
import cn.telleto.android.digitize.module.purchase.ui.TestOrders
import java.time.Duration
import org.junit.After
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import cn.telleto.android.digitize.FreshApplication
import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.module.common.dictation.ui.DictationFinishActivity
import cn.telleto.android.digitize.module.common.dictation.ui.DictationMainActivity
import cn.telleto.android.digitize.module.common.dictation.ui.DictationPlayActivity
import cn.telleto.android.digitize.module.common.dictation.ui.DictationSelectModelActivity
import cn.telleto.android.digitize.module.common.dictation.ui.DictationSelectionBookActivity
import cn.telleto.android.digitize.wys_modern_russian.R
import com.welderex.apiserver.LocalApiServer
import com.welderex.framework.api.WelderexAppAccountApi
import com.welderex.framework.api.WelderexAppEnvApi
import cn.telleto.android.digitize.module.home.ui.MainActivity
import cn.telleto.android.digitize.repo.database.api.DatabaseApi
import com.welderex.framework.api.WelderexAppFileApi
import com.welderex.framework.api.WelderexAppLexiconApi
import com.welderex.framework.repo.db.pojo.AppAccountInfo
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import welderex.hub.AppUrls
import welderex.hub.touch

/** The dictation jobs, each through its real screens. */
@RunWith(RobolectricTestRunner::class)
class DictationJobsTest {
    @get:Rule val fresh = FreshApplication()
    @get:Rule val server = welderex.hub.LocalServerRule()

    @After fun unpay() = TestOrders.clear()

    private fun waitFor(what: String, cond: () -> Boolean) {
        val end = System.currentTimeMillis() + 20000
        while (!cond()) {
            assertTrue("timed out waiting for $what", System.currentTimeMillis() < end)
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    /** How many rows [list] lays out on a 480x800 screen. */
    private fun laidOutRows(list: RecyclerView): Int {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 480, 800)
        return list.childCount
    }

    private fun signIn() = WelderexAppAccountApi.saveUserInfo(AppAccountInfo().apply { uid = "1001"; auth = "token" })

    /** A book B1 with lessons L1 (春天, 小河) and L2 (花朵) in the installed dictionary. */
    private fun installTextbook() {
        val entries = JSONObject()
            .put("B1.memorize", JSONObject("""{"id":"B1","title":"语文一上","list":["L1","L2"]}"""))
            .put("L1.memorize", JSONObject("""{"id":"L1","title":"第一课","list":["w1","w2"]}"""))
            .put("L2.memorize", JSONObject("""{"id":"L2","title":"第二课","list":["w3"]}"""))
            .put("w1", JSONObject("""{"uwid":"w1","word":"春天"}"""))
            .put("w2", JSONObject("""{"uwid":"w2","word":"小河"}"""))
            .put("w3", JSONObject("""{"uwid":"w3","word":"花朵"}"""))
        val dir = File(WelderexAppFileApi.getFileStoragePath("download/")!!).apply { mkdirs() }
        File(dir, "wys_ehhe_8012.dict").writeText(entries.toString())
        assertTrue(WelderexAppLexiconApi.decompressLexicon(false, null, "wys_ehhe_8012.dict", true, true))
    }

    private fun db() = BaseApplication.openDatabase(false)!!

    /**
     * A fresh install on the shipped data: the main screen's sync stores the textbook list and
     * installs its word packages, and the home downloads the dictionary; the signed-in user picks shelf row [row] (0 is the header) and
     * confirms its version sheet. The lessons page of that book.
     */
    private fun lessonsOfShelfBook(row: Int): DictationMainActivity {
        File(LocalApiServer.SHIPPED_DATA).copyRecursively(server.root, overwrite = true)
        server.start()
        WelderexAppEnvApi.isAgreeWelderexProtocol = true
        Robolectric.buildActivity(MainActivity::class.java).setup()
        // the home offers the dictionary (and the reading pack); the user confirms
        welderex.hub.confirmDownloadPrompts(3)
        waitFor("synced books") { DatabaseApi.bookStructureMd5s().keys.containsAll(listOf("3242", "5100")) }
        waitFor("the installed dictionary") { WelderexAppLexiconApi.isLexiconHasInstall("wys_ehhe_8215.dict") }
        assertTrue(WelderexAppLexiconApi.isLexiconHasInstall("3242.memorize"))
        // picking a book asks to sign in first
        signIn()

        val shelf = Robolectric.buildActivity(DictationSelectionBookActivity::class.java).setup().get()
        // every stored book, the word book (for the review plans) too, but not its structure's top entry or units
        waitFor("books") { shelf.bookAdapter.data.size == 4 }
        assertEquals(listOf("Russian for Beginners", "English Grade 7", "English Grade 8", "Book primary (lower)"), shelf.bookAdapter.data.map { it.title })
        // the shelf lays out its header and the books; a book's version sheet opens the lesson page
        val books = shelf.findViewById<RecyclerView>(R.id.rv_book)
        assertEquals(5, laidOutRows(books))
        books.getChildAt(row).performClick()
        waitFor("the version sheet") { shelf.versionDialog.isAdded && shelf.versionDialog.view != null }
        shelf.versionDialog.requireView().findViewById<View>(R.id.btn_version_sure).performClick()
        return Robolectric.buildActivity(DictationMainActivity::class.java, shadowOf(shelf).nextStartedActivity).setup().get()
    }

    /** Ticks the first lesson of [main], starts the dictation and picks the model [modelButton]: the play screen. */
    private fun playFirstLesson(main: DictationMainActivity, modelButton: Int): DictationPlayActivity {
        val lessons = main.findViewById<RecyclerView>(R.id.rv_course)
        laidOutRows(lessons)
        lessons.getChildAt(0).findViewById<View>(R.id.iv_image_select).performClick()
        main.findViewById<View>(R.id.btn_sure).performClick()
        val model = Robolectric.buildActivity(DictationSelectModelActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        model.findViewById<View>(modelButton).performClick()
        val play = Robolectric.buildActivity(DictationPlayActivity::class.java, shadowOf(model).nextStartedActivity).setup().get()
        waitFor("first word") { play.viewModel.currentWord != null }
        return play
    }

    @Test
    fun aShelfBooksLessonIsWrittenOnTheKeyboardAndChecked() {
        val main = lessonsOfShelfBook(2)
        assertEquals("3242-kcb01", main.viewModel.parentId)
        waitFor("lessons") { main.lessonAdapter.data.size == 2 }
        assertEquals(listOf("3242-kcb01-kcc01", "3242-kcb01-kcc02"), main.lessonAdapter.data)
        val play = playFirstLesson(main, R.id.tv_dictation_screen)
        // the lesson's first word, from the app's dictionary, written with the screen keyboard
        assertEquals("привет", play.viewModel.currentWord?.word)
        waitFor("the blanks") { play.inputController.chipList.size == 6 }
        val keyboard = play.findViewById<ViewGroup>(R.id.keyboard_exam_input)
        val keys = (0 until keyboard.childCount).flatMap { r -> (keyboard.getChildAt(r) as ViewGroup).let { row -> (0 until row.childCount).map { row.getChildAt(it) as TextView } } }
        val commit = play.findViewById<TextView>(R.id.tv_screen_commit)
        val goOn = play.findViewById<View>(R.id.tv_screen_identify_continue)
        // types [text] on the keys and checks it, by touch: the page's tip
        fun answer(text: String): String {
            text.forEach { ch -> touch(keys.first { it.text.toString() == ch.toString() }) }
            assertTrue(commit.isEnabled)
            assertEquals("Check", commit.text.toString())
            touch(commit)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
            return play.findViewById<TextView>(R.id.tv_correct_tips).text.toString()
        }
        assertEquals("Right!", answer("привет"))
        assertEquals(emptyList<String>(), play.errorWordList)
        // the toolbar counts the words played out of the lesson's three
        val title = play.findViewById<TextView>(R.id.tv_toolbar_title)
        assertEquals("1/3", title.text.toString())
        touch(goOn)
        waitFor("the second word") { title.text.toString() == "2/3" }
        // and it shows the settings button
        val settings = play.findViewById<android.widget.ImageView>(R.id.iv_toolbar_right1)
        assertEquals(View.VISIBLE, settings.visibility)
        assertTrue(settings.drawable != null && settings.hasOnClickListeners())
        // whose panel sets the plays and the order the page then reads
        settings.performClick()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        val panel = play.supportFragmentManager.findFragmentByTag("DialogDictationSetting")!!.requireView()
        panel.findViewById<TextView>(R.id.tv_play_count_3).apply { assertEquals("Three times", text.toString()) }.performClick()
        panel.findViewById<View>(R.id.tv_play_order_random).performClick()
        panel.findViewById<View>(R.id.tv_sure).performClick()
        assertEquals("3× each · shuffled", play.viewModel.getConfigText())
        // the second word written wrong, the third right: the score page counts the lesson's words less the wrong one
        val second = play.viewModel.currentWord!!.word!!
        assertEquals(play.getString(R.string.dictation_correct_word, second), answer("ъ".repeat(second.length)))
        touch(goOn)
        waitFor("the third word") { title.text.toString() == "3/3" }
        assertEquals("Right!", answer(play.viewModel.currentWord!!.word!!))
        touch(goOn)
        val finish = Robolectric.buildActivity(DictationFinishActivity::class.java, shadowOf(play).nextStartedActivity).setup().get()
        val score = finish.findViewById<TextView>(R.id.tv_finish_correct)
        waitFor("the score") { score.text.isNotEmpty() }
        assertEquals("2 right, 1 wrong", score.text.toString())
        // each score line fits in the blue block, in white, and the share panel pictures the block whole
        for (id in listOf(R.id.tv_dictation_total_count, R.id.tv_finish_correct, R.id.tv_achievement_count)) finish.findViewById<TextView>(id).let {
            assertTrue(it.left > 0 && it.layout.getLineWidth(0) <= it.width - it.totalPaddingLeft - it.totalPaddingRight)
            assertEquals(android.graphics.Color.WHITE, it.currentTextColor)
        }
        touch(finish.findViewById(R.id.tv_dictation_share))
        val shared = finish.supportFragmentManager.findFragmentByTag("DialogShareContent")!!.requireView().findViewById<ViewGroup>(R.id.ll_content)
        val picture = (shared.getChildAt(0) as ViewGroup).getChildAt(0) as android.widget.ImageView
        val shown = android.graphics.RectF(picture.drawable.bounds).also { picture.imageMatrix.mapRect(it) }
        assertTrue("$shown in ${picture.width}", picture.drawable.bounds.width() > 0 && shown.left >= 0 && shown.right <= picture.width)
    }

    @Test
    fun theModelPageStartsScreenAndPaperDictationFromLabelledChoices() {
        val main = lessonsOfShelfBook(2)
        waitFor("lessons") { main.lessonAdapter.data.size == 2 }
        val lessons = main.findViewById<RecyclerView>(R.id.rv_course)
        laidOutRows(lessons)
        lessons.getChildAt(0).findViewById<View>(R.id.iv_image_select).performClick()
        main.findViewById<View>(R.id.btn_sure).performClick()
        val model = Robolectric.buildActivity(DictationSelectModelActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        fun labels(root: View, vararg ids: Int) = ids.map { root.findViewById<TextView>(it).text.toString() }
        // the page names its three ways in
        assertEquals(listOf("Parent reads", "Write on the screen", "Student reads"),
            labels(model.window.decorView, R.id.tv_dictation_parents, R.id.tv_dictation_screen, R.id.tv_dictation_students))
        // Student reads asks how; picks the choice labelled [pick] (none if null) and taps OK: the model the play page starts in
        fun studentReads(pick: String?): Int? {
            model.findViewById<View>(R.id.tv_dictation_students).performClick()
            waitFor("the start-type dialog") { model.startTypeDialog.isAdded && model.startTypeDialog.view != null }
            val dialog = model.startTypeDialog.requireView()
            val choices = listOf(R.id.btn_dictation_paper, R.id.btn_dictation_screen).map { dialog.findViewById<TextView>(it) }
            assertEquals(listOf("OK", "Write on paper", "Write on the screen"), labels(dialog, R.id.btn_dialog_sure, R.id.btn_dictation_paper, R.id.btn_dictation_screen))
            if (pick != null) choices.first { it.text.toString() == pick }.performClick()
            dialog.findViewById<View>(R.id.btn_dialog_sure).performClick()
            waitFor("the dialog to close") { !model.startTypeDialog.isAdded }
            return shadowOf(model).nextStartedActivity?.also { assertEquals(DictationPlayActivity::class.java.name, it.component?.className) }
                ?.getIntExtra("extra_dictation_model", 0)
        }
        assertEquals(null, studentReads(null))
        assertEquals(DictationPlayActivity.MODEL_1, studentReads("Write on paper"))
        assertEquals(DictationPlayActivity.MODEL_3, studentReads("Write on the screen"))
        // the screen row starts the keyboard dictation at once
        model.findViewById<View>(R.id.tv_dictation_screen).performClick()
        assertEquals(DictationPlayActivity.MODEL_3, shadowOf(model).nextStartedActivity.getIntExtra("extra_dictation_model", 0))
    }

    @Test
    fun aParentReadsTheWordBooksLessonToTheEndAndTheResultOpens() {
        val main = lessonsOfShelfBook(4)
        // the word book's lesson, from its synced word package
        waitFor("lessons") { main.lessonAdapter.data == listOf("5100-t1-1") }
        // each word sounds its pronunciation from the audio host
        val sound = DataSource.toDataSource(AppUrls.buildAudioUrl("ru", "word.wav"))
        ShadowMediaPlayer.addMediaInfo(sound, ShadowMediaPlayer.MediaInfo(100, 0))
        val players = mutableListOf<ShadowMediaPlayer>()
        ShadowMediaPlayer.setCreateListener { _, shadow -> players += shadow }
        val play = playFirstLesson(main, R.id.tv_dictation_parents)
        // the toolbar names the page
        waitFor("the title") { play.findViewById<TextView>(R.id.tv_toolbar_title).text.toString() == "Dictation" }
        // while the words are read, the button pauses them; the count shows the words left
        val count = play.findViewById<TextView>(R.id.tv_word_count)
        // a touch on it pauses the reading, another goes on
        val button = play.findViewById<TextView>(R.id.tv_parents_play)
        assertEquals("Pause", button.text.toString())
        touch(button)
        assertEquals("Continue playing", button.text.toString())
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        touch(button)
        assertEquals("Pause", button.text.toString())
        assertEquals("2× each · in order · 3 s apart", play.findViewById<TextView>(R.id.tv_config).text.toString())
        assertEquals(play.getString(R.string.dictation_tips_word_count, 50), count.text.toString())
        // the words are read one after the other, each twice, 3 s apart, until none remain
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(6))
        assertEquals(51, play.viewModel.playedWords.size)
        assertEquals(0, play.viewModel.remainingWords.size)
        assertEquals(play.getString(R.string.dictation_tips_word_count, 0), count.text.toString())
        assertEquals(setOf(sound), players.map { it.dataSource }.toSet())
        assertEquals(play.getString(R.string.dictation_play_finish), play.findViewById<TextView>(R.id.tv_parents_play).text.toString())
        touch(button)
        assertEquals(DictationFinishActivity::class.java.name, shadowOf(play).nextStartedActivity.component?.className)
    }

    @Test
    fun aLessonsWordsPageAddsAWordThatTheLessonsDictationPlays() {
        val main = lessonsOfShelfBook(2)
        waitFor("lessons") { main.lessonAdapter.data.size == 2 }
        // the lesson edit page is one tap away
        main.findViewById<View>(R.id.tv_dictation_edit_lesson).performClick()
        val toEdit = shadowOf(main).nextStartedActivity
        assertEquals(DictationEditLessonActivity::class.java.name, toEdit.component?.className)
        // and lists the book's lessons
        val edit = Robolectric.buildActivity(DictationEditLessonActivity::class.java, toEdit).setup().get()
        waitFor("the lessons to edit") { edit.lessonAdapter.data == listOf("3242-kcb01-kcc01", "3242-kcb01-kcc02") }
        // the first lesson's words open its word list
        val lessons = main.findViewById<RecyclerView>(R.id.rv_course)
        laidOutRows(lessons)
        lessons.getChildAt(0).findViewById<View>(R.id.btn_unit_desc).performClick()
        val list = Robolectric.buildActivity(DictationWordListActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        assertEquals("3242-kcb01-kcc01", list.lessonId)
        // Add names itself; the toolbar's Edit turns it into Delete and back
        val addButton = list.findViewById<TextView>(R.id.btn_add_word)
        assertEquals(list.getString(R.string.dictation_add_word), addButton.text.toString())
        val editButton = list.findViewById<TextView>(R.id.tv_toolbar_right1)
        waitFor("the toolbar's Edit") { editButton.text.toString() == list.getString(R.string.title_edit) }
        editButton.performClick()
        waitFor("Done") { editButton.text.toString() == list.getString(R.string.title_complete) }
        assertEquals(list.getString(R.string.delete), addButton.text.toString())
        editButton.performClick()
        waitFor("Edit again") { editButton.text.toString() == list.getString(R.string.title_edit) }
        TestOrders.put("2051072", System.currentTimeMillis() / 1000 + 86400)
        list.findViewById<View>(R.id.btn_add_word).performClick()
        val toAdd = shadowOf(list).nextStartedActivityForResult
        val add = Robolectric.buildActivity(DictationAddWordActivity::class.java, toAdd.intent).setup().get()
        add.findViewById<EditText>(R.id.edit_dictation_query).setText("книга")
        val rows = add.findViewById<RecyclerView>(R.id.rv_course)
        waitFor("the search row") { rows.adapter!!.itemCount == 1 }
        laidOutRows(rows)
        // the row's speaker sounds the word's pronunciation from the audio host
        val sound = DataSource.toDataSource(AppUrls.buildAudioUrl("ru", "word.wav"))
        ShadowMediaPlayer.addMediaInfo(sound, ShadowMediaPlayer.MediaInfo(100, 0))
        val players = mutableListOf<ShadowMediaPlayer>()
        ShadowMediaPlayer.setCreateListener { _, shadow -> players += shadow }
        assertTrue(rows.getChildAt(0).findViewById<View>(R.id.iv_audio_play).height > 0)
        rows.getChildAt(0).findViewById<View>(R.id.iv_audio_play).performClick()
        waitFor("the word's sound") { players.any { it.dataSource == sound } }
        rows.getChildAt(0).findViewById<View>(R.id.iv_image_select).performClick()
        add.finish()
        shadowOf(list).receiveResult(toAdd.intent, Activity.RESULT_CANCELED, null)
        waitFor("the listed word") { list.adapter.data.map { it.word } == listOf("книга") }

        // the lesson's dictation plays its own words, then the added one
        val play = playFirstLesson(main, R.id.tv_dictation_parents)
        assertEquals(listOf("привет", "пока", "спасибо", "книга"), (play.viewModel.playedWords + play.viewModel.remainingWords).map { it.word })
    }

    @Test
    fun lessonWordsArePlayedInOrderThenTheRecordIsStoredAndTheResultOpens() {
        signIn()
        installTextbook()
        val intent = Intent(BaseApplication.getInstance(), DictationPlayActivity::class.java)
            .putStringArrayListExtra("extra_lesson_id_list", arrayListOf("L1"))
            .putExtra("extra_parent_lesson_id", "B1")
            .putExtra("extra_dictation_model", DictationPlayActivity.MODEL_1)
        val play = Robolectric.buildActivity(DictationPlayActivity::class.java, intent).setup().get()
        waitFor("first word") { play.viewModel.currentWord != null }
        assertEquals("w1", play.viewModel.currentWord?.uwid)

        // What "next" does: another word while some remain, then the result.
        assertEquals(false, DictationPlayActivity.finishIfComplete(play))
        DictationPlayActivity.resetPlayState(play)
        assertEquals("w2", play.viewModel.currentWord?.uwid)
        assertEquals(true, DictationPlayActivity.finishIfComplete(play))

        val toResult = shadowOf(play).nextStartedActivity
        assertEquals(DictationFinishActivity::class.java.name, toResult.component?.className)
        assertEquals(5, toResult.getIntExtra("extra_dictation_achievement_count", 0))
        db().rawQuery("select parent_lesson_id from table_dictation_record where uid=?", arrayOf("1001")).use {
            assertEquals(1, it.count)
        }
        db().rawQuery("select uwid from table_dictation_word_record where uid=?", arrayOf("1001")).use {
            assertEquals(2, it.count)
        }
    }

    @Test
    fun handwritingModelScoresPlayedWordsLessWrongOnes() {
        signIn()
        installTextbook()
        val intent = Intent(BaseApplication.getInstance(), DictationPlayActivity::class.java)
            .putStringArrayListExtra("extra_lesson_id_list", arrayListOf("L1", "L2"))
            .putExtra("extra_parent_lesson_id", "B1")
            .putExtra("extra_dictation_model", DictationPlayActivity.MODEL_3)
        val play = Robolectric.buildActivity(DictationPlayActivity::class.java, intent).setup().get()
        waitFor("first word") { play.viewModel.currentWord != null }
        // the answer row: one blank a character of 春天
        waitFor("the blanks of 春天") { laidOutRows(play.findViewById(R.id.rv_word_underline)) == 2 }
        repeat(2) { DictationPlayActivity.resetPlayState(play) }
        assertEquals(listOf("w1", "w2", "w3"), play.viewModel.playedWords.map { it.uwid })
        // The commit check found the last word wrong.
        play.errorWordList.add("L2w3")
        assertEquals(true, DictationPlayActivity.finishIfComplete(play))

        val toResult = shadowOf(play).nextStartedActivity
        assertEquals(2, toResult.getIntExtra("extra_dictation_achievement_count", 0))
        assertEquals(arrayListOf("L2w3"), toResult.getStringArrayListExtra("extra_dictation_error_list"))
    }
}
