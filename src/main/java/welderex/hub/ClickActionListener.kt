/*
 * Handles a click by running one of several screen actions, chosen by an integer code fixed at
 * construction. Each branch casts target to the one type that branch expects, so pairing a code
 * with the wrong target throws ClassCastException on click. Codes 0 to 7 have named branches, and
 * any other code reaches the fallback branch, which expects a ContactUsDialog. Every branch
 * returns after its work, so one action runs per click.
 */
package welderex.hub

import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView

import cn.telleto.android.digitize.module.common.dictation.ui.DictationPlayActivity
import cn.telleto.android.digitize.module.dictation.ui.DictationJoinClassFragment
import cn.telleto.android.digitize.module.fulu.ui.FuluCkxxActivity
import cn.telleto.android.digitize.module.home.ui.HomeLessonListActivity
import cn.telleto.android.digitize.module.nativebook.ui.NativeBookActivity
import cn.telleto.android.digitize.module.nativebook.ui.NativeBookIndexFragment
import cn.telleto.android.digitize.module.sceneimage.ui.DiscriminationListPadActivity
import cn.telleto.android.digitize.pojo.HomeModuleInfo
import cn.telleto.android.digitize.wys_modern_russian.R

import com.welderex.ciku.ui.AppStrokeShowActivity
import com.welderex.framework.api.WelderexAppFileApi
import com.welderex.framework.api.WelderexAppRequestApi
import com.welderex.lib.ocr.OcrHistoryActivity
import com.welderex.log.api.WelderexLogApi
import com.welderex.policy.api.WelderexUserPolicyApi
import com.welderex.policy.ui.ContactUsDialog

import kotlinx.coroutines.launch

class ClickActionListener(target: Any?, action: Int) :
    View.OnClickListener {
    /**
     * The object the action works on, typed loosely here; the code in action decides which
     * concrete type it must have.
     */
    @JvmField
    val target: Any?
    @JvmField
    val action: Int
    override fun onClick(v: View?) {
        when (action) {
            ACTION_FINISH_PAGE -> {
                val activitySafe = target as DictationPlayActivity
                activitySafe.onBackPressed()
                return
            }
            // Toggles the offline package download, and does nothing without package info. If the
            // package file already exists under the download storage folder, it cancels by URL. If
            // the package is queued, it cancels and shows the play icon. Otherwise it starts a
            // download through the view model and shows the pause icon.
            ACTION_NATIVE_BOOK_INDEX_ID_BOOK_DOWNLOAD ->{
                val fragment = target as NativeBookIndexFragment
                if (fragment.offLinePackageInfo != null) {
                    val fileStoragePath = WelderexAppFileApi.getFileStoragePath("download/")
                    val packagePath = fileStoragePath + fragment.offLinePackageInfo!!.packagename
                    val downloaded = LocalFileHelper.isFileExists(packagePath)
                    val viewModelLazy = fragment.viewModelLazy
                    if (downloaded) {
                        val durl = fragment.offLinePackageInfo?.durl
                        if (durl != null) {
                            // Makes sure the download view model exists before cancelling
                            viewModelLazy.value
                            WelderexAppRequestApi.cancleDownload(durl)
                        }
                        // The hosting activity must be a NativeBookActivity
                        fragment.activity as NativeBookActivity
                    } else if (WelderexAppRequestApi.isInDownloadQueue(fragment.offLinePackageInfo?.durl)) {
                        WelderexAppRequestApi.cancleDownload(fragment.offLinePackageInfo?.durl)
                        fragment.updateDownloadButton(-1, R.drawable.ic_no_stroke_setup_play)
                    } else {
                        WelderexLogApi.uLog("")
                        val viewModel = viewModelLazy.value
                        val context = fragment.requireContext()
                        viewModel.startDownload(
                            context,
                            fragment.offLinePackageInfo?.packagename.toString(),
                            fragment.offLinePackageInfo?.durl.toString(),
                            fragment,
                            fragment.getString(R.string.ciku_downing),
                            fragment.offLinePackageInfo?.word
                        )
                        // The pause icon is set as soon as startDownload returns.
                        fragment.updateDownloadButton(-1, R.drawable.ic_no_stroke_setup_pause)
                    }
                }
                return
            }
            // Captures the right-hand content FrameLayout as a bitmap and hands it to the share
            // helper.
            ACTION_DISCRIMINATION_LIST_PAD_EDIT_TV_ENITEXT ->{
                val activity = target as DiscriminationListPadActivity
                val bitmap = ViewCaptureHelper.captureView(
                    activity.findCachedViewById(R.id.fl_main_right_content) as FrameLayout
                )
                ShareHelper.shareImage(activity, "", bitmap)
                return
            }
            // Resets the search: the input box is emptied, an empty keyword for the current search
            // type is posted and results are hidden. Toolbar button one is made visible again when
            // a toolbar config exists.
            ACTION_FU_LU_CKXX_CLEAR_TEXT ->{
                val activity = target as FuluCkxxActivity
                (activity.findCachedViewById(R.id.tv_search_content) as EditText).setText("")
                activity.getViewModel().searchKeyword.postValue(SearchQuery(activity.searchType, ""))
                activity.getViewModel().showSearchResult.postValue(false)
                val value = activity.getViewModel().toolbarConfig.value
                if (value != null) {
                    value.drawableBtnOneVisible.set(true)
                }
                return
            }
            // Toggles select-all: the toolbar view's selected state flips first, then every
            // lesson's checked flag is set to that new state. A press from unselected checks all
            // items and relabels the button as cancel-select-all; a second press reverses both.
            ACTION_HOME_LESSON_SELECT_LESSON ->{
                val activity = target as HomeLessonListActivity
                (activity.findCachedViewById(R.id.tv_toolbar_right2) as TextView).isSelected =
                    !(activity.findCachedViewById(R.id.tv_toolbar_right2) as TextView).isSelected
                val adapter = activity.lessonAdapter
                if (adapter != null) {
                    val data = adapter.data
                    if (data != null) {
                        // Each item must be a HomeModuleIntroInfo, and every position is notified
                        // even when its flag already matched.
                        for (i in 0 until data.size) {
                            if ((data[i] as HomeModuleInfo.HomeModuleIntroInfo).checked
                                != (activity.findCachedViewById(R.id.tv_toolbar_right2) as TextView).isSelected
                            ) {
                                (data[i] as HomeModuleInfo.HomeModuleIntroInfo).checked =
                                    (activity.findCachedViewById(R.id.tv_toolbar_right2) as TextView).isSelected
                            }
                            activity.lessonAdapter?.notifyItemChanged(i)
                        }
                    }
                }
                (activity.findCachedViewById(R.id.tv_toolbar_right2) as TextView).text = activity.getString(
                    if ((activity.findCachedViewById(R.id.tv_toolbar_right2) as TextView).isSelected)
                        R.string.cancel_select_all else R.string.select_all
                )
                return
            }
            ACTION_APP_STROKE_SHOW_ACTIVITY_ACTION_BTN ->{
                (target as AppStrokeShowActivity).finish()
                return
            }

            // Leaves selection mode: every history item is unchecked when the list exists, then
            // selectMode is posted as false.
            ACTION_DELETE_OCR_HISTORY -> {
                val activity = target as OcrHistoryActivity
                val dataList = activity.getHistoryAdapter().dataList
                if (dataList != null) {
                    for (info in dataList) {
                        info.checked = false
                    }
                }
                activity.getHistoryViewModel().selectMode.postValue(false)
                return
            }

            // Shares the classroom link only when both the share info and its teacher entry are
            // present. Title, description and URL are read into locals before the coroutine
            // starts, so the share uses the values present at click time.
            ACTION_SHARE_WECHAT_WEBCLASSROOM ->{
                val activity = target as DictationJoinClassFragment
                if (activity.mShareInfo != null && activity.mShareInfo?.toteacher != null) {
                    val shareTitle = activity.mShareInfo?.toteacher!!.title
                    val shareContent = activity.mShareInfo?.toteacher!!.desc
                    val shareUrl = activity.mShareInfo?.toteacher!!.url
                    activity.mShareInfo?.toteacher!!.img
                    activity.launch {
                        shareWebClassroomToWechat(activity, shareTitle, shareContent, shareUrl)
                    }
                }
                return
            }

            else ->{
                // Fallback for every unnamed code: opens the customer-service dialog on the
                // hosting activity, then dismisses this dialog. Nothing happens if the dialog is
                // not attached to an activity.
                val dialog = target as ContactUsDialog

                if (dialog.activity != null) {
                    WelderexUserPolicyApi.showContactCustomerServiceDialog(dialog.activity)
                    dialog.dismiss()
                }
                return
            }


        }
    }

    /**
     * Action codes matched in onClick; a code outside 0 to 7 reaches the ContactUsDialog branch.
     */
    companion object {
        private const val ACTION_FINISH_PAGE = 0
        private const val ACTION_SHARE_WECHAT_WEBCLASSROOM = 1
        private const val ACTION_FU_LU_CKXX_CLEAR_TEXT = 2
        private const val ACTION_HOME_LESSON_SELECT_LESSON = 3
        private const val ACTION_NATIVE_BOOK_INDEX_ID_BOOK_DOWNLOAD = 4
        private const val ACTION_DISCRIMINATION_LIST_PAD_EDIT_TV_ENITEXT = 5
        private const val ACTION_APP_STROKE_SHOW_ACTIVITY_ACTION_BTN = 6
        private const val ACTION_DELETE_OCR_HISTORY = 7
    }

    /**
     * Stores the constructor arguments into the public fields read by onClick.
     */
    init {
        this.target = target
        this.action = action
    }
}
