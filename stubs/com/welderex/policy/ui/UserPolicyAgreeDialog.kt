// Stand-in for the maker's SDK dialog com.welderex.policy.ui.UserPolicyAgreeDialog (not served by
// any registry): the first-start privacy policy and user agreement. It shows the policy text and
// an agree button, which goes through the app's welderex.hub.ClickDispatcher2 to the [listener];
// it cannot be dismissed otherwise.
package com.welderex.policy.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import cn.telleto.android.digitize.wys_modern_russian.R
import welderex.hub.ClickDispatcher2

open class UserPolicyAgreeDialog : DialogFragment() {

    interface OnAgreeListener {
        fun onAgreeClick()
    }

    var listener: OnAgreeListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        isCancelable = false
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        val pad = (16 * resources.displayMetrics.density).toInt()
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(pad, pad, pad, pad)
            addView(TextView(context).apply { id = R.id.tv_policy_title; setText(R.string.policy_agree_title); textSize = 18f })
            addView(TextView(context).apply { id = R.id.tv_policy_content; setText(R.string.policy_agree_content); setPadding(0, pad, 0, pad) })
            addView(Button(context).apply {
                id = R.id.btn_policy_agree
                setText(R.string.policy_agree_button)
                // any action other than 0-4 is the policy dialog's agree button
                setOnClickListener(ClickDispatcher2(this@UserPolicyAgreeDialog, 5))
            })
        }
    }

    companion object {
        const val TAG = "UserPolicyAgreeDialog"
    }
}
