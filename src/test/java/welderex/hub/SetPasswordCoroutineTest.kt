/*
 * Checks that a signed-in user without a password can set one on WelderexSetPasswordActivity,
 * against a LocalApiServer started with a temporary folder. The test saves an account with uid 42
 * and haspwd "0", enters a password, taps confirm and waits for the activity to finish. It then
 * expects RESULT_OK, a stored password for uid 42 on the server, and haspwd "1" in the saved user.
 * tearDown stops the server, saves a null user and clears the server property.
 */
package welderex.hub

import android.app.Activity
import android.os.Looper
import cn.telleto.android.digitize.FreshApplication
import com.welderex.account.ui.WelderexSetPasswordActivity
import com.welderex.apiserver.LocalApiServer
import com.welderex.framework.api.WelderexAppAccountApi
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.repo.db.pojo.AppAccountInfo
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SetPasswordCoroutineTest {
    @get:Rule val fresh = FreshApplication()
    @get:Rule val folder = TemporaryFolder()

    private lateinit var server: LocalApiServer

    @After
    fun tearDown() {
        server.stop()
        WelderexAppAccountApi.saveUserInfo(null)
        System.clearProperty(LocalApiServer.SERVER_PROPERTY)
    }

    @Test
    fun signedInUserSetsAPassword() {
        server = LocalApiServer.startForApp(folder.root)
        WelderexAppEnvApi.isAgreeWelderexProtocol = true
        // haspwd "0" is the starting state that the last assert expects to become "1".
        WelderexAppAccountApi.saveUserInfo(AppAccountInfo().apply { uid = "42"; auth = "token"; haspwd = "0" })
        val page = Robolectric.buildActivity(WelderexSetPasswordActivity::class.java).setup().get()
        page.passwordInput.setText("secret1")
        page.confirmButton.performClick()
        // The request runs on the IO dispatcher and comes back to the main thread.
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (page.isFinishing) return@repeat
            Thread.sleep(25)
        }
        assertTrue(page.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(page).resultCode)
        // The server's passwords map must hold an entry for the saved uid.
        assertTrue(server.passwords.containsKey("42"))
        // The saved user's haspwd has gone from the "0" saved above to "1".
        assertEquals("1", WelderexAppAccountApi.getLoginUserInfo()!!.haspwd)
    }
}
