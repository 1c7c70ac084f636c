/*
 * Routes a click to one of several screens, choosing the action by the integer id and casting
 * target to the type that branch expects. Ids 0 to 9 each have their own branch, and every other
 * id falls to the last branch, which treats target as a ContactUsDialog. If the id and the target
 * type don't match, the click throws a ClassCastException instead of doing nothing. Branches 2 and
 * 5 do their network work in coroutines on Dispatchers.IO, in the view model's scope.
 */
package welderex.hub

import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.lifecycle.viewModelScope
import androidx.navigation.NavDirections
import androidx.navigation.Navigation

import cn.telleto.android.digitize.module.dict.ui.SearchEnglishTabFragment
import cn.telleto.android.digitize.module.dictation.ui.DictationJoinClassFragment
import cn.telleto.android.digitize.module.fulu.ui.FuluCkxxActivity
import cn.telleto.android.digitize.module.home.ui.HomeLessonListActivity
import cn.telleto.android.digitize.module.nativebook.ui.NativeBookIndexFragment
import cn.telleto.android.digitize.module.sceneimage.ui.DiscriminationListPadActivity
import cn.telleto.android.digitize.pojo.WordExtraInfo
import cn.telleto.android.digitize.widgets.CircleProgressBar
import cn.telleto.android.digitize.widgets.dialog.DialogCollectionShowSetting
import cn.telleto.android.digitize.wys_modern_russian.R

import com.welderex.framework.api.WelderexAppClipboardApi
import com.welderex.framework.api.WelderexAppRequestApi
import com.welderex.framework.api.WelderexAppStringApi
import com.welderex.framework.api.WelderexAppUiApi
import com.welderex.lib.ocr.OcrHistoryActivity
import com.welderex.lib.ocr.items
import com.welderex.lib.ocr.VoiceTranslationActivity
import com.welderex.log.api.WelderexLogApi
import com.welderex.policy.ui.ContactUsDialog

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * One listener class serves every screen, so whoever builds it must pair each id with the matching
 * target instance.
 */
class ClickDispatcher(val target: Any, val id: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (id) {
            // findNavController(v) searches the clicked view's hierarchy, so the view must sit
            // inside a navigation host or the call throws IllegalStateException.
            0 -> Navigation.findNavController(v).navigate(target as NavDirections)
            
            1 -> with(target as SearchEnglishTabFragment) {
                // The chip group sits in the drop panel: the toggle opens the panel showing the
                // chips, or closes it when it shows (showDropPanel toggles).
                showDropPanel()
                // The !! throws if the cached lookup finds no such view in this fragment.
                findCachedViewById(R.id.ll_index_selection_content)!!.visibility = View.VISIBLE
            }
            
            2 -> with(target as DictationJoinClassFragment) {
                // The loading indicator is shown before the coroutine starts, so it is already up
                // while the join request runs.
                showLoading(R.string.loading_group_info, false)
                val viewModel = getViewModel()
                // The group code is the value held at click time, so edits made after the click
                // don't reach this request.
                val groupCode = getViewModel().groupCode.get()
                val callback = DictationJoinClassFragment.JoinClassCallback(this)
                // viewModelScope cancels the task when the view model is cleared, and the callback
                // keeps a reference to the fragment.
                viewModel.viewModelScope.launch(
                    Dispatchers.IO,
                    block = JoinClassTask(groupCode, callback, null) as suspend CoroutineScope.() -> Unit
                )
            }
            
            // Clears the search text field in place.
            3 -> ((target as FuluCkxxActivity).findCachedViewById(R.id.tv_search_content) as EditText).setText("")
            
            4 -> with(target as HomeLessonListActivity) {
                // The expanded flag is set first, so the adapter refresh and updateLessonList both
                // see the expanded state.
                isExpanded = true
                lessonAdapter?.notifyDataSetChanged()
                updateLessonList()
            }
            
            5 -> with(target as NativeBookIndexFragment) {
                WelderexLogApi.uLog("纸书翻阅页点击离线包下载")
                // The network check comes before the quota check, so offline users see the network
                // error and never the purchase prompt.
                if (WelderexAppRequestApi.isNetworkAvailable(requireContext())) {
                    if (DailyFreeQuota.isAuthorized("2051072", true)) {
                        (findCachedViewById(R.id.ll_download_show) as LinearLayout).visibility = View.GONE
                        // Hides the download offer and resets the button to progress 0 with the
                        // play icon before any download starts.
                        updateDownloadButton(0, R.drawable.ic_no_stroke_setup_play)
                        // The network is checked again here; if it fails, the offer stays hidden
                        // and no download or progress UI follows.
                        if (WelderexAppRequestApi.isNetworkAvailable(context)) {
                            (findCachedViewById(R.id.btn_download) as CircleProgressBar).setProgress(0.0f)
                            (findCachedViewById(R.id.tv_offline_download_progress) as TextView).text =
                                WelderexAppStringApi.text2Html(getString(R.string.paper_book_hasdownload, "0%"))
                            (findCachedViewById(R.id.tv_offline_size) as TextView).text =
                                getString(R.string.paper_book_offline_package)
                            (findCachedViewById(R.id.ll_download_progress) as RelativeLayout).visibility = View.VISIBLE
                            // One local reference serves as both the launch scope and the task's
                            // argument, so both use the same view model.
                            val downloadModel = downloadViewModel
                            downloadModel.viewModelScope.launch(
                                Dispatchers.IO,
                                block = OfflinePackageDownloadTask(downloadModel, null) as suspend CoroutineScope.() -> Unit
                            )
                        }
                    } else {
                        ClipboardHelper.showPurchaseInFragment(141, this)
                    }
                } else {
                    ClipboardHelper.showNetworkError(activity)
                }
            }
            
            6 -> with(target as DiscriminationListPadActivity) {
                // The branch does nothing when no word is loaded or the word has no parentUwid;
                // otherwise it opens the parent word with auto_uwid set to the current word's
                // uwid.
                webFragment.value.contentViewModel.wordInfo.value?.let { word ->
                    word.parentUwid?.let { openWordPages(WordExtraInfo(it).apply { auto_uwid = word.uwid }) }
                }
            }
            
            7 -> (target as DialogCollectionShowSetting).dismiss()
            
            8 -> with(target as OcrHistoryActivity) {
                // Toggles everything at once: if every item is checked, all are unchecked;
                // otherwise all are checked. An empty list counts as all checked and changes
                // nothing, and a null list compares false and also changes nothing.
                if (getHistoryAdapter().items?.all { it.checked } == true) getHistoryAdapter().items?.forEach { it.checked = false }
                else getHistoryAdapter().items?.forEach { it.checked = true }
                // The flags are changed on the existing items, so the adapter has to be told to
                // redraw them.
                getHistoryAdapter().notifyDataSetChanged()
                updateSelectionState()
            }
            
            9 -> with(target as VoiceTranslationActivity) {
                val hint = getString(R.string.clear_voice_hint)
                val sure = getString(R.string.dialog_sure)
                val cancel = getString(R.string.dialog_cancle)
                // There is no title. The confirm button runs ClearVoiceAction on this activity,
                // and the cancel button has no listener beyond closing the dialog.
                ClipboardHelper.showAlertDialog(this, null, hint, sure, ClearVoiceAction(this), cancel, null)
            }

            else -> (target as ContactUsDialog).run {
                // The toast appears before the account text is placed on the clipboard.
                WelderexAppUiApi.showToast(R.string.feedback_copy_account_name)
                WelderexAppClipboardApi.copy(getString(R.string.feedback_contact_us_weixin_account))
            }
        }
    }
}
