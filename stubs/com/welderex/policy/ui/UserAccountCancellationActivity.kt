// Stand-in for the maker's SDK screen com.welderex.policy.ui.UserAccountCancellationActivity
// (account cancellation, not served by any registry). Cancelling an account is a server service
// not part of this build: confirming only tells the user so and closes the screen.
package com.welderex.policy.ui

import androidx.appcompat.app.AppCompatActivity
import com.welderex.sdkmod.StandInNotice

open class UserAccountCancellationActivity : AppCompatActivity() {

    /** Confirmation of the cancellation dialog for [activity]. */
    class ConfirmListener(private val activity: UserAccountCancellationActivity) : () -> Unit {
        override fun invoke() {
            StandInNotice.show(activity)
            activity.finish()
        }
    }
}
