/*
 * Launches InitActivity twice on the same application state. The first run, after the privacy
 * policy is agreed, goes on to the role questions. The second run sees the policy already agreed
 * and goes straight to the main screen.
 */
package cn.telleto.android.digitize.module.init.ui

import org.junit.Rule
import cn.telleto.android.digitize.FreshApplication
import cn.telleto.android.digitize.module.home.ui.MainActivity
import android.os.Looper
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import com.welderex.framework.api.WelderexAppEnvApi
import welderex.hub.agreeToPolicy

@RunWith(RobolectricTestRunner::class)
class InitActivityTest {
    @get:Rule val fresh = FreshApplication()

    /** The database opens on an IO thread; the launcher goes on once it is open. */
    private fun launchToNextScreen(): String {
        val activity = Robolectric.buildActivity(InitActivity::class.java).setup().get()
        // The policy dialog only needs answering while it has not been agreed, so the second
        // launch skips this.
        if (!WelderexAppEnvApi.isAgreeWelderexProtocol) agreeToPolicy(activity)
        // The database opens on an IO thread, so this polls up to 100 times with 20 ms sleeps. It
        // returns the first started screen's class, and the launcher must be finishing by then.
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity?.let {
                assertTrue(activity.isFinishing)
                return it.component!!.className
            }
            Thread.sleep(20)
        }
        throw AssertionError("the launcher stays")
    }

    @Test
    fun firstRunGoesPastTheEmptyGuideToTheRoleQuestionsThenLaterRunsToTheMainScreen() {
        assertEquals(UserInfoCollectActivity::class.java.name, launchToNextScreen())
        assertEquals(MainActivity::class.java.name, launchToNextScreen())
    }
}
