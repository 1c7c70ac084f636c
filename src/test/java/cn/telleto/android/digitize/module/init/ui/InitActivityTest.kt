package cn.telleto.android.digitize.module.init.ui

import org.junit.Rule
import cn.telleto.android.digitize.FreshApplication
import android.os.Looper
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import cn.telleto.android.digitize.wys_modern_russian.R

@RunWith(RobolectricTestRunner::class)
class InitActivityTest {
    @get:Rule val fresh = FreshApplication()

    private fun launchToGuide(): InitActivity {
        val activity = Robolectric.buildActivity(InitActivity::class.java).setup().get()
        // the database opens on an IO thread; the guide replaces the loading screen once it is open
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (activity.supportFragmentManager.findFragmentById(R.id.fragment_container) is InitImageGuideFragment) return activity
            Thread.sleep(20)
        }
        throw AssertionError("guide not shown")
    }

    @Test
    fun firstRunShowsTheGuide() {
        launchToGuide()
    }

    @Test
    fun guideEndOpensUserInfoCollect() {
        val activity = launchToGuide()
        val guide = activity.supportFragmentManager.findFragmentById(R.id.fragment_container) as InitImageGuideFragment
        guide.pagerAdapter!!.onNextPage!!.invoke()
        val next = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(UserInfoCollectActivity::class.java.name, next.component!!.className)
        assertTrue(activity.isFinishing)
    }
}
