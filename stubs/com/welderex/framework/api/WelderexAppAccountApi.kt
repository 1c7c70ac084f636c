// Stand-in for the maker's SDK class com.welderex.framework.api.WelderexAppAccountApi (not served
// by any registry): holds the signed-in user (AppAccountInfo, as JSON in SharedPreferences).
// Signed out by default; saveUserInfo(info) signs a user in (the account module's stand-in calls
// it after a local sign-in) and saveUserInfo(null) signs out. The login page is the one the app's
// Application opens (AppBaseApplication.openLogin).
package com.welderex.framework.api

import android.app.Activity
import android.content.Context
import com.google.gson.Gson
import com.welderex.framework.base.AppBaseApplication
import com.welderex.framework.repo.db.pojo.AppAccountInfo

class WelderexAppAccountApi {
    companion object {
        /** The extra in which the login page gets the name of the page that asked for it. */
        const val EXTRA_LOGIN_SOURCE = "extra_login_source"

        /** The uid the app uses while nobody is signed in. */
        const val SIGNED_OUT_UID = "0"

        private const val KEY_ACCOUNT = "account_login_user_info"
        private val gson = Gson()

        fun getLoginUserInfo(): AppAccountInfo? {
            val json = AppContextHolder.prefs.getString(KEY_ACCOUNT, null) ?: return null
            return try {
                gson.fromJson(json, AppAccountInfo::class.java)
            } catch (e: Exception) {
                null
            }
        }

        val loginUserInfo: AppAccountInfo?
            @JvmName("loginUserInfoValue") get() = getLoginUserInfo()

        /** Stores [info] as the signed-in user; null signs out. */
        fun saveUserInfo(info: AppAccountInfo?) {
            val editor = AppContextHolder.prefs.edit()
            if (info == null) editor.remove(KEY_ACCOUNT) else editor.putString(KEY_ACCOUNT, gson.toJson(info))
            editor.apply()
        }

        fun isLogin(info: AppAccountInfo?): Boolean =
            info != null && !info.uid.isNullOrEmpty() && info.uid != SIGNED_OUT_UID

        fun isLogin(): Boolean = isLogin(getLoginUserInfo())

        val isLogin: Boolean
            @JvmName("isLoginValue") get() = isLogin()

        fun getCurrentLoginUserUid(): String {
            val info = getLoginUserInfo()
            return if (isLogin(info)) info!!.uid else SIGNED_OUT_UID
        }

        val currentLoginUserUid: String
            @JvmName("currentLoginUserUidValue") get() = getCurrentLoginUserUid()

        /** Opens the login page; [source] names the page that asked. */
        fun goToLoginPage(context: Context, source: String?) {
            (context.applicationContext as? AppBaseApplication)?.openLogin(context as? Activity)
        }

        fun signOn(context: Context) {
            goToLoginPage(context, null)
        }
    }
}
