/*
 * Drives the app end to end under Robolectric against a local API server whose root is seeded from
 * the shipped data. A fresh install signs in, opens the dictation column and joins class 101 by
 * its invitation code. Each helper builds the next activity from the intent the previous tap
 * started, so every step relies on the one before it having queued exactly that intent. One test
 * runs the class homework through loading, play, check and score, then compares what the server
 * received with the duration the app stored. The other test checks that the web class page lists
 * the homework only after the class is joined.
 */
package cn.telleto.android.digitize.module.dictation.ui

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import cn.telleto.android.digitize.FreshApplication
import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.databinding.ActivityDictationWebDetailBinding
import cn.telleto.android.digitize.module.home.column.StudyColumnActivity
import cn.telleto.android.digitize.module.home.ui.MainActivity
import cn.telleto.android.digitize.wys_modern_russian.R
import com.welderex.account.ui.WelderexSignOnActivity
import com.welderex.apiserver.LocalApiServer
import com.welderex.framework.api.WelderexAppEnvApi
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import welderex.hub.LocalServerRule
import welderex.hub.waitFor
import java.io.File
import java.time.Duration

/** A new student joins the stand-in's class, does its homework and the score reaches the server. */
@RunWith(RobolectricTestRunner::class)
class ClassHomeworkRunTest {
    @get:Rule val fresh = FreshApplication()
    /**
     * Started only inside dictationColumn, once its root holds the shipped data; its api records
     * the homework commits the first test checks.
     */
    @get:Rule val server = LocalServerRule()

    /**
     * The first test pauses frame callbacks during playback; this unpauses them after every test,
     * even when an assertion fails, so later tests get running frames.
     */
    @After
    fun resumeFrames() = ShadowChoreographer.setPaused(false)

    /**
     * A getter, so each use reads the shadow of the current application, whose queue of started
     * intents next() drains.
     */
    private val app get() = shadowOf(RuntimeEnvironment.getApplication())
    /**
     * Runs the main looper's tasks that fall due within the next ms milliseconds of fake time.
     */
    private fun idle(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))
    /** The next page a tap opened; the main screen's own restart once the sign-in's sync is done (MainActivity.relaunch) is passed over. */
    private fun next(): Intent = generateSequence { app.nextStartedActivity }.first { it.component?.className != MainActivity::class.java.name }

    /** A fresh install with the stand-in, signed in: main screen -> column page; gives the dictation column's row. */
    private fun dictationColumn(): () -> View {
        // The server serves from its root, so the shipped data is copied in before start;
        // overwrite lets the copy replace files already there.
        File(LocalApiServer.SHIPPED_DATA).copyRecursively(server.root, overwrite = true)
        server.start()
        // Set before the main activity is built, so the main screen starts with the protocol
        // already agreed.
        WelderexAppEnvApi.isAgreeWelderexProtocol = true
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        Robolectric.buildActivity(WelderexSignOnActivity::class.java).setup().get().signInButton.performClick()
        // Polls the kept main activity until the sign-in has left it showing the add-column
        // button.
        waitFor("the add-column button") { main.findViewById<View?>(R.id.btn_add_column) != null }
        main.findViewById<View>(R.id.btn_add_column).performClick()
        // The column page is built from the intent the add-column tap started.
        val columns = Robolectric.buildActivity(StudyColumnActivity::class.java, next()).setup().get()
        val list = columns.allPageFragment!!.requireView().findViewById<RecyclerView>(R.id.rv_study_column_content)
        fun dictationRow(): View? {
            // A RecyclerView only attaches children after a layout: measuring with unspecified
            // specs and laying out 1000 by 8000 px gives the rows room to be attached and
            // searched.
            list.measure(0, 0); list.layout(0, 0, 1000, 8000)
            // Only attached children are searched, so a row that falls outside the laid-out height
            // is not found.
            return (0 until list.childCount).map { list.getChildAt(it) }
                .firstOrNull { it.findViewById<TextView?>(R.id.tv_column_title)?.text == "Dictation" }
        }
        waitFor("the dictation column") { dictationRow() != null }
        // Returns a lookup rather than a view, because the second test clicks the row again later,
        // after the list may have been laid out and rebound.
        return { dictationRow()!! }
    }

    /** The Class item of a page's toolbar menu -> the class list's join row -> the invitation code -> Join. */
    private fun joinClass101(toolbar: Toolbar) {
        // Fires the toolbar menu's Class item directly, as if it were chosen from the menu; this
        // starts the class list page.
        toolbar.menu.performIdentifierAction(R.id.menu_dictation_class_detail, 0)
        val sources = Robolectric.buildActivity(HomeworkSourceActivity::class.java, next()).setup().get()
        // While no class is joined, position 0 is the join row; the safe calls also cover a list
        // that does not exist yet.
        waitFor("the join row") { sources.findViewById<RecyclerView?>(R.id.rv_source_list)?.findViewHolderForAdapterPosition(0) != null }
        sources.findViewById<RecyclerView>(R.id.rv_source_list).findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // The join page replaces the list inside the same activity, so `sources` is polled for its
        // invitation field.
        waitFor("the join page") { sources.findViewById<EditText?>(R.id.et_join_class_invitation) != null }
        // "No class yet?" tells how to get a code; its back returns to the join page
        sources.findViewById<View>(R.id.tv_join_class_no_group).performClick()
        waitFor("the invitation page") { sources.findViewById<View?>(R.id.btn_dictation_invitation_back) != null }
        sources.findViewById<View>(R.id.btn_dictation_invitation_back).performClick()
        // Both conditions must hold: the invitation page's back button is gone and the join field
        // is present, so the join page is back in place.
        waitFor("the join page again") { sources.findViewById<View?>(R.id.btn_dictation_invitation_back) == null && sources.findViewById<EditText?>(R.id.et_join_class_invitation) != null }
        // 101 is the invitation code the server's data answers with the class whose name the class
        // page then shows.
        sources.findViewById<EditText>(R.id.et_join_class_invitation).setText("101")
        sources.findViewById<View>(R.id.btn_join_class_confirm).performClick()
        waitFor("the class page") { sources.findViewById<TextView?>(R.id.tv_class_detail_name)?.text == "No. 1 School Grade 3 Class 2" }
        // the class's teacher, by name (the server's users)
        assertEquals(sources.getString(R.string.class_detail_teacher, "Ms Li"), sources.findViewById<TextView>(R.id.uinfo).text.toString())
        // The same button id now confirms the join on the class page; the list then shows the
        // joined class.
        sources.findViewById<View>(R.id.btn_join_class_confirm).performClick()
        waitFor("the joined class") { sources.findViewById<TextView?>(R.id.tv_dictation_source_title)?.text == "No. 1 School Grade 3 Class 2" }
        assertEquals("Ms Li", sources.findViewById<TextView>(R.id.tv_dictation_source_teacher).text.toString())
        // the join row below it shows only its own words, no class's add time
        val joinRow = { sources.findViewById<RecyclerView>(R.id.rv_source_list).findViewHolderForAdapterPosition(1)?.itemView }
        // Position 1 exists only once the joined class occupies position 0.
        waitFor("the join row under the class") { joinRow() != null }
        // Collects the texts of visible views only, recursing into groups: a hidden group drops
        // all of its children, and an empty TextView adds nothing.
        fun shownTexts(v: View): List<String> = when {
            v.visibility != View.VISIBLE -> emptyList()
            v is TextView -> listOf(v.text.toString()).filter { it.isNotEmpty() }
            else -> (v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).flatMap { shownTexts(g.getChildAt(it)) } }.orEmpty()
        }
        // Exactly one shown text, the join_class string; a visible class add time would make the
        // list longer and fail the check.
        assertEquals(listOf(sources.getString(R.string.join_class)), shownTexts(joinRow()!!))
    }

    /**
     * The final assertions tie the commit the server received to the history row the app stored
     * for the same run.
     */
    @Test
    fun aSignedInStudentJoinsTheClassByItsCodeAndTheHomeworksRunIsSubmittedWithItsScoreAndTime() {
        // the dictation column -> "Dictate on my own" -> the home's Class menu -> join 101
        dictationColumn()().performClick()
        // With no stored preference, the choice page stays open until one of its buttons is
        // tapped.
        val choice = Robolectric.buildActivity(StudyPreferenceChoiceAcitivity::class.java, next()).setup().get()
        choice.findViewById<View>(R.id.btn_preference_local).performClick()
        val home = Robolectric.buildActivity(DictationClientActivity::class.java, next()).setup().get()
        // The home's toolbar carries the Class menu item that joinClass101 fires.
        joinClass101(home.findViewById(R.id.tool_bar))

        // the homework list fetches the class's homework; its Start button opens the run
        welderex.hub.touch(home.findViewById(R.id.btn_dictation_home_homework))
        val works = Robolectric.buildActivity(DictationWorkListActivity::class.java, next()).setup().get()
        val rows = works.findViewById<RecyclerView>(R.id.rv_dictation_work_list)
        fun row() = rows.findViewHolderForAdapterPosition(0)?.itemView
        // The refresh must also have finished, so the tapped row belongs to the fetched homework.
        waitFor("the homework row") { row()?.findViewById<TextView>(R.id.tv_homework_single_title)?.text == "Spring words" && !works.binding.srlDictationWorklist.isRefreshing }
        row()!!.findViewById<View>(R.id.btn_homework_single_button).performClick()

        // each word's recording, fetched from the stand-in, is what the player is given
        val clip = File(RuntimeEnvironment.getApplication().cacheDir, "dictation_clip.audio")
        // Registers the cache file's path with a 100 ms duration and no preparation delay, so the
        // shadow MediaPlayer accepts it; the byte comparison later shows that the fetched
        // recording was written there.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(clip.absolutePath), ShadowMediaPlayer.MediaInfo(100, 0))
        val players = mutableListOf<ShadowMediaPlayer>()
        // Every MediaPlayer created from here on is recorded, so players.size counts the plays
        // started.
        ShadowMediaPlayer.setCreateListener { _, shadow -> players += shadow }
        // Frames stop until the clock is moved, so the animated pages advance only through idle().
        ShadowChoreographer.setPaused(true)
        val play = Robolectric.buildActivity(DictationPlayActivity::class.java, next()).setup().get()
        // The run's pages are fragments swapped inside this NavHost; page() reads whichever one is
        // current.
        val host = play.supportFragmentManager.findFragmentById(R.id.nav_play_host) as NavHostFragment
        fun page() = host.childFragmentManager.primaryNavigationFragment
        val loading = page() as DictationLoadingFragment
        waitFor("the words' audio") { loading.viewModel.loadingState.value?.content == true }
        loading.binding.ivDictationLoadingClose.performClick()
        // Moves the paused clock over the count-down shown between loading and play.
        idle(3200)
        waitFor("the play page") { page() is DictationPlayFragment }
        val run = page() as DictationPlayFragment
        assertEquals(setOf("春天", "小河", "花朵"), run.viewModel.playList.map { it.word }.toSet())
        // All three words point at one recording URL on the local server, so a single cached clip
        // serves them all.
        assertEquals(setOf("${server.api.baseUrl}/audio/ru/word.wav"), run.viewModel.playList.map { it.audio_url }.toSet())
        // the student takes a while to write each word, which the page plays
        repeat(3) { Thread.sleep(400); idle(700); waitFor("word ${it + 1} played") { players.size > it }; run.binding.btnDictationPlayNext.performClick() }
        // The cached clip holds the same bytes as the server's file, so the recording that played
        // is the fetched one.
        assertArrayEquals(File(server.root, "files/audio/ru/word.wav").readBytes(), clip.readBytes())
        waitFor("the check page") { page() is DictationResultCheckFragment }

        // 小河 was written wrong; the check is confirmed and the score page submits the homework
        val check = page() as DictationResultCheckFragment
        // Four items: the three words plus one head row.
        waitFor("the check list") { check.adapter.items?.size == 4 }
        idle(100)
        // Head rows are skipped because they are not written words; tapping the 小河 row marks it
        // wrong.
        val wrong = check.adapter.items!!.indexOfFirst { !it.isHead && it.word == "小河" }
        check.binding.rvDictationResultList.findViewHolderForAdapterPosition(wrong)!!.itemView.performClick()
        check.binding.toolBar.tvToolbarRight1.performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.dialog_confirm_btn).performClick()
        waitFor("the score page") { page() is DictationResultScoreFragment }
        // The score page submits on its own; this polls the server's record of commits.
        waitFor("the submitted score") { server.api.homeworkCommits.isNotEmpty() }
        // the score page's auto play plays the words' recording too
        idle(100)
        (page() as DictationResultScoreFragment).binding.rvDictationResultDetails.findViewHolderForAdapterPosition(0)!!.itemView
            .findViewById<View>(R.id.ll_dictation_check_item_auto_play).performClick()
        waitFor("the auto-play page") { page() is DictationAutoplayFragment }
        // idle runs inside the poll because frames are still paused; more than three players means
        // one play beyond the three made during the run.
        waitFor("a word played") { idle(100); players.size > 3 }
        assertEquals(DataSource.toDataSource(clip.absolutePath), players.last().dataSource)

        // Reads the duration the app stored for task h101 as a string, so it can be compared
        // verbatim with the commit's field.
        val during = BaseApplication.openDatabase(true)!!
            .rawQuery("select during from table_dictation_task_history_info where task_id='h101'", null)
            .use { it.moveToFirst(); it.getString(0) }
        // A positive stored duration keeps the equality below from passing with zero on both
        // sides.
        assertTrue(during.toLong() >= 1)
        // single() also fails if the homework was committed more than once.
        val commit = server.api.homeworkCommits.single()
        // Two right and one wrong follow from the single 小河 mark; optString reads each field as a
        // string whether the JSON holds it as a number or as text.
        assertEquals(listOf("h101", "2", "1", during, "1"),
            listOf("homework_id", "right_count", "wrong_count", "during", "count").map { commit.optString(it) })
    }

    @Test
    fun theClassHomeworkPageListsTheHomeworkOfTheClassTheUserJoined() {
        // Kept as a lookup because the column row is clicked again after joining.
        val dictation = dictationColumn()
        dictation().performClick()
        val choice = Robolectric.buildActivity(StudyPreferenceChoiceAcitivity::class.java, next()).setup().get()
        choice.findViewById<View>(R.id.btn_preference_class).performClick()
        // the page the web view is given for its index, as its onRequest serves it
        fun html(page: DictationServerActivity) =
            page.onRequest("https://localhost/dictation_index.html")!!.readBytes().toString(Charsets.UTF_8)
        val before = Robolectric.buildActivity(DictationServerActivity::class.java, next()).setup().get()
        assertTrue(html(before).contains("No homework yet"))

        // the page's Class menu -> join 101; the dictation column then goes straight on to the page
        joinClass101((before.dataBinding as ActivityDictationWebDetailBinding).toolBar.toolBar)
        dictation().performClick()
        // The class choice is stored now, so this choice page starts the class page itself,
        // without a tap.
        Robolectric.buildActivity(StudyPreferenceChoiceAcitivity::class.java, next()).setup()
        val page = Robolectric.buildActivity(DictationServerActivity::class.java, next()).setup().get()
        // After joining, the index shows the homework's title in bold.
        assertTrue(html(page).contains("<b>Spring words</b>"))
    }
}
