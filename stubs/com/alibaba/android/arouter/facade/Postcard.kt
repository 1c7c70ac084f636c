// Stand-in for Alibaba ARouter (com.alibaba:arouter-api, not installed in the offline repository):
// a route about to be opened.
package com.alibaba.android.arouter.facade

import android.app.Activity
import android.content.Context
import com.welderex.framework.base.AppBaseApplication
import com.welderex.framework.router.AppRouterPath

class Postcard(val path: String?) {
    var enterAnim: Int = -1
        private set
    var exitAnim: Int = -1
        private set

    fun withTransition(enterAnim: Int, exitAnim: Int): Postcard {
        this.enterAnim = enterAnim
        this.exitAnim = exitAnim
        return this
    }

    /** Opens the route from [context]; returns null (no result object). */
    fun navigation(context: Context?): Any? {
        if (path == AppRouterPath.ACCOUNT_LOGIN_EMAIL_PATH) {
            val app = context?.applicationContext as? AppBaseApplication ?: return null
            app.startLogin(context)
            if (context is Activity && enterAnim != -1) {
                @Suppress("DEPRECATION")
                context.overridePendingTransition(enterAnim, exitAnim)
            }
        }
        return null
    }
}
