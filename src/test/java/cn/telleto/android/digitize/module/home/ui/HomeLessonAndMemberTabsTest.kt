package cn.telleto.android.digitize.module.home.ui

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import cn.telleto.android.digitize.FreshApplication
import cn.telleto.android.digitize.module.home.study.HomeMainLessonFragment
import cn.telleto.android.digitize.module.purchase.ui.ModuleUserVipInfoFragment
import cn.telleto.android.digitize.wys_modern_russian.R
import com.google.android.material.tabs.TabLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class HomeLessonAndMemberTabsTest {
    @get:Rule val fresh = FreshApplication()

    @Test
    fun theLessonAndMemberTabsShowTheirPagesAndTheMemberPageIsUnpaid() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val home = main.supportFragmentManager.findFragmentById(R.id.fl_home_content) as HomeMainFragmentV6
        fun page() = home.childFragmentManager.findFragmentById(R.id.container)
        val tabs = main.findViewById<ViewGroup>(R.id.tab_layout)

        tabs.getChildAt(1).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val lessons = page() as HomeMainLessonFragment
        assertEquals(1, home.selectedTab)
        // my lessons and find lessons
        assertEquals(2, lessons.requireView().findViewById<TabLayout>(R.id.tab_lesson).tabCount)

        tabs.getChildAt(3).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val member = page() as ModuleUserVipInfoFragment
        assertEquals(3, home.selectedTab)
        val view = member.requireView()
        // signed out and no membership order: the sign-in prompt, the rights text and the pay block
        assertEquals(main.getString(R.string.sign_on_now), view.findViewById<TextView>(R.id.tv_user_name).text.toString())
        assertEquals(main.getString(R.string.title_rights_explanation_cn), view.findViewById<TextView>(R.id.tv_member_title).text.toString())
        assertTrue(view.findViewById<View>(R.id.ll_pay_content).visibility == View.VISIBLE)
    }
}
