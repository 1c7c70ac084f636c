// Stand-in for the maker's SDK dialog com.welderex.policy.ui.UserPolicyAgreeDialog (not served by
// any registry): a dialog fragment whose listener hears the user's agreement.
package com.welderex.policy.ui

import androidx.fragment.app.DialogFragment

open class UserPolicyAgreeDialog : DialogFragment() {

    interface OnAgreeListener {
        fun onAgreeClick()
    }

    var listener: OnAgreeListener? = null
}
