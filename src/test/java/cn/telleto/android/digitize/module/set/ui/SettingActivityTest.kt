package cn.telleto.android.digitize.module.set.ui

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import cn.telleto.android.digitize.FreshApplication
import cn.telleto.android.digitize.wys_modern_russian.R
import com.welderex.framework.api.WelderexAppAccountApi
import com.welderex.framework.repo.db.pojo.AppAccountInfo
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SettingActivityTest {
    @get:Rule val fresh = FreshApplication()

    @After
    fun signOut() = WelderexAppAccountApi.saveUserInfo(null)

    @Test
    fun quickSearchSwitchAndDefinitionLanguageAreStored() {
        val activity = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        activity.findViewById<SwitchCompat>(R.id.sc_overapp_status_switch).performClick()
        // Definition language: the brief-interpretation screen answers "English" (2).
        activity.findViewById<View>(R.id.word_define_show_ll).performClick()
        shadowOf(activity).receiveResult(shadowOf(activity).nextStartedActivity, 1122, Intent().putExtra("brief", 2))
        // A new settings screen reads both back.
        val again = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        assertTrue(again.findViewById<SwitchCompat>(R.id.sc_overapp_status_switch).isChecked)
        assertEquals(again.getString(R.string.english), again.findViewById<TextView>(R.id.word_define_show_arrow).text.toString())
    }

    @Test
    fun logOutRowShowsOnlyWhenSignedInAndSignsOut() {
        assertEquals(View.GONE, Robolectric.buildActivity(SettingActivity::class.java).setup().get()
            .findViewById<View>(R.id.ll_exit_account).visibility)
        WelderexAppAccountApi.saveUserInfo(AppAccountInfo().apply { uid = "1000000001"; username = "Anna" })
        val activity = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        val exit = activity.findViewById<View>(R.id.ll_exit_account)
        assertEquals(View.VISIBLE, exit.visibility)
        exit.performClick()
        assertFalse(WelderexAppAccountApi.isLogin())
    }
}
