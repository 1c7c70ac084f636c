/*
 * Drives the account menu screen. When the user is signed out, the switch row shows a confirm
 * dialog whose button starts the sign-on screen, and signing in there stores the user. The
 * settings row starts the settings screen. Each test opens the menu through openMenu. The
 * FreshApplication rule resets shared state around each test, and the @After step saves a null
 * user so a sign-in does not carry into the next test.
 */
package cn.telleto.android.digitize.module.account.ui

import android.os.Looper
import android.view.View
import cn.telleto.android.digitize.FreshApplication
import cn.telleto.android.digitize.module.set.ui.SettingActivity
import cn.telleto.android.digitize.wys_modern_russian.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import android.widget.TextView
import com.welderex.account.ui.WelderexSignOnActivity
import com.welderex.framework.api.WelderexAppAccountApi
import org.robolectric.shadows.ShadowDialog
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class UserMineInfoActivityTest {
    @get:Rule val fresh = FreshApplication()

    @After
    fun signOut() = WelderexAppAccountApi.saveUserInfo(null)

    private fun openMenu(): UserMineInfoActivity {
        val activity = Robolectric.buildActivity(UserMineInfoActivity::class.java).setup().get()
        // Idling the main looper lets work posted during setup finish before the test reads any
        // view text.
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    @Test
    fun signedOutSwitchOffersSignInAndSignsTheUserIn() {
        val activity = openMenu()
        assertEquals("Switch to the old version", activity.findViewById<TextView>(R.id.tv_switch).text.toString())
        activity.findViewById<View>(R.id.tv_switch).performClick()
        val prompt = ShadowDialog.getLatestDialog()
        assertEquals(activity.getString(R.string.switch_to_v5_hint3), prompt.findViewById<TextView>(R.id.dialog_message_tv).text.toString())
        prompt.findViewById<View>(R.id.dialog_confirm_btn).performClick()
        // The sign-on intent is taken from the application's record of started activities, then
        // used to build the sign-on screen itself.
        val signOn = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(WelderexSignOnActivity::class.java.name, signOn.component!!.className)
        val login = Robolectric.buildActivity(WelderexSignOnActivity::class.java, signOn).setup().get()
        // Typing a name and clicking sign in should store the user, mark the session logged in and
        // finish the sign-on screen, which the three assertions check.
        login.nameInput.setText("Anna")
        login.signInButton.performClick()
        assertTrue(WelderexAppAccountApi.isLogin())
        assertEquals("Anna", WelderexAppAccountApi.loginUserInfo!!.nickname)
        assertTrue(login.isFinishing)
    }

    @Test
    fun settingsRowOpensSettings() {
        val activity = openMenu()
        activity.findViewById<View>(R.id.tv_setting).performClick()
        assertEquals(SettingActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }
}
