package cn.telleto.android.digitize.module.home.ui

import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import cn.telleto.android.digitize.FreshApplication
import cn.telleto.android.digitize.module.home.column.StudyColumnActivity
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
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import welderex.hub.DatabaseProvider

/** The word-book tab's column grid from the bundled home structure (no module update from a server). */
@RunWith(RobolectricTestRunner::class)
class HomeColumnGridTest {
    @get:Rule val fresh = FreshApplication()

    @Test
    fun theGridShowsTheDailyWordAndItsAddButtonOpensTheColumnEditor() {
        DatabaseProvider.schema = RepoInit::createTables
        // the user's columns: the daily word and one special study module
        DatabaseApi.instance.addColumn(1, "111")
        DatabaseApi.instance.addColumn(2, "140")
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val list = main.findViewById<RecyclerView>(R.id.rv_home_column)
        fun rows(): List<View> {
            shadowOf(Looper.getMainLooper()).idle()
            list.measure(0, 0); list.layout(0, 0, 1000, 3000)
            return (0 until list.childCount).map { list.getChildAt(it) }
        }
        val end = System.currentTimeMillis() + 8000
        while (rows().none { it.findViewById<View?>(R.id.word_refresh_iv) != null }) {
            assertTrue("no daily-word card", System.currentTimeMillis() < end)
            Thread.sleep(20)
        }
        rows().mapNotNull { it.findViewById<View?>(R.id.btn_add_column) }.single { it.visibility == View.VISIBLE }.performClick()
        val next = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(StudyColumnActivity::class.java.name, next.component!!.className)
    }
}
