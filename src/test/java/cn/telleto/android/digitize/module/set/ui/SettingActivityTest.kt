/*
 * Checks SettingActivity and the screens it opens under Robolectric. A setting is stored when one
 * instance changes it, and a newly built instance must read it back. The log-out row follows the
 * sign-in state, clearing the cache deletes a cached sound file, and switching to V5 without its
 * grant is refused. Sign-in is set by saving user info straight through WelderexAppAccountApi, and
 * the @After hook clears it so no test starts signed in because of an earlier one. Child screens
 * are built from the intents that SettingActivity queues, and results are handed back by hand.
 */
package cn.telleto.android.digitize.module.set.ui

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.appcompat.app.AlertDialog
import org.junit.Assert.assertNull
import org.robolectric.shadows.ShadowDialog
import welderex.hub.AudioStore
import java.io.File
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

    /**
     * Saving null user info after every test signs the user out, so tests that sign in do not leak
     * into the rest.
     */
    @After
    fun signOut() = WelderexAppAccountApi.saveUserInfo(null)

    @Test
    fun quickSearchSwitchAndDefinitionLanguageAreStored() {
        val activity = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        // The switch starts off on a fresh application, so one click turns it on. The second
        // instance later asserts that it is checked.
        activity.findViewById<SwitchCompat>(R.id.sc_overapp_status_switch).performClick()
        // Definition language: on the brief-interpretation screen the user taps the choice "English" (2).
        welderex.hub.touch(activity.findViewById(R.id.word_define_show_ll))
        val started = shadowOf(activity).nextStartedActivity
        // The chooser is built from that started intent, so it receives the extras the settings
        // screen put in.
        val choices = Robolectric.buildActivity(cn.telleto.android.digitize.module.home.ui.BriefInterpretationActivity::class.java, started).setup().get()
        val english = choices.findViewById<android.view.ViewGroup>(R.id.english)
        // The row's first child carries its label, which must equal the english string resource.
        assertEquals(activity.getString(R.string.english), (english.getChildAt(0) as TextView).text.toString())
        english.performClick()
        assertEquals(View.VISIBLE, choices.findViewById<View>(R.id.english_check).visibility)
        // Robolectric does not pass results between activities built by hand, so the chooser's
        // result code and intent are fed to the settings screen here.
        shadowOf(activity).receiveResult(started, shadowOf(choices).resultCode, shadowOf(choices).resultIntent)
        // A new settings screen reads both back.
        val again = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        assertTrue(again.findViewById<SwitchCompat>(R.id.sc_overapp_status_switch).isChecked)
        assertEquals(again.getString(R.string.english), again.findViewById<TextView>(R.id.word_define_show_arrow).text.toString())
    }

    @Test
    fun logOutRowShowsOnlyWhenSignedInAndSignsOut() {
        // With no user saved, the exit row is hidden.
        assertEquals(View.GONE, Robolectric.buildActivity(SettingActivity::class.java).setup().get()
            .findViewById<View>(R.id.ll_exit_account).visibility)
        WelderexAppAccountApi.saveUserInfo(AppAccountInfo().apply { uid = "1000000001"; username = "Anna" })
        val activity = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        val exit = activity.findViewById<View>(R.id.ll_exit_account)
        assertEquals(View.VISIBLE, exit.visibility)
        exit.performClick()
        // The click alone signs the user out: no dialog is confirmed before the check.
        assertFalse(WelderexAppAccountApi.isLogin())
    }

    @Test
    fun clearCacheEmptiesTheTickedSoundFolder() {
        val activity = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        // The parent folder is created first because the cache folder may not exist on a fresh
        // application. The file gets content so it really exists on disk.
        val sound = File(AudioStore.getCacheDir(activity, "audio/"), "apple.mp3").apply { parentFile!!.mkdirs(); writeText("x") }
        activity.findViewById<View>(R.id.tv_cache_manage).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // Work posted to the main looper runs before the file is checked.
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(sound.exists())
    }

    @Test
    fun switchingToV5IsRefusedWithoutItsGrant() {
        WelderexAppAccountApi.saveUserInfo(AppAccountInfo().apply { uid = "1000000001"; username = "Anna" })
        val activity = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        // Asks to switch the app type while signed in but without the grant.
        activity.findViewById<View>(R.id.tv_app_type).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // A refusal shows as three things: the reported app type equals the asserted value, no
        // activity is started, and a dialog is showing.
        assertEquals(8215, activity.getAppTypeDtype3())
        assertNull(shadowOf(activity).nextStartedActivity)
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
    }

    @Test
    fun fontSizeAndReminderAreStored() {
        val activity = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        activity.findViewById<View>(R.id.setting_font_size).performClick()
        // The font screen is built from the intent that the settings screen queued.
        val font = Robolectric.buildActivity(FontSizeActivity::class.java, shadowOf(activity).nextStartedActivity).setup().get()
        // Font-size radio buttons are found by their string tags, so "14" picks one size.
        font.findViewById<RadioGroup>(R.id.rg_font_size).findViewWithTag<RadioButton>("14").performClick()
        activity.findViewById<View>(R.id.tv_remind).performClick()
        val remind = Robolectric.buildActivity(StudyRemindActivity::class.java, shadowOf(activity).nextStartedActivity).setup().get()
        // One click turns the reminder on.
        remind.findViewById<SwitchCompat>(R.id.sc_remind_switch).performClick()

        // New instances built without intents read the stored values. The reminder time row shows
        // only while the reminder is on.
        val fontAgain = Robolectric.buildActivity(FontSizeActivity::class.java).setup().get()
        assertTrue(fontAgain.findViewById<RadioGroup>(R.id.rg_font_size).findViewWithTag<RadioButton>("14").isChecked)
        val remindAgain = Robolectric.buildActivity(StudyRemindActivity::class.java).setup().get()
        assertTrue(remindAgain.findViewById<SwitchCompat>(R.id.sc_remind_switch).isChecked)
        assertEquals(View.VISIBLE, remindAgain.findViewById<View>(R.id.tv_remind_time).visibility)
    }

    @Test
    fun theRowsAreLabelledAndTheDebugRowsStayHidden() {
        WelderexAppAccountApi.saveUserInfo(AppAccountInfo().apply { uid = "1000000001"; username = "Anna" })
        val activity = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        fun text(id: Int) = activity.findViewById<TextView>(id).text.toString()
        assertEquals(activity.getString(R.string.clear_cache), text(R.id.tv_cache_manage))
        // This label is compared to a literal rather than a resource.
        assertEquals("Quick search over other apps", text(R.id.sc_overapp_status_switch))
        assertEquals(activity.getString(R.string.title_study_remind), text(R.id.tv_remind))
        // The debug row has text even though it stays hidden.
        assertTrue(text(R.id.tv_adgz_debug).isNotEmpty())
        val exit = activity.findViewById<android.view.ViewGroup>(R.id.ll_exit_account).getChildAt(0) as TextView
        assertTrue(exit.text.isNotEmpty())
        // no line makes the V5 switch, client-data and purchase debug rows visible
        for (id in listOf(R.id.tv_app_type_debug, R.id.tv_client_debug, R.id.tv_app_purchase_debug)) {
            assertEquals(View.GONE, activity.findViewById<View>(id).visibility)
        }
        // the mine tab's rows
        val mine = android.view.LayoutInflater.from(activity).inflate(R.layout.fragment_tab_mine, null)
        for (id in listOf(R.id.tv_share_to_other, R.id.tv_setting, R.id.tv_feedback, R.id.tv_about, R.id.tv_grade)) {
            assertTrue(mine.findViewById<TextView>(id).text.isNotEmpty())
        }
    }
}
