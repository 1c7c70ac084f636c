package cn.telleto.android.digitize.module.purchase.ui

import android.app.Activity
import com.welderex.policy.api.WelderexUserPolicyApi

/** Opens the customer-service pages of the purchase screens. */
object WelderexAppIntentHelper {
    /**
     * Opens the customer-service chat of the app [appKey]. No chat service is part of this build,
     * so the help and feedback page of the app opens instead.
     */
    fun openYWServiceChat(activity: Activity?, appKey: String?) {
        WelderexUserPolicyApi.showUserHelpAndFeedbackPage(activity, appKey)
    }
}
