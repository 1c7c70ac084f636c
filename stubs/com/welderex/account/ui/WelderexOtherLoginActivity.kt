// Stand-in for the maker's SDK screen com.welderex.account.ui.WelderexOtherLoginActivity (sign-in
// with a third-party account, not served by any registry). No third-party service is part of this
// build: a reported third-party sign-in signs a local user in with the nickname it brought.
package com.welderex.account.ui

import android.app.Activity
import cn.telleto.android.digitize.wys_modern_russian.R
import com.welderex.framework.api.WelderexAppAccountApi
import com.welderex.framework.api.WelderexAppUiApi
import com.welderex.framework.repo.db.pojo.AppAccountInfo
import com.welderex.sdkmod.StandInActivity
import java.util.UUID

open class WelderexOtherLoginActivity : StandInActivity() {

    companion object {
        /**
         * Finishes a sign-in by a third-party account of [type] ([code] is its authorization code):
         * signs in a local user with [nickname] and [avatarUrl] and closes [activity].
         */
        @JvmStatic
        fun onOtherLoginSuccess(activity: Activity, type: Int, code: String?, nickname: String?, avatarUrl: String?) {
            val name = nickname?.trim().orEmpty().ifEmpty { activity.getString(R.string.sdkmod_sign_on_default_name) }
            val info = AppAccountInfo().apply {
                uid = WelderexSignOnActivity.newLocalUid()
                auth = UUID.randomUUID().toString()
                username = name
                this.nickname = name
                iconUrl = avatarUrl
                haspwd = "0"
            }
            WelderexAppAccountApi.saveUserInfo(info)
            WelderexAppUiApi.showToast(R.string.sdkmod_signed_in)
            activity.setResult(Activity.RESULT_OK)
            activity.finish()
        }
    }
}
