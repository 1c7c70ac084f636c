// Stand-in for the maker's SDK object com.welderex.policy.api.WelderexUserPolicyApi (policy,
// help, feedback and about pages, not served by any registry). Web pages open in the maker's
// built-in browser page (AppWebPageActivity); the maker's feedback, help and about services are not part of this build, so the
// user is told so.
package com.welderex.policy.api

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.fragment.app.FragmentActivity
import com.welderex.framework.ui.activity.AppWebPageActivity
import com.welderex.policy.ui.ContactCustomerServiceDialog
import com.welderex.sdkmod.StandInNotice

object WelderexUserPolicyApi {

    /** Opens [url] in the maker's built-in browser page (AppWebPageActivity) under [title]. */
    fun showWebPage(context: Context?, url: String?, title: String?, type: String?) {
        if (context == null || url.isNullOrEmpty()) return
        val intent = Intent(context, AppWebPageActivity::class.java)
        intent.putExtra(AppWebPageActivity.EXTRA_URL, url)
        if (title != null) intent.putExtra(AppWebPageActivity.EXTRA_TITLE, title)
        if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        try {
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            StandInNotice.show(context)
        }
    }

    fun showFeedbackPage(activity: Activity?, text: String?) {
        StandInNotice.show(activity)
    }

    fun showUserHelpAndFeedbackPage(activity: Activity?, type: String?) {
        StandInNotice.show(activity)
    }

    fun showAppAboutPage(activity: Activity?) {
        StandInNotice.show(activity)
    }

    fun showContactCustomerServiceDialog(activity: FragmentActivity?) {
        if (activity == null || activity.isFinishing) return
        ContactCustomerServiceDialog().show(activity.supportFragmentManager, "ContactCustomerServiceDialog")
    }
}
