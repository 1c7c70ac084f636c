/*
 * Seeds a finished run of homework h1 for user 7: one word scored 1, a task row, and a history row
 * with duration 95. It then opens the play screen for h1 with source "2" and group "a1", and
 * navigates straight to the score fragment. It polls until a toast appears, then checks field by
 * field the single homework commit the local server received, and that the toast is the success
 * text. The poll stops at the first toast or after 10 seconds; if no commit was sent, single()
 * fails.
 */
package cn.telleto.android.digitize.module.dictation.ui

import android.content.Intent
import android.os.Looper
import androidx.navigation.fragment.NavHostFragment
import cn.telleto.android.digitize.FreshApplication
import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.wys_modern_russian.R
import com.welderex.framework.api.WelderexAppAccountApi
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.repo.db.pojo.AppAccountInfo
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.io.File
import welderex.hub.LocalServerRule

@RunWith(RobolectricTestRunner::class)
class HomeworkScoreSubmitTest {
    @get:Rule val fresh = FreshApplication()
    @get:Rule val server = LocalServerRule()

    @Test
    fun theScorePageSubmitsTheHomeworkScore() {
        // This homework.json holds only a title for h1, with no word body.
        File(server.root, "homework.json").writeText("""{"h1":{"title":"Lesson 1"}}""")
        server.start()
        WelderexAppEnvApi.isAgreeWelderexProtocol = true
        WelderexAppAccountApi.saveUserInfo(AppAccountInfo().apply { uid = "7"; auth = "token" })
        val db = BaseApplication.openDatabase(false)!!
        db.execSQL("insert into table_dictation_word_list_info values('5011','h1','мир','L1','','1','')")
        // Score 1 for the only word мир; the commit below is expected to carry right_count "1" and
        // wrong_count "0".
        db.execSQL("insert into table_dictation_word_score_info(uid,dtype,task_id,score,word_key,lesson,is_word,state,first_time,modify_time) values(7,'5011','h1',1,'мир','L1',1,1,0,0)")
        db.execSQL("insert into table_dictation_task_info(uid,dtype,task_id,task_name,lesson,end_time) values(7,'5011','h1','Lesson 1','L1',0)")
        // the finished run
        db.execSQL("insert into table_dictation_task_history_info(uid,dtype,task_id,during,zero_time,state,modify_time) values(7,'5011','h1',95,0,1,1)")

        // The extras map onto the commit: the id gives homework_id "h1", the source "2" gives
        // status, and the group "a1" gives audio_id.
        val intent = Intent(RuntimeEnvironment.getApplication(), DictationPlayActivity::class.java)
            .putExtra("extra_dictation_id", "h1")
            .putExtra("extra_dictation_from", "2")
            .putExtra("extra_dictation_group", "a1")
        val play = Robolectric.buildActivity(DictationPlayActivity::class.java, intent).setup().get()
        // the check page opens the score page when the run is checked
        (play.supportFragmentManager.findFragmentById(R.id.nav_play_host) as NavHostFragment)
            .navController.navigate(R.id.dictationResultScoreFragment)
        // The loop drains the main looper, then sleeps 50 ms, so background work and posted UI
        // updates can both run before the toast is checked again.
        val deadline = System.currentTimeMillis() + 10_000
        while (ShadowToast.getLatestToast() == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
        // single() fails unless the server recorded exactly one homework commit.
        val commit = server.api.homeworkCommits.single()
        // during "95" is the duration from the seeded history row, and count "1" matches the one
        // seeded word.
        assertEquals(listOf("h1", "a1", "2", "1", "0", "95", "1"),
            listOf("homework_id", "audio_id", "status", "right_count", "wrong_count", "during", "count").map { commit.optString(it) })
        assertEquals(play.getString(R.string.commit_score_success), ShadowToast.getTextOfLatestToast())
    }
}
