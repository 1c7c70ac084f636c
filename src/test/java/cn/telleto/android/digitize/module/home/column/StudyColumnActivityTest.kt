/*
 * Two checks of the column editor's All page. The first seeds the local database with two home
 * columns, removes one through its toggle and confirmation dialog, and expects the stored dtype
 * list to keep only the other. This shows that the All page writes its change through DatabaseApi.
 * The second runs against a local API server on a fresh install and opens the editor from the
 * home's add-column button. It then requires every section header to be a display title and none
 * of them to be a raw lowercase section key.
 */
package cn.telleto.android.digitize.module.home.column

import android.os.Looper
import cn.telleto.android.digitize.module.home.ui.MainActivity
import org.robolectric.RuntimeEnvironment
import welderex.hub.waitFor
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cn.telleto.android.digitize.FreshApplication
import cn.telleto.android.digitize.repo.database.api.DatabaseApi
import cn.telleto.android.digitize.repo.init.RepoInit
import cn.telleto.android.digitize.wys_modern_russian.R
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
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class StudyColumnActivityTest {
    @get:Rule val fresh = FreshApplication()
    @get:Rule val server = welderex.hub.LocalServerRule()

    @Test
    fun aColumnRemovedOnTheAllPageLeavesTheHomeColumns() {
        // Set before the first DatabaseApi call, so that the tables RepoInit::createTables builds
        // exist when the columns are added.
        DatabaseProvider.schema = RepoInit::createTables
        // two special study columns of the bundled home structure, both on the home page
        DatabaseApi.instance.addColumn(1, "140")
        DatabaseApi.instance.addColumn(2, "142")

        val activity = Robolectric.buildActivity(StudyColumnActivity::class.java).setup().get()
        val list = activity.allPageFragment!!.requireView().findViewById<RecyclerView>(R.id.rv_study_column_content)
        // row advances the main looper by 50 ms of simulated time and then scans only the rows
        // currently attached to the RecyclerView. It returns null when no attached row carries
        // that title.
        fun row(title: String): View? {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            return (0 until list.childCount).map { list.getChildAt(it) }
                .firstOrNull { it.findViewById<TextView?>(R.id.tv_column_title)?.text == title }
        }
        // The rows fill in asynchronously, so the loop alternates looper time with 20 ms real
        // sleeps for up to 8 seconds of wall time, and fails with "no column row" once that budget
        // is spent.
        val end = System.currentTimeMillis() + 8000
        while (row("Discrimination") == null) {
            assertTrue("no column row", System.currentTimeMillis() < end)
            Thread.sleep(20)
        }
        row("Discrimination")!!.findViewById<View>(R.id.iv_column_toggle).performClick()
        // The toggle only opens a confirmation dialog; the removal happens on its confirm button,
        // taken from the latest dialog Robolectric recorded.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.dialog_confirm_btn).performClick()

        // Of the two dtypes added above, only 142 may remain, so the row titled Discrimination
        // must be the column stored as 140.
        assertEquals(listOf("142"), DatabaseApi.instance.getDtypeList())
    }

    @Test
    fun onAFreshInstallEverySectionOfTheServersStructureHasATitle() {
        // Replaces the rule's server with one started for the app, and sets the protocol flag
        // before MainActivity is built.
        server.api = com.welderex.apiserver.LocalApiServer.startForApp()
        com.welderex.framework.api.WelderexAppEnvApi.isAgreeWelderexProtocol = true
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        waitFor("the server's modules") { welderex.hub.ModuleConfigStore.getIntroInfo("5017", com.google.gson.Gson()) != null }
        main.findViewById<View>(R.id.btn_add_column).performClick()
        val columns = Robolectric.buildActivity(StudyColumnActivity::class.java, shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity).setup().get()
        val rows = columns.allPageFragment!!.requireView().findViewById<RecyclerView>(R.id.rv_study_column_content)
        fun headers(): List<String> {
            // The layout is 20000 px tall so that every section row is attached as a child;
            // headers reads attached children only and misses any row that stays unbound.
            rows.measure(0, 0); rows.layout(0, 0, 1000, 20000)
            return (0 until rows.childCount).mapNotNull { rows.getChildAt(it).findViewById<TextView?>(R.id.columns_item_title)?.text?.toString() }
        }
        waitFor("the course section") { "Video courses" in headers() }
        assertTrue(headers().toString(), headers().containsAll(listOf("Dictation", "AI tutor", "Graded reading", "Video courses")))
        // Each header is also compared against the raw keys, so a section that shows its key
        // instead of a title fails here even if the four titles above are present.
        assertTrue(headers().toString(), headers().none { it in listOf("material", "dictation", "tutor", "reading", "course") })
    }
}
