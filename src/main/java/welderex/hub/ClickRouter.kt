/*
 * Routes one click handler to one of five behaviours, chosen by the integer action given at
 * construction. Actions 0 to 3 notify a payment callback with the bought state, navigate to a
 * category screen, open the words index on its learning tab, or copy pasted text to the clipboard
 * as HTML and then pass the page URL on. Any other action opens a sign-on activity's target intent
 * and finishes it. The target is held as Any and cast inside each branch, so the caller must pair
 * the action with the right target type or the cast throws ClassCastException.
 */
package welderex.hub

import android.content.ClipData
import android.view.View
import android.widget.EditText
import cn.telleto.android.digitize.module.auth.ui.StudyVipPaymentFragment
import cn.telleto.android.digitize.module.dict.ui.WordIndexV5ListFragment
import cn.telleto.android.digitize.module.lesson.ui.StudyReviewFragmentSplit
import cn.telleto.android.digitize.module.set.ui.ClipBoardWebActivity
import cn.telleto.android.digitize.wys_modern_russian.R
import com.welderex.account.ui.WelderexSignOnActivity
import com.welderex.framework.api.WelderexAppStringApi

/**
 * Click listener shared by several screens; [action] selects the branch for [target].
 */
class ClickRouter(
    private val target: Any,
    private val action: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (action) {
            0 -> {
                val fragment = target as StudyVipPaymentFragment
                // The callback is optional; when it is null, the click does nothing beyond the
                // cast.
                fragment.paymentCallback?.onVipStateChanged(fragment.isBought)
            }
            1 -> {
                val fragment = target as WordIndexV5ListFragment
                NavHelper.navigate(fragment.navController(), R.id.action_to_category_fragment)
            }
            2 -> {
                val fragment = target as StudyReviewFragmentSplit
                fragment.openWordsIndex(ReviewTab.TAB_LEARNING)
            }
            3 -> {
                val activity = target as ClipBoardWebActivity
                activity.trackEvent(70013)
                val text = activity.findViewById<EditText>(R.id.et_paste_board_inputarea).text.toString()
                val cm = activity.clipboardManager
                // The HTML clip is built from the EditText's plain text, and that same text is
                // kept as the clip's plain-text alternative. If the clipboard manager is null
                // nothing is copied, but the URL step below still runs.
                cm?.setPrimaryClip(ClipData.newHtmlText("text", WelderexAppStringApi.text2Html(text), text))
                val url = activity.url
                if (url != null) {
                    DayClock.handleUrl(url)
                }
            }
            else -> {
                // Any action other than 0 to 3 treats target as a WelderexSignOnActivity. It opens
                // the target intent if set, then always finishes.
                val activity = target
                val intent = (activity as WelderexSignOnActivity).targetIntent
                if (intent != null) {
                    activity.startActivity(intent)
                }
                activity.finish()
            }
        }
    }
}
