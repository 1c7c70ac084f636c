package welderex.hub

import android.app.Activity
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import cn.telleto.android.digitize.wys_modern_russian.R
import com.welderex.policy.ui.AppMemberServicePolicyView

/**
 * Fills the VIP page's terms line once it is laid out: the auto-renewal terms for an "autopay"
 * option, the membership terms otherwise, each linking to its page. The agreement starts unticked.
 */
class PolicyViewRunnable(
    private val policyView: AppMemberServicePolicyView,
    private val hasAgreement: Boolean,
    private val activity: Activity,
) : Runnable {
    override fun run() {
        val text = activity.getString(if (hasAgreement) R.string.vip_policy_autopay else R.string.vip_policy_member)
        val span = SpannableString(text)
        span.setSpan(AutoPayTermsSpan(activity, if (hasAgreement) 8012 else 8011), 0, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        policyView.text = span
        policyView.movementMethod = LinkMovementMethod.getInstance()
        policyView.isSelected = false
    }
}
