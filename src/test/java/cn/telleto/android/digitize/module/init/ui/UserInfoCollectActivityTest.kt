/*
 * Drives the user-info collection screen under Robolectric against a local server rule. A shared
 * helper picks a role, taps confirm and polls until an activity starts, asserting it is
 * MainActivity. One test checks that the picked role is the only label the server stored. Another
 * stops the server first and still expects the main screen. A third lays out the role list and
 * checks that tapping an entry sets the role and fills the grade list.
 */
package cn.telleto.android.digitize.module.init.ui

import org.junit.Rule
import cn.telleto.android.digitize.FreshApplication
import android.os.Looper
import org.robolectric.RuntimeEnvironment
import cn.telleto.android.digitize.module.home.ui.MainActivity
import cn.telleto.android.digitize.wys_modern_russian.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import welderex.hub.LocalServerRule

@RunWith(RobolectricTestRunner::class)
class UserInfoCollectActivityTest {
    @get:Rule val fresh = FreshApplication()

    @get:Rule val server = LocalServerRule()

    /** Picks role 4 (no school stage, no grade) and confirms; the main screen must open. */
    private fun confirmRoleToMain(): String {
        val activity = Robolectric.buildActivity(UserInfoCollectActivity::class.java).setup().get()
        val role = activity.viewModel.userTypes[4]
        activity.viewModel.labelInfo.role = role
        activity.findViewById<android.view.View>(R.id.materialButton).performClick()
        // Polls up to 300 times, each pass draining the main looper and then sleeping 20 ms, since
        // the save and the start of the next screen finish asynchronously. That gives roughly six
        // seconds before the AssertionError below.
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idle()
            val next = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
            if (next != null) {
                assertEquals(MainActivity::class.java.name, next.component!!.className)
                return role
            }
            Thread.sleep(20)
        }
        throw AssertionError("main screen not started")
    }

    @Test
    fun theChosenRoleReachesTheServer() {
        server.start()
        val role = confirmRoleToMain()
        // single() fails unless exactly one label record reached the server, so a missing save and
        // a duplicate save both break the test.
        assertEquals(role, server.api.userLabels.values.single().getString("role"))
    }

    @Test
    fun withTheServerDownTheFailedSaveStillOpensMain() {
        // the setting points at a port nothing listens on
        server.start().stop()
        confirmRoleToMain()
    }

    @Test
    fun roleListShowsEveryRoleAndTappingTheSecondAsksForItsGrade() {
        val activity = Robolectric.buildActivity(UserInfoCollectActivity::class.java).setup().get()
        val roles = activity.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rv_user_role)
        assertEquals(activity.viewModel.userTypes.size, roles.adapter!!.itemCount)
        // Measuring and laying out at 1080×1920 makes the RecyclerView create child views; without
        // this, getChildAt(1) would return null.
        roles.measure(0, 0); roles.layout(0, 0, 1080, 1920)
        roles.getChildAt(1).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(activity.viewModel.userTypes[1], activity.viewModel.labelInfo.role)
        val grades = activity.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rv_user_grade)
        assertEquals(activity.viewModel.gradeNames.size, grades.adapter!!.itemCount)
    }
}
