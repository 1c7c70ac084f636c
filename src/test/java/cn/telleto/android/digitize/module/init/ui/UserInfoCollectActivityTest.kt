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

@RunWith(RobolectricTestRunner::class)
class UserInfoCollectActivityTest {
    @get:Rule val fresh = FreshApplication()

    @Test
    fun roleWithoutStageOrGradeConfirmsToMain() {
        val activity = Robolectric.buildActivity(UserInfoCollectActivity::class.java).setup().get()
        // role 4 asks for no school stage and no grade
        activity.viewModel.labelInfo.role = activity.viewModel.userTypes[4]
        activity.findViewById<android.view.View>(R.id.materialButton).performClick()
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            val next = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
            if (next != null) {
                assertEquals(MainActivity::class.java.name, next.component!!.className)
                return
            }
            Thread.sleep(20)
        }
        throw AssertionError("main screen not started")
    }

    @Test
    fun roleListShowsEveryRoleAndTappingTheSecondAsksForItsGrade() {
        val activity = Robolectric.buildActivity(UserInfoCollectActivity::class.java).setup().get()
        val roles = activity.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rv_user_role)
        assertEquals(activity.viewModel.userTypes.size, roles.adapter!!.itemCount)
        roles.measure(0, 0); roles.layout(0, 0, 1080, 1920)
        roles.getChildAt(1).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(activity.viewModel.userTypes[1], activity.viewModel.labelInfo.role)
        val grades = activity.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rv_user_grade)
        assertEquals(activity.viewModel.gradeNames.size, grades.adapter!!.itemCount)
    }
}
