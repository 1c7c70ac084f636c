package cn.telleto.android.digitize.widgets.dialog

import androidx.fragment.app.FragmentActivity
import cn.telleto.android.digitize.wys_modern_russian.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import welderex.hub.EventTracker
import welderex.hub.FuluTestApp
import welderex.hub.KEY_VALUE_TABLE
import welderex.hub.freshDatabase

@RunWith(RobolectricTestRunner::class)
@Config(application = FuluTestApp::class)
class DialogMarketSupportTest {

    private fun stored(key: String) = EventTracker.readValue("0", "wys_ehhe_8012", key)

    @Test
    fun eachShowingCountsForTheThrottle() {
        freshDatabase(KEY_VALUE_TABLE)
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        activity.setTheme(R.style.AppTheme)
        DialogMarketSupport().show(activity.supportFragmentManager, "a")
        activity.supportFragmentManager.executePendingTransactions()
        assertEquals("1", stored("079_0"))
        assertEquals("1", stored("079_1"))
        // Shown again the same day: both counts go up, so the helper's throttle holds it back.
        DialogMarketSupport().show(activity.supportFragmentManager, "b")
        activity.supportFragmentManager.executePendingTransactions()
        assertEquals("2", stored("079_0"))
        assertEquals("2", stored("079_1"))
        assertTrue(stored("083")!!.toLong() > 0)
    }
}
