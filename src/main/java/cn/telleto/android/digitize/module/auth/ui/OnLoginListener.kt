package cn.telleto.android.digitize.module.auth.ui

import android.view.View
import com.welderex.framework.api.WelderexAppAccountApi
import com.welderex.framework.base.AppBaseApplication

/**
 * The "log in" row of a payment page: a signed-in user gets [onLoggedIn] at once; otherwise the
 * sign-in page opens (the page refreshes itself when it comes back).
 */
class OnLoginListener(private val onLoggedIn: () -> Unit) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (WelderexAppAccountApi.isLogin()) {
            onLoggedIn()
        } else {
            AppBaseApplication.application.startLogin(v?.context)
        }
    }
}
