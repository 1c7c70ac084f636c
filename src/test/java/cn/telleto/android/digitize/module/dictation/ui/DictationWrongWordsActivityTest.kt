/*
 * Seeds one finished dictation task t1 with three words: two scored 0 and one scored 2. It opens
 * the wrong-word screen and checks that only the words scored 0 are listed. It then enters edit
 * mode through the toolbar button held in the view model, lays the list out by hand so its rows
 * get view holders, ticks one word, deletes it and confirms. Last, it checks the reloaded counts
 * and that the deleted word's stored score changed. The local waitFor lets the main looper run
 * between polls, so the asynchronous loading and reloading can finish.
 */
package cn.telleto.android.digitize.module.dictation.ui

import android.os.Looper
import android.view.View
import cn.telleto.android.digitize.FreshApplication
import cn.telleto.android.digitize.wys_modern_russian.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import welderex.hub.DatabaseProvider
import welderex.hub.SelectableItem

/** The wrong-word list: a task's wrong words are listed; a ticked word corrected leaves the list. */
@RunWith(RobolectricTestRunner::class)
class DictationWrongWordsActivityTest {
    @get:Rule val fresh = FreshApplication()

    /**
     * The condition is tested first, so an already-true condition returns without idling.
     * Otherwise each round sleeps 20 ms and drains the main looper; the assert fails with the
     * label once 8000 ms have passed.
     */
    private fun waitFor(what: String, cond: () -> Boolean) {
        val end = System.currentTimeMillis() + 8000
        while (!cond()) {
            assertTrue("timed out waiting for $what", System.currentTimeMillis() < end)
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    @Before
    fun aTaskWithTwoWrongWordsAndOneCorrected() {
        val db = DatabaseProvider.getDatabase(false)!!
        // The history row gives task t1 (dtype "5011", uid 0) state 1 and a duration of 60; the
        // task info row below names the task and its lesson.
        db.execSQL("insert into table_dictation_task_history_info(uid,dtype,task_id,during,zero_time,state,modify_time) values(?,?,?,?,?,?,?)", arrayOf<Any?>(0, "5011", "t1", 60, 0, 1, 1000L))
        db.execSQL("insert into table_dictation_task_info(uid,dtype,task_id,task_name,lesson) values(?,?,?,?,?)", arrayOf<Any?>(0, "5011", "t1", "Spring words", "第一课"))
        // Each triple is word, pinyin with syllables joined by "_", and score. 花朵 with score 2 is
        // the word expected to stay off the wrong-word list.
        for ((word, pinyin, score) in listOf(Triple("春天", "chūn_tiān", 0), Triple("小河", "xiǎo_hé", 0), Triple("花朵", "huā_duǒ", 2))) {
            db.execSQL("insert into table_dictation_word_list_info(dtype,task_id,word_key,lesson,pinyin,is_word,soundId) values(?,?,?,?,?,?,?)", arrayOf<Any?>("5011", "t1", word, "第一课", pinyin, 1, null))
            db.execSQL("insert into table_dictation_word_score_info(uid,dtype,task_id,score,word_key,lesson,is_word,state,modify_time) values(?,?,?,?,?,?,?,?,?)", arrayOf<Any?>(0, "5011", "t1", score, word, "第一课", 1, 1, 1000L))
        }
    }

    /**
     * Only SelectableItem entries of the adapter data are words; entries of any other type are
     * skipped before the words are read.
     */
    private fun words(activity: DictationWrongWordsActivity) =
        activity.adapter.data.filterIsInstance<SelectableItem>().map { it.detailInfo.word }

    @Test
    fun theWrongWordsAreListedAndACorrectedWordLeavesTheList() {
        val activity = Robolectric.buildActivity(DictationWrongWordsActivity::class.java).setup().get()
        waitFor("the wrong words") { words(activity).size == 2 }
        assertEquals(setOf("春天", "小河"), words(activity).toSet())

        // Edit (the toolbar's text button), tick 小河, delete it from the wrong words and confirm
        activity.mViewModel.toolbarConfig.value!!.textBtnOneClick!!.onClick(null)
        val list = activity.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rv_dictation_wrong_main_list)
        // Measuring at exactly 480×1600 and laying out gives the list a size, so
        // findViewHolderForAdapterPosition can return holders for its rows.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 480, 1600)
        // The index in the adapter's data is also the adapter position passed to
        // findViewHolderForAdapterPosition next.
        val row = activity.adapter.data.indexOfFirst { it is SelectableItem && it.detailInfo.word == "小河" }
        val item = list.findViewHolderForAdapterPosition(row)!!.itemView
        // the word's characters are laid out in its row
        assertEquals(2, item.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rv_dictation_wrong_words_list).childCount)
        assertTrue(item.findViewById<View>(R.id.fiv_dictation_wrong_sound).height > 0)
        // In edit mode, clicking the row ticks the word for the delete button.
        item.performClick()
        activity.findViewById<View>(R.id.btn_dictation_wrong_delete).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.dialog_confirm_btn).performClick()

        // The wait needs the list to equal exactly ["春天"], so a leftover or duplicated row keeps
        // it polling until the timeout.
        waitFor("the list without 小河") { words(activity) == listOf("春天") }
        // the reload counts and keys only the words left (the stroke dialog steps through these)
        assertEquals(1, activity.mViewModel.totalCount)
        // The reloaded keys are the single characters of the one word left: 春天 gives "春", "天".
        assertEquals(listOf("春", "天"), activity.mViewModel.words)
        val db = DatabaseProvider.getDatabase(true)!!
        // Deleting 小河 from the wrong words stores score 2 for it, up from 0. That is the same
        // score 花朵 has, which kept 花朵 off the list from the start.
        db.rawQuery("select score from table_dictation_word_score_info where word_key=?", arrayOf("小河")).use {
            it.moveToFirst()
            assertEquals(2, it.getInt(0))
        }
    }
}
