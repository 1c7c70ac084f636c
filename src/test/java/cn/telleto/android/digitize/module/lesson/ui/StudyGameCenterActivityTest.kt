package cn.telleto.android.digitize.module.lesson.ui

import android.content.Intent
import android.os.Looper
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
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import welderex.hub.DatabaseProvider

@RunWith(RobolectricTestRunner::class)
class StudyGameCenterActivityTest {
    @get:Rule val fresh = FreshApplication()

    @Before
    fun freshDatabase() {
        DatabaseProvider::class.java.getDeclaredField("database").apply { isAccessible = true }.set(DatabaseProvider, null)
        DatabaseProvider.schema = RepoInit::createTables
    }

    @Test
    fun gameCenterHostsTheErrorProneWordsGameForItsProduct() {
        val intent = Intent(RuntimeEnvironment.getApplication(), StudyGameCenterActivity::class.java).putExtra("product_dtype", "2051072")
        val activity = Robolectric.buildActivity(StudyGameCenterActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val game = activity.supportFragmentManager.findFragmentById(R.id.content)!!
        assertEquals("FallibilityGameFragment", game.javaClass.simpleName)
        assertEquals("2051072", game.arguments!!.getString("extra_dtype"))
    }
}
