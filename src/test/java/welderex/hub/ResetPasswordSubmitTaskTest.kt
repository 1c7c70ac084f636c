/*
 * Runs the forgot-password flow against a LocalApiServer that is started with a temporary folder.
 * The sign-in screen's forget-password link opens WelderexForgetPasswordActivity. The test enters
 * a mobile number and its code, submits, and waits until the activity holds a reset token. It then
 * checks that the server issued that token for the account's uid, and that the form switched from
 * the verify layout to the reset layout. tearDown stops the server and clears
 * LocalApiServer.SERVER_PROPERTY.
 */
package welderex.hub

import android.os.Looper
import android.view.View
import cn.telleto.android.digitize.FreshApplication
import cn.telleto.android.digitize.wys_modern_russian.R
import com.welderex.account.ui.WelderexForgetPasswordActivity
import com.welderex.account.ui.WelderexSignOnActivity
import com.welderex.apiserver.LocalApiServer
import com.welderex.framework.api.WelderexAppEnvApi
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

@RunWith(RobolectricTestRunner::class)
class ResetPasswordSubmitTaskTest {
    @get:Rule val fresh = FreshApplication()
    /**
     * Each test gets its own directory for the server's accounts file.
     */
    @get:Rule val folder = TemporaryFolder()

    private lateinit var server: LocalApiServer

    @After
    fun tearDown() {
        server.stop()
        System.clearProperty(LocalApiServer.SERVER_PROPERTY)
    }

    @Test
    fun theRightCodeOpensTheNewPasswordForm() {
        // The server last sent the code 4711 to this mobile number.
        File(folder.root, "accounts.json").writeText("""{"13800000000":{"uid":"42","vcode":"4711"}}""")
        // The server is started with the folder that holds the accounts.json written above.
        server = LocalApiServer.startForApp(folder.root)
        WelderexAppEnvApi.isAgreeWelderexProtocol = true
        // The sign-in page's "Forgot password?" opens the reset page.
        val signOn = Robolectric.buildActivity(WelderexSignOnActivity::class.java).setup().get()
        signOn.findViewById<View>(R.id.sdkmod_sign_on_forget_password).performClick()
        val page = Robolectric.buildActivity(WelderexForgetPasswordActivity::class.java,
            shadowOf(signOn).nextStartedActivity).setup().get()
        page.getBinding().verifyLayout.accountInput.setText("13800000000")
        page.getBinding().verifyLayout.codeInput.setText("4711")
        // Submitting starts the code check, and the test then waits for its result.
        page.getBinding().actionButton.performClick()
        // The check runs on the IO dispatcher and comes back to the main thread.
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (page.resetToken != null) return@repeat
            Thread.sleep(25)
        }
        // The server's resetTokens map sends the page's token to "42", the uid given to this
        // number in accounts.json.
        assertEquals("42", server.resetTokens[page.resetToken])
        // A correct code hides the verify form and shows the reset form.
        assertEquals(View.GONE, page.getBinding().verifyLayout.container.visibility)
        assertEquals(View.VISIBLE, page.getBinding().resetLayout.container.visibility)
    }
}
