package cn.telleto.android.digitize.module.robot.ui

import android.os.Looper
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import cn.telleto.android.digitize.FreshApplication
import cn.telleto.android.digitize.repo.init.RepoInit
import cn.telleto.android.digitize.wys_modern_russian.R
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import welderex.hub.DatabaseProvider

@RunWith(RobolectricTestRunner::class)
class RobotChatActivityTest {
    @get:Rule val fresh = FreshApplication()

    @Before
    fun freshDatabase() {
        DatabaseProvider::class.java.getDeclaredField("database").apply { isAccessible = true }.set(DatabaseProvider, null)
        DatabaseProvider.schema = RepoInit::createTables
    }

    @Test
    fun tutorOpensWithItsSentencePatternAndGrammarTabs() {
        val activity = Robolectric.buildActivity(RobotChatActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(activity.getString(R.string.robot_title), activity.findViewById<TextView>(R.id.tv_toolbar_title).text.toString())
        assertEquals(2, activity.findViewById<ViewPager>(R.id.view_pager).adapter!!.count)
    }
}
