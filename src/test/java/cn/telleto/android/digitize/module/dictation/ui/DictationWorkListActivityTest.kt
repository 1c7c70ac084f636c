/*
 * Serves class 101 and its homework h1 from the local server, signs in as user 7, and marks that
 * user as a member of the class in the local database. It then opens the homework list screen and
 * polls until the first row shows the homework's title. Finally it checks that the homework
 * endpoint was requested exactly once. The schema is assigned and the server files are written
 * before the server starts, and the account is saved before the activity is built.
 */
package cn.telleto.android.digitize.module.dictation.ui

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cn.telleto.android.digitize.FreshApplication
import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.repo.init.RepoInit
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
import welderex.hub.DatabaseProvider
import welderex.hub.LocalServerRule
import welderex.hub.PreferenceDelegate
import welderex.hub.waitFor
import java.io.File

@RunWith(RobolectricTestRunner::class)
class DictationWorkListActivityTest {
    @get:Rule val fresh = FreshApplication()
    @get:Rule val server = LocalServerRule()

    @Test
    fun theStudentsListFetchesTheTeachersHomework() {
        DatabaseProvider.schema = RepoInit::createTables
        // The group's member list holds "7", the same uid the account is saved with below, so the
        // server treats the signed-in user as a member of 101.
        File(server.root, "groups.json").writeText("""{"101":{"if_school_t":"No. 1 School","admin":"9","jj":1,"members":["7"]}}""")
        File(server.root, "homework.json").writeText(
            """{"h1":{"title":"Lesson 1","from":"L1","group":"101","body":[{"word":"мир","lesson":"L1","homework_id":"h1"}]}}""")
        server.start()
        WelderexAppEnvApi.isAgreeWelderexProtocol = true
        WelderexAppAccountApi.saveUserInfo(AppAccountInfo().apply { uid = "7"; auth = "token" })
        PreferenceDelegate.PreferenceWriter.writeValue("studypreference", "0")
        // the student has joined class 101
        BaseApplication.openDatabase(false)!!.execSQL("insert into table_member_info values(101,7,0,5011,1)")

        val page = Robolectric.buildActivity(DictationWorkListActivity::class.java).setup().get()
        // Each step is a safe call, so row() yields null until the list exists and position 0 has
        // a laid-out holder; waitFor keeps polling instead of failing.
        fun row() = page.findViewById<RecyclerView>(R.id.rv_dictation_work_list).findViewHolderForAdapterPosition(0)
            ?.itemView?.findViewById<TextView>(R.id.tv_homework_single_title)?.text?.toString()
        waitFor("the class homework row") { row() == "Lesson 1" }
        // requestCounts is keyed by endpoint path; a count of 1 means the screen fetched the
        // homework once, not once per refresh.
        assertEquals(1, server.api.requestCounts["datacenter/homework.php"])
    }
}
