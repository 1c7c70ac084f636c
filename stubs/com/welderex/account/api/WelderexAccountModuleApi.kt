// Stand-in for the maker's SDK object com.welderex.account.api.WelderexAccountModuleApi (the account
// module, not served by any registry). There is no account server here: the module's sign-in page
// is a plain local sign-in (WelderexSignOnActivity), and the account state is the one kept by the
// framework's WelderexAppAccountApi.
package com.welderex.account.api

import android.app.Activity
import android.content.Intent
import cn.telleto.android.digitize.wys_modern_russian.R
import com.welderex.account.ui.WelderexSignOnActivity
import com.welderex.framework.api.WelderexAppAccountApi
import com.welderex.sdkmod.StandInNotice

object WelderexAccountModuleApi {

    /**
     * Opens the sign-in page. [source] names the page that asked, [target] the page to show after
     * signing in, [nextIntent] an intent to start after signing in; [landscape] asks for the
     * landscape layout.
     */
    fun openWelderexAccountModule(
        activity: Activity?,
        source: String?,
        target: String?,
        nextIntent: Intent?,
        landscape: Boolean
    ) {
        if (activity == null || activity.isFinishing) return
        val intent = Intent(activity, WelderexSignOnActivity::class.java)
            .putExtra(WelderexAppAccountApi.EXTRA_LOGIN_SOURCE, source)
            .putExtra(WelderexSignOnActivity.EXTRA_TARGET, target)
            .putExtra(WelderexSignOnActivity.EXTRA_NEXT_INTENT, nextIntent)
            .putExtra(WelderexSignOnActivity.EXTRA_LANDSCAPE, landscape)
        activity.startActivity(intent)
    }

    /**
     * Checks the stored account: a record without a uid or without a session token is not a valid
     * sign-in and is cleared. Returns whether a user is signed in afterwards.
     */
    fun checkAccountStatus(activity: Activity?): Boolean {
        val info = WelderexAppAccountApi.getLoginUserInfo() ?: return false
        if (!WelderexAppAccountApi.isLogin(info) || info.auth.isNullOrEmpty()) {
            WelderexAppAccountApi.saveUserInfo(null)
            return false
        }
        return true
    }

    /** The name shown for [username]; empty when there is none. */
    fun userShowName(username: String?): String = username?.trim().orEmpty()

    /** Signs the current user out. */
    fun loginOutWelderexAccount(activity: Activity?) {
        WelderexAppAccountApi.saveUserInfo(null)
        StandInNotice.show(activity, R.string.sdkmod_signed_out)
    }
}
