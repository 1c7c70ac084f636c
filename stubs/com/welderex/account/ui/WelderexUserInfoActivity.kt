// Stand-in for the maker's SDK screen com.welderex.account.ui.WelderexUserInfoActivity (the signed-in
// user's details, not served by any registry): shows the user's name from the framework's account
// state and shows it again when the details were updated.
package com.welderex.account.ui

import android.os.Bundle
import android.view.Gravity
import android.widget.TextView
import cn.telleto.android.digitize.wys_modern_russian.R
import com.welderex.account.api.WelderexAccountModuleApi
import com.welderex.framework.api.WelderexAppAccountApi
import com.welderex.framework.base.AppBaseActivity

open class WelderexUserInfoActivity : AppBaseActivity() {

    private var nameView: TextView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        nameView = TextView(this).apply { gravity = Gravity.CENTER }
        setContentView(nameView)
        onUserInfoUpdated()
    }

    /** Shows the stored user again. */
    open fun onUserInfoUpdated() {
        val info = WelderexAppAccountApi.getLoginUserInfo()
        nameView?.text = if (WelderexAppAccountApi.isLogin(info)) {
            info?.name?.takeIf { it.isNotEmpty() } ?: info?.nickname?.takeIf { it.isNotEmpty() }
                ?: WelderexAccountModuleApi.userShowName(info?.username)
        } else {
            getString(R.string.sdkmod_not_signed_in)
        }
    }
}
