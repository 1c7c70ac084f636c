/*
 * Sends a login request using the token held in the login session, then either completes the login
 * or reports failure. On state 1 it marks the view as logged in, refreshes user info, shows a
 * success toast, starts the pending next intent if there is one, notifies that the login changed
 * and finishes the activity. Any other state tells the sign-on activity that the login failed and
 * shows the server's message.
 */
package welderex.hub

import cn.telleto.android.digitize.wys_modern_russian.R
import com.welderex.account.ui.WelderexSignOnActivity
import com.welderex.framework.api.WelderexAppUiApi

/**
 * Handles user login API call, session setup, and navigation after successful login.
 */
class LoginCompletionAction(
    private val owner: FlashLoginView
) : () -> Unit {

    override fun invoke() {
        val token = LoginSession.loginToken
        val tokenType = LoginSession.loginType
        val owner = this.owner
        val fm = owner.flashmob
        val ft = owner.flashticket
        // When the session has no login type, type 6 is sent.
        val response = UserInfoRepository.login(
            tokenType ?: 6,
            null,
            null,
            null,
            null,
            token,
            null,
            null,
            fm,
            ft
        )
        val state = response.state
        val activity = owner.activity
        // The failure branch casts the activity to WelderexSignOnActivity, so that path needs this
        // activity type.
        if (state == 1) {
            FlashLoginView.onLoginSucceeded(owner)
            UserInfoRepository.refreshUserInfo()
            WelderexAppUiApi.showToast(R.string.login_success)
            val intent = owner.nextIntent
            if (intent != null) {
                owner.context.startActivity(intent)
            }
            LoginSession.notifyLoginChanged()
            activity.finish()
        } else {
            (activity as WelderexSignOnActivity).onLoginFailed()
            WelderexAppUiApi.showToast(response.msg)
        }
    }
}
