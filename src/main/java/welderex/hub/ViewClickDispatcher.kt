/*
 * Routes one click listener to one of several screen actions. The integer code picks the action
 * and decides which type target is cast to. Codes 0 to 8 each map to a fixed screen, and every
 * other value falls through to the account-cancellation dialog. If the target does not match its
 * code, the click fails with ClassCastException, so the two must be paired when the listener is
 * built.
 */
package welderex.hub

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import cn.telleto.android.digitize.module.common.dictation.ui.DictationSelectModelActivity
import cn.telleto.android.digitize.module.dictation.ui.DictationParentDetailFragment
import cn.telleto.android.digitize.module.fulu.ui.FuluContentWebActivity
import cn.telleto.android.digitize.module.home.ui.HomeLessonListActivity
import cn.telleto.android.digitize.module.home.ui.MainActivity
import cn.telleto.android.digitize.module.lesson.ui.ReviewStudyActivity
import cn.telleto.android.digitize.module.nativebook.ui.NativeBookActivity
import cn.telleto.android.digitize.module.nativebook.ui.NativeBookMarkFragment
import cn.telleto.android.digitize.module.sceneimage.ui.DiscriminationWebActivity
import cn.telleto.android.digitize.widgets.dialog.DialogDailyStudySentenceSetting
import cn.telleto.android.digitize.wys_modern_russian.R
import com.welderex.lib.welderex_lib_ocr_recognition.databinding.FragmentOcrImageHistoryDetailBinding
import com.welderex.lib.ocr.widget.ToggleSwitchRoundedView
import com.welderex.policy.ui.UserAccountCancellationActivity
import com.welderex.policy.ui.UserAccountCancellationConfirmDialog

/**
 * Click listener shared by several screens: [action] selects the handler, [target] is the object it works on.
 */
class ViewClickDispatcher(
    private val target: Any,
    private val action: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (action) {
            0 -> (target as DictationSelectModelActivity).launchPlayActivity(102)
            1 -> {
                val fragment = target as DictationParentDetailFragment
                // Opens a confirm dialog and passes it an UnsubscribeConfirmAction bound to this
                // fragment as the confirm handler.
                DialogHelper2.showCommonDialogWithConfirm(
                    fragment.context,
                    R.string.title_prompt,
                    R.string.unsubscrbe_parent_sure,
                    R.string.dialog_sure,
                    DictationParentDetailFragment.UnsubscribeConfirmAction(fragment)
                )
            }
            2 -> (target as FuluContentWebActivity).goBack()
            3 -> {
                val activity = target as HomeLessonListActivity
                val intent = Intent(activity, MainActivity::class.java)
                // Puts tab position 0 into the intent extras before MainActivity is started.
                intent.putExtra("extra_tab_position", 0)
                activity.startActivity(intent)
            }
            4 -> {
                val activity = target as ReviewStudyActivity
                // Posts the current key before closing. A null pageState or textValue skips the
                // post, but the page still closes.
                activity.pageState?.textValue?.postValue(activity.viewModel.currentKey)
                activity.closePage()
            }
            5 -> {
                val fragment = target as NativeBookMarkFragment
                val recyclerView = fragment.findCachedViewById(R.id.recycleView) as RecyclerView
                // The clicked view must be a direct child of the recycler, so that its adapter
                // position indexes markList. A null entry gives a null absNo, and the click does
                // nothing.
                val absNo = fragment.markList[recyclerView.getChildAdapterPosition(view)]?.absNo
                if (!absNo.isNullOrEmpty()) {
                    val activity = fragment.requireActivity() as NativeBookActivity
                    // toInt throws if absNo is not numeric. For example, absNo "5" jumps to page
                    // index 4.
                    val page = absNo.toInt()
                    // bookmark numbers are 1-based, pages are 0-based
                    activity.bookFragment?.jumpToPage(page - 1)
                    (fragment.requireActivity() as NativeBookActivity).showMarkList(false)
                }
            }
            6 -> {
                val activity = target as DiscriminationWebActivity
                // Removes the toolbar mask and makes the status bar transparent before asking the
                // JS interface to hide its in-page dialog. A null mask view or a null jsInterface
                // skips that step.
                activity.findCachedViewById(R.id.toolbar_mask)?.visibility = View.GONE
                StatusBarUtil.setStatusBarColor(activity, ContextCompat.getColor(activity, R.color.base_transparent))
                activity.jsInterface?.hideWebInsideDialog()
            }
            7 -> (target as DialogDailyStudySentenceSetting).dismiss()
            8 -> {
                val binding = target as FragmentOcrImageHistoryDetailBinding
                val toggle: ToggleSwitchRoundedView = binding.switchTranslate
                // Each click flips the translate switch to the opposite state.
                toggle.translated = !toggle.translated
            }
            else -> {
                // Handles every code not matched above, including negative numbers and values
                // above 8.
                val activity = target as UserAccountCancellationActivity
                val dialog = UserAccountCancellationConfirmDialog()
                // Attaches an empty argument bundle and a confirm listener bound to the activity,
                // then shows the dialog under a fixed fragment-manager tag.
                dialog.arguments = Bundle()
                dialog.confirmListener = UserAccountCancellationActivity.ConfirmListener(activity)
                dialog.show(activity.supportFragmentManager, "UserAccountCancellationConfirmDialog")
            }
        }
    }

}
