/*
 * Checks under Robolectric how the dictation entry points route: the column editor's rows, the
 * local-or-class choice page and the answer it keeps, the class detail page, the class page's web
 * request proxy and its share sheet. Most steps check only the intent a tap queued on the shadow
 * application; a page is built from that intent only when the test goes a step further. One test
 * runs its own HTTP server to see what the proxy forwards and what it leaves out.
 */
package cn.telleto.android.digitize.module.dictation.ui

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cn.telleto.android.digitize.FreshApplication
import cn.telleto.android.digitize.module.common.dictation.ui.DictationSelectionBookActivity
import cn.telleto.android.digitize.module.home.column.StudyColumnActivity
import cn.telleto.android.digitize.repo.init.RepoInit
import cn.telleto.android.digitize.widgets.dialog.DialogShare
import cn.telleto.android.digitize.wys_modern_russian.R
import com.sun.net.httpserver.HttpServer
import com.welderex.framework.api.WelderexAppAccountApi
import com.welderex.framework.repo.db.pojo.AppAccountInfo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import welderex.hub.ClipboardHelper
import welderex.hub.DatabaseProvider
import welderex.hub.RecordJsInterface
import welderex.hub.waitFor
import java.net.InetSocketAddress

/** The dictation modules of the bundled home structure, from the column editor the home's add button opens. */
@RunWith(RobolectricTestRunner::class)
class DictationEntryTest {
    @get:Rule val fresh = FreshApplication()

    private val app get() = shadowOf(RuntimeEnvironment.getApplication())

    @Test
    fun theDictationColumnsOpenTheShelfAndTheChosenDictationWhoseHomeLeadsToTheHomework() {
        // Sets RepoInit.createTables as the schema for DatabaseProvider before any page opens the
        // database.
        DatabaseProvider.schema = RepoInit::createTables
        val columns = Robolectric.buildActivity(StudyColumnActivity::class.java).setup().get()
        val list = columns.allPageFragment!!.requireView().findViewById<RecyclerView>(R.id.rv_study_column_content)
        fun row(title: String): View? {
            // The list is laid out first, because a RecyclerView attaches rows only after layout
            // and only attached rows are searched.
            list.measure(0, 0); list.layout(0, 0, 1000, 8000)
            return (0 until list.childCount).map { list.getChildAt(it) }
                .firstOrNull { it.findViewById<TextView?>(R.id.tv_column_title)?.text == title }
        }
        // Waits on the Dictation row; both rows are then found in the same list.
        waitFor("the dictation columns") { row("Dictation") != null }
        row("Textbook dictation")!!.performClick()
        // Only the intent is checked; the shelf page is not built.
        assertEquals(DictationSelectionBookActivity::class.java.name, app.nextStartedActivity.component!!.className)

        row("Dictation")!!.performClick()
        // Kept so the choice page can be built twice; the second start shows that the choice was
        // stored.
        val toChoice = app.nextStartedActivity
        assertEquals(StudyPreferenceChoiceAcitivity::class.java.name, toChoice.component!!.className)
        // no choice stored yet: the page stays and offers both
        val choice = Robolectric.buildActivity(StudyPreferenceChoiceAcitivity::class.java, toChoice).setup().get()
        // Runs posted tasks, so the page has settled on staying open before the tap.
        shadowOf(Looper.getMainLooper()).idle()
        choice.findViewById<View>(R.id.btn_preference_local).performClick()
        val toClient = app.nextStartedActivity
        assertEquals(DictationClientActivity::class.java.name, toClient.component!!.className)

        // the choice is kept: the next start goes straight on
        Robolectric.buildActivity(StudyPreferenceChoiceAcitivity::class.java, toChoice).setup()
        // The second start reads the stored local choice and forwards without a tap.
        assertEquals(DictationClientActivity::class.java.name, app.nextStartedActivity.component!!.className)

        val client = Robolectric.buildActivity(DictationClientActivity::class.java, toClient).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        // Only the intent is checked; the homework list is not built.
        client.findViewById<View>(R.id.btn_dictation_home_homework).performClick()
        assertEquals(DictationWorkListActivity::class.java.name, app.nextStartedActivity.component!!.className)
    }

    @Test
    fun classHomeworkOpensTheClassPages() {
        // Built without an intent; the class button alone decides where it goes.
        val choice = Robolectric.buildActivity(StudyPreferenceChoiceAcitivity::class.java).setup().get()
        choice.findViewById<View>(R.id.btn_preference_class).performClick()
        val toServer = app.nextStartedActivity
        assertEquals(DictationServerActivity::class.java.name, toServer.component!!.className)
        // it starts (its toolbar is the included toolbar layout its binding expects)
        val server = Robolectric.buildActivity(DictationServerActivity::class.java, toServer).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        // isFinishing stays false, so the page did not close itself while starting.
        assertEquals(false, server.isFinishing)
    }

    @Test
    fun theClassDetailPageShowsTheClassAndItsTeacher() {
        // Seeds user 9's name, which the detail page finds through the group's master_id; replace
        // keeps a single row for that user.
        DatabaseProvider.getDatabase(false)!!.execSQL("replace into table_user_desc(user_id,head,name) values(?,?,?)", arrayOf<Any?>("9", "", "Ms Li"))
        val sources = Robolectric.buildActivity(HomeworkSourceActivity::class.java).setup().get()
        val host = sources.supportFragmentManager.findFragmentById(R.id.nav_sources_host) as androidx.navigation.fragment.NavHostFragment
        // as the join page opens it for the class its invitation code found
        val group = cn.telleto.android.digitize.pojo.GroupInfo().apply { master_id = "9"; school = "No. 1 School"; grade = "Grade 7"; classes = "Class 2" }
        // Navigates straight to the detail destination with the group under the group_info key,
        // skipping the code lookup.
        host.navController.navigate(R.id.dictationClassDetailFragment, androidx.core.os.bundleOf("group_info" to group))
        shadowOf(Looper.getMainLooper()).idle()
        val page = host.childFragmentManager.primaryNavigationFragment!!.requireView()
        // The name is the school, grade and class joined with spaces.
        assertEquals("No. 1 School Grade 7 Class 2", page.findViewById<TextView>(R.id.tv_class_detail_name).text.toString())
        assertEquals("Teacher: Ms Li", page.findViewById<TextView>(R.id.uinfo).text.toString())
        assertEquals("Join class", page.findViewById<TextView>(R.id.btn_join_class_confirm).text.toString())
    }

    @Test
    fun theClassPagesProxyRequestToAnotherServerCarriesNoSignIn() {
        // A signed-in account whose auth value is then searched for in the forwarded body.
        WelderexAppAccountApi.saveUserInfo(AppAccountInfo().apply { uid = "1001"; auth = "secret-auth" })
        val bodies = mutableListOf<String>()
        // Port 0 takes a free port; the handler records each request body and answers 200 with the
        // two-byte body {}.
        val other = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
            createContext("/") { ex -> bodies += ex.requestBody.readBytes().toString(Charsets.UTF_8); ex.sendResponseHeaders(200, 2); ex.responseBody.use { it.write("{}".toByteArray()) } }
            start()
        }
        try {
            val page = Robolectric.buildActivity(DictationServerActivity::class.java).setup().get()
            // The query x=1 in serverUrl is expected to reach the body as the JSON field "x":"1".
            RecordJsInterface(page).proxyWebRequest("""{"serverUrl":"http://127.0.0.1:${other.address.port}/a.php?x=1"}""")
            // The proxy call returns before the request arrives, so waitFor polls until the
            // handler has recorded a body.
            waitFor("the proxied request") { bodies.isNotEmpty() }
            assertTrue(bodies.single().contains("\"x\":\"1\""))
            assertFalse(bodies.single().contains("secret-auth"))
        } finally {
            // Stopped in finally, so a failed assertion still frees the port.
            other.stop(0)
        }
    }

    @Test
    fun theClassPagesShareSheetsSystemRowHandsThePageToTheSystemShare() {
        val page = Robolectric.buildActivity(DictationServerActivity::class.java).setup().get()
        ClipboardHelper.showShare(page, "My class", "Join us", "https://example.org/c", null)
        shadowOf(Looper.getMainLooper()).idle()
        (page.supportFragmentManager.findFragmentByTag("DialogShare") as DialogShare).requireView().findViewById<View>(R.id.share_by_system).performClick()
        val sent = shadowOf(page).nextStartedActivity
        // The system row wraps the share in a chooser whose inner intent carries the link in
        // EXTRA_TEXT.
        assertEquals(Intent.ACTION_CHOOSER, sent?.action)
        assertTrue(sent.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT)!!.contains("https://example.org/c"))
    }
}
