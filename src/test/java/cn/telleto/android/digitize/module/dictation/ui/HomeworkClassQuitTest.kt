/*
 * Tests a student's class: one test lists class 101, opens it, quits it through a confirm dialog
 * and checks that the server's member count drops to 0. The two other tests open the dictation
 * home with homework h1 already recorded locally and check which task name the homework sync
 * stores. openHomeWithHomeworkH1 starts the server itself, so a test must write its homework.json
 * before calling it. The empty-answer test writes no homework.json and expects no task row for h1.
 */
package cn.telleto.android.digitize.module.dictation.ui

import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cn.telleto.android.digitize.FreshApplication
import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.pojo.GroupInfo
import cn.telleto.android.digitize.repo.init.RepoInit
import cn.telleto.android.digitize.repo.network.NetworkApi
import cn.telleto.android.digitize.wys_modern_russian.R
import com.welderex.framework.api.WelderexAppAccountApi
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.repo.db.pojo.AppAccountInfo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import welderex.hub.DatabaseProvider
import java.io.File
import java.time.Duration
import welderex.hub.LocalServerRule
import welderex.hub.waitFor

@RunWith(RobolectricTestRunner::class)
class HomeworkClassQuitTest {
    @get:Rule val fresh = FreshApplication()
    @get:Rule val server = LocalServerRule()

    @Test
    fun aStudentSeesTheClassAndQuitsIt() {
        DatabaseProvider.schema = RepoInit::createTables
        File(server.root, "groups.json").writeText(
            """{"101":{"if_school_t":"No. 1 School","if_grade_t":"Grade 3","if_class_t":"Class 2","admin":"9","jj":1,"members":["7"]}}""")
        server.start()
        WelderexAppEnvApi.isAgreeWelderexProtocol = true
        WelderexAppAccountApi.saveUserInfo(AppAccountInfo().apply { uid = "7"; auth = "token" })
        // The local member row holds 101 and 7, the same group id and uid the server's groups.json
        // and the saved account use.
        BaseApplication.openDatabase(false)!!.execSQL("insert into table_member_info values(101,7,0,5011,1)")

        val activity = Robolectric.buildActivity(HomeworkSourceActivity::class.java).setup().get()
        fun title() = activity.findViewById<TextView?>(R.id.tv_dictation_source_title)?.text?.toString()
        waitFor("the class row") { title() == "No. 1 School Grade 3 Class 2" }
        // Tapping the first row opens the class page in the same activity. The wait then matches
        // the confirm button's text against exit_class, the text a member sees.
        activity.findViewById<RecyclerView>(R.id.rv_source_list).findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        waitFor("the class page") { activity.findViewById<Button?>(R.id.btn_join_class_confirm)?.text == activity.getString(R.string.exit_class) }
        activity.findViewById<Button>(R.id.btn_join_class_confirm).performClick()
        // The latest dialog is the quit confirmation; clicking its confirm button sends the quit.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.dialog_confirm_btn).performClick()

        // back on the class list, which has only its "join class" row left
        waitFor("the list without the class") {
            // While the list is being replaced, any step of the chain may be null, which only
            // makes the wait poll again.
            activity.findViewById<RecyclerView?>(R.id.rv_source_list)?.adapter?.itemCount == 1
        }
        // Asks the local server directly for group 101 and casts sdata to GroupInfo. A
        // member_count of 0 shows the quit reached the server, not only the screen.
        assertEquals(0, (NetworkApi.requestGroupInfo("5011", "101", false).sdata as GroupInfo).member_count)
    }

    /** Opens the dictation home with the class homework h1 known (as a group sync stores it); the task name stored for h1. */
    private fun openHomeWithHomeworkH1(): String? {
        DatabaseProvider.schema = RepoInit::createTables
        server.start()
        WelderexAppEnvApi.isAgreeWelderexProtocol = true
        WelderexAppAccountApi.saveUserInfo(AppAccountInfo().apply { uid = "7"; auth = "token" })
        val db = BaseApplication.openDatabase(false)!!
        // The home-work row links h1 to group 101 with task_from '2' but adds no task info row, so
        // any task_name read back must come from the sync.
        db.execSQL("insert into table_dictation_home_work_info(uid,dtype,task_id,group_id,task_from) values(7,'5011','h1','101','2')")
        val home = Robolectric.buildActivity(DictationClientActivity::class.java).setup().get()
        // single() fails if the home holds no DictationHomeInfoFragment, or more than one.
        val page = home.supportFragmentManager.fragments.filterIsInstance<DictationHomeInfoFragment>().single()
        // the report shows again once the sync has ended
        waitFor("the sync") { page.provideViewModel(welderex.hub.ReportViewModel::class.java).visible.get() }
        assertEquals(1, server.api.requestCounts["datacenter/homework.php"])
        // Returns null when the sync stored no task row for h1 for user 7.
        return db.rawQuery("select task_name from table_dictation_task_info where uid=7 and task_id='h1'", null).use {
            if (it.moveToFirst()) it.getString(0) else null
        }
    }

    @Test
    fun theDictationHomeFetchesTheClassHomework() {
        // The answer carries a title for h1, so the stored task name is expected to be "Lesson 1".
        File(server.root, "homework.json").writeText("""{"h1":{"title":"Lesson 1","body":[{"word":"мир","lesson":"L1","homework_id":"h1"}]}}""")
        assertEquals("Lesson 1", openHomeWithHomeworkH1())
    }

    @Test
    fun anEmptyHomeworkAnswerStoresNothing() {
        // With no homework.json on the server, the test expects the sync to store no task row for
        // h1.
        assertEquals(null, openHomeWithHomeworkH1())
    }
}
