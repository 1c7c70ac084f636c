package cn.telleto.android.digitize.module.home.column

import android.os.Looper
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

    @Test
    fun aColumnRemovedOnTheAllPageLeavesTheHomeColumns() {
        DatabaseProvider.schema = RepoInit::createTables
        // two special study columns of the bundled home structure, both on the home page
        DatabaseApi.instance.addColumn(1, "140")
        DatabaseApi.instance.addColumn(2, "142")

        val activity = Robolectric.buildActivity(StudyColumnActivity::class.java).setup().get()
        val list = activity.allPageFragment!!.requireView().findViewById<RecyclerView>(R.id.rv_study_column_content)
        fun row(title: String): View? {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            return (0 until list.childCount).map { list.getChildAt(it) }
                .firstOrNull { it.findViewById<TextView?>(R.id.tv_column_title)?.text == title }
        }
        val end = System.currentTimeMillis() + 8000
        while (row("Discrimination") == null) {
            assertTrue("no column row", System.currentTimeMillis() < end)
            Thread.sleep(20)
        }
        row("Discrimination")!!.findViewById<View>(R.id.iv_column_toggle).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.dialog_confirm_btn).performClick()

        assertEquals(listOf("142"), DatabaseApi.instance.getDtypeList())
    }
}
