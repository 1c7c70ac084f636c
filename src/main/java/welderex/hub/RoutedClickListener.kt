/*
 * Serves as one click listener for several screens. The integer kind picks the branch, and each
 * branch casts target to the type that branch expects, so a mismatched target throws a
 * ClassCastException on click. Kinds 0 to 4 are listed cases, and every other value falls to the
 * clipboard case.
 */
package welderex.hub

import android.content.ClipData
import android.content.Intent
import android.view.View
import cn.telleto.android.digitize.module.auth.ui.StudyVipPaymentFragment
import cn.telleto.android.digitize.module.base.BaseActivity
import cn.telleto.android.digitize.module.dict.ui.WordIndexV5ListFragment
import cn.telleto.android.digitize.module.dictation.ui.DictationWorkListActivity
import cn.telleto.android.digitize.module.lesson.ui.StudyReviewFragmentSplit
import cn.telleto.android.digitize.module.reader.ui.ReadTrainResultDialog
import cn.telleto.android.digitize.module.set.ui.ClipBoardWebActivity
import cn.telleto.android.digitize.module.set.ui.WebBrowserHistoryActivity
import com.welderex.framework.api.WelderexAppStringApi

class RoutedClickListener(val target: Any, val kind: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            0 -> { // StudyVipPaymentFragment: ask for confirmation first when the
                   // module has a confirm text, otherwise start the purchase
                val fragment = target as StudyVipPaymentFragment
                // A VIP user, or a missing grant type, makes the click do nothing.
                if (fragment.isVip) return
                val grantType = fragment.grantType ?: return
                val buyConfirmInfo = ModuleConfigStore.getModuleInfoByGrant(grantType, WordAudioViewModel.gson)
                if (!buyConfirmInfo?.introInfo?.buyConfirmText.isNullOrEmpty()) {
                    val confirmMessage = buyConfirmInfo?.introInfo?.buyConfirmText ?: ""
                    // The PaymentStarter for this fragment and grant is handed to the confirmation
                    // so the purchase can follow it.
                    ClipboardHelper.showBroadcast(fragment.activity, confirmMessage, 1, StudyVipPaymentFragment.PaymentStarter(fragment, grantType))
                } else {
                    // The activity is passed as null when it is not a BaseActivity.
                    fragment.viewModel.startPurchaseFlow(fragment.activity as? BaseActivity, grantType, false, StudyVipPaymentFragment.PurchaseResultCallback(fragment))
                }
            }

            1 -> { // WordIndexV5ListFragment: close the hosting activity
                (target as WordIndexV5ListFragment).requireActivity().finish()
            }

            2 -> { // DictationWorkListActivity: toggle every task's check once the
                   // flag is on, otherwise turn the flag on
                val activity = target as DictationWorkListActivity
                if (activity.viewModel.loadingState.value == true) {
                    // The returned count is compared with the visible tasks. When all are checked,
                    // every task is unchecked; otherwise every task is checked, so 3 of 5 checked
                    // makes all 5 checked.
                    val checkedCount: Int = activity.updateSelection(true)
                    activity.viewModel.visibleTasks.forEach { task -> task.isCheck = checkedCount != activity.viewModel.visibleTasks.size }
                    activity.historyAdapter.notifyDataSetChanged()
                    // Called again after the list changes so the selection reflects the new
                    // checks.
                    activity.updateSelection(true)
                } else {
                    // postValue updates the flag asynchronously, so a later click takes the toggle
                    // branch.
                    activity.viewModel.loadingState.postValue(true)
                }
            }

            3 -> { // StudyReviewFragmentSplit: switch to the all tab
                (target as StudyReviewFragmentSplit).openWordsIndex(ReviewTabMode.TAB_ALL)
            }

            4 -> { // ReadTrainResultDialog — dismiss the result screen
                val dialog = target as ReadTrainResultDialog
                dialog.dismiss()
                // The optional callback runs after dismissal; when none is set, only the dismissal
                // happens.
                dialog.dismissClick?.invoke()
            }

            else -> { // ClipBoardWebActivity: copy the text as HTML, then open the browser history
                val activity = target as ClipBoardWebActivity
                // With no clipboard manager nothing is copied, but the history screen still opens.
                activity.clipboardManager?.setPrimaryClip(
                    ClipData.newHtmlText("text", WelderexAppStringApi.text2Html(activity.content), activity.content)
                )
                // Request code 201 is what the activity receives back with this screen's result.
                activity.startActivityForResult(Intent(activity, WebBrowserHistoryActivity::class.java), 201)
            }
        }
    }
}
