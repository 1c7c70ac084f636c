package cn.telleto.android.digitize.module.dictation.ui

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import cn.telleto.android.digitize.FreshApplication
import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.pojo.DictationDetailInfo
import cn.telleto.android.digitize.wys_modern_russian.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog
import java.time.Duration
import welderex.hub.DropDownPopup
import welderex.hub.touch
import welderex.hub.waitFor

/** A local dictation run (words handed in, no homework): loading, count-down, play, check, score. */
@RunWith(RobolectricTestRunner::class)
class DictationLocalRunTest {
    @get:Rule val fresh = FreshApplication()

    @After
    fun resumeFrames() = ShadowChoreographer.setPaused(false)

    /** A handed-in word keeps its task, as the mistakes page hands them in. */
    private fun word(word: String, lesson: String) = DictationDetailInfo().apply {
        this.word = word
        this.lesson = lesson
        task_id = "t1"
    }

    /** The play screen on three handed-in words; its navigation host. */
    private fun startRun(): NavHostFragment {
        val words = arrayListOf(word("春天", "第一课"), word("小河", "第一课"), word("花朵", "第二课"))
        val intent = Intent(BaseApplication.getInstance(), DictationPlayActivity::class.java)
            .putExtra("extra_dictation_list", words)
        val activity = Robolectric.buildActivity(DictationPlayActivity::class.java, intent).setup().get()
        return activity.supportFragmentManager.findFragmentById(R.id.nav_play_host) as NavHostFragment
    }

    private fun idle(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /** Touches a settings [row] (320×470 dp, the default screen), then the [pick]th entry of the list it opens; gives the row's text once it shows the pick. */
    private fun pick(popup: DropDownPopup, row: ViewGroup, pick: Int): String {
        idle(100)
        touch(row)
        val list = popup.popupWindow.contentView.findViewById<RecyclerView>(R.id.recycle_view)
        waitFor("the list") { idle(50); list.getChildAt(pick) != null }
        val entry = (list.getChildAt(pick) as TextView).text.toString()
        touch(list.getChildAt(pick))
        val text = { (row.getChildAt(0) as TextView).text.toString() }
        waitFor("the row showing $entry") { idle(100); text() == entry }
        return text()
    }

    @Test
    fun anAutoPlayRunIsCheckedWordByWordAndScored() {
        ShadowChoreographer.setPaused(true)
        val host = startRun()
        fun page() = host.childFragmentManager.primaryNavigationFragment
        val loading = page() as DictationLoadingFragment
        waitFor("the words' audio") { loading.viewModel.loadingState.value?.content == true }
        loading.goToMiddlePage()
        idle(3200)
        waitFor("the play page") { page() is DictationPlayFragment }

        val play = page() as DictationPlayFragment
        // the user picks auto play, three repeats and voice control from the rows' lists, then plays the words through
        assertEquals("Auto play", pick(play.popupHelper!!, play.binding.llDictationPlayPlaymode, 0))
        // the page's content starts below its toolbar
        assertTrue(play.binding.toolBar.root.bottom in 1..play.binding.rlDictationPlayRoot.getChildAt(1).top)
        assertTrue(play.viewModel.autoPlay)
        assertEquals("Three times", pick(play.popupHelper!!, play.binding.llDictationPlayRepeat, 2))
        assertEquals(3, play.viewModel.repeatMode)
        assertEquals("Voice", pick(play.popupHelper!!, play.binding.llDictationPlayVoice, 0))
        assertEquals(30561, play.viewModel.decoder.get())
        repeat(3) { idle(700); play.binding.btnDictationPlayNext.performClick() }
        waitFor("the check page") { page() is DictationResultCheckFragment }

        // the user marks 小河 (row 2, after the lesson head) as written wrong and confirms
        val check = page() as DictationResultCheckFragment
        waitFor("the check list") { check.adapter.items?.size == 5 }
        idle(100)
        val checkList = check.binding.rvDictationResultList
        assertEquals("第一课", checkList.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<TextView>(R.id.tv_dictation_check_item_title).text.toString())
        checkList.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        idle(100)
        val marked = checkList.findViewHolderForAdapterPosition(2)!!.itemView
        assertEquals("小河", marked.findViewById<TextView>(R.id.tv_dictation_word_result_word).text.toString())
        assertEquals("Wrong", marked.findViewById<TextView>(R.id.tv_dictation_word_result_state).text.toString())
        check.binding.toolBar.tvToolbarRight1.performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.dialog_confirm_btn).performClick()
        waitFor("the score page") { page() is DictationResultScoreFragment }

        val scores = check.viewModel.history.associate { it.word to it.score }
        assertEquals(mapOf("春天" to 1, "小河" to 0, "花朵" to 1), scores)
        // the run is stored: one history row, and each word's score (小河 wrong, the others mastered: 15)
        val db = BaseApplication.openDatabase(true)!!
        db.rawQuery("select word_key,score from table_dictation_word_score_info order by word_key", null).use { c ->
            assertEquals(mapOf("小河" to 0, "春天" to 15, "花朵" to 15), generateSequence { if (c.moveToNext()) c.getString(0) to c.getInt(1) else null }.toMap())
        }
        db.rawQuery("select count(*) from table_dictation_task_history_info", null).use { c -> c.moveToFirst(); assertEquals(1, c.getInt(0)) }

        // on the score page the user auto-plays the first lesson's words
        val score = page() as DictationResultScoreFragment
        idle(100)
        assertEquals("Right: 2", score.binding.tvDictationResultCorrect.text.toString())
        assertEquals("Wrong: 1", score.binding.tvDictationResultWrong.text.toString())
        assertTrue(score.binding.tvDictationResultDuring.text.startsWith("Time: "))
        touch(score.binding.rvDictationResultDetails.findViewHolderForAdapterPosition(0)!!.itemView
            .findViewById<View>(R.id.ll_dictation_check_item_auto_play))
        waitFor("the auto-play page") { page() is DictationAutoplayFragment }
        val autoplay = page() as DictationAutoplayFragment
        assertEquals(listOf("春天", "小河"), autoplay.autoplayViewModel.words.map { it.word })
        // the page shows the first word and, once it has been played, moves on by itself
        waitFor("the first word") { autoplay.viewModel.detailPositionLive.value?.first?.word == "春天" }
        waitFor("the next word") { idle(100); autoplay.viewModel.detailPositionLive.value?.first?.word == "小河" }
        // its rows: each word three times, words 2 s apart
        assertEquals("Three times", pick(autoplay.speechHelper!!, autoplay.binding.llAutoplayRepeat, 2))
        assertTrue(autoplay.binding.toolBar.root.bottom in 1..autoplay.binding.rlDictationPlayRoot.getChildAt(1).top)
        assertEquals(3, autoplay.autoplayViewModel.repeatIndex)
        assertEquals("Automatic", pick(autoplay.speechHelper!!, autoplay.binding.llAutoplayVoice, 1))
        assertEquals(2, autoplay.autoplayViewModel.intervalSeconds)
    }

    @Test
    fun loadingCountsDownAndPlaysTheHandedInWords() {
        // The count-down animates its numbers: frames (and the messages waiting behind them) run
        // only when the test moves the clock on, not by themselves.
        ShadowChoreographer.setPaused(true)
        val host = startRun()
        val nav = host.navController
        fun page() = host.childFragmentManager.primaryNavigationFragment

        val loading = page() as DictationLoadingFragment
        waitFor("the words' audio") { loading.viewModel.loadingState.value?.content == true }
        loading.goToMiddlePage()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        assertEquals(R.id.dictationCountDownFragment, nav.currentDestination?.id)
        val countDown = page() as DictationCountDownFragment
        val number = countDown.binding.tvStartCountDown
        assertEquals("3", number.text.toString())

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100))
        assertEquals("1", number.text.toString())
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000))
        waitFor("the play page") { page() is DictationPlayFragment }
        assertEquals(View.GONE, number.visibility)

        val play = page() as DictationPlayFragment
        assertEquals(3, play.viewModel.playList.size)
    }
}
