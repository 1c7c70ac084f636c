/*
 * Sends each click to one of several screens, dialogs or widgets. The constructor takes a receiver
 * and an integer kind. onClick casts the receiver to the type that belongs to that kind and runs
 * that type's click behaviour. A receiver that does not match its kind throws ClassCastException
 * on the first click. Any kind outside 0..8 is treated as a PhotoTranslationActivity receiver. The
 * listener keeps no state of its own, so the caller must pair each receiver with the correct kind
 * when it creates the listener.
 */
package welderex.hub

import android.view.View
import android.webkit.WebView
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout

import androidx.lifecycle.viewModelScope

import cn.telleto.android.digitize.module.common.dictation.dialog.DialogDictationSetting
import cn.telleto.android.digitize.module.dict.ui.NetSearchActivity
import cn.telleto.android.digitize.module.home.ui.FyhwtjLessonActivity
import cn.telleto.android.digitize.module.init.ui.UserInfoCollectActivity
import cn.telleto.android.digitize.module.init.ui.NavigateToMainAction
import cn.telleto.android.digitize.module.memorize.ui.BookVersionSelectBottomDialog
import cn.telleto.android.digitize.pojo.StudyBookEntity
import cn.telleto.android.digitize.widgets.dialog.DialogAddCollection
import cn.telleto.android.digitize.widgets.dialog.DialogStrokeShow
import cn.telleto.android.digitize.widgets.tablayout.widget.SlidingTabExpandLayout
import cn.telleto.android.digitize.wys_modern_russian.R

import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.ui.activity.AppWebPageActivity
import com.welderex.lib.ocr.PhotoTranslationActivity
import com.welderex.log.api.WelderexLogApi

import kotlinx.coroutines.launch

/**
 * 多个页面共用的点击监听，按 kind 分发到对应页面的点击处理
 */
class ClickActionListener2(private val target: Any, private val kind:Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            // Passes the clicked view's tag as text, so each option view carries its play order in
            // its tag. A missing tag becomes the string "null".
            0 -> (target as DialogDictationSetting).updatePlayOrder(v.tag.toString())//听写设置弹窗-更新播放顺序
            1 -> (target as NetSearchActivity).run {
                //网页可后退时后退
                if (findViewById<WebView>(R.id.net_webview).canGoBack()) {
                    findViewById<RelativeLayout>(R.id.progress_layout).visibility = View.VISIBLE
                    findViewById<WebView>(R.id.net_webview).goBack()
                }
            }
            2 -> (target as FyhwtjLessonActivity).run {
                //搜索按钮逻辑
                findViewById<RelativeLayout>(R.id.search_layout).visibility = View.VISIBLE
                findViewById<ImageView>(R.id.iv_toolbar_right1).visibility = View.GONE
                findViewById<EditText>(R.id.search_view).setText("")
                pagerAdapter.applyFilter("")
            }
            3 -> (target as UserInfoCollectActivity).run {
                // The checks run in order and stop at the first failure, each with its own toast.
                // Role comes first. School stage is checked only when schoolStageFlag is set.
                if (viewModel.labelInfo.role.isNullOrEmpty()) {
                    showToast(getString(R.string.ui_collect_no_role))
                    return
                }
                if (viewModel.schoolStageFlag && viewModel.labelInfo.schoolStage.isNullOrEmpty()) {
                    showToast(getString(R.string.ui_collect_no_childedu))
                    return
                }
                val atypeId = WelderexAppEnvApi.getAtypeId()
                // The grade check is skipped entirely when the app type id is 41001. Otherwise a
                // missing grade blocks only after role info was uploaded, and never when the
                // school stage equals the role_child_xlq string.
                if (atypeId != 41001) {
                    if (viewModel.roleInfoUploadedFlag && viewModel.labelInfo.grade.isNullOrEmpty() && getString(R.string.role_child_xlq) != viewModel.labelInfo.schoolStage) {
                        showToast(getString(R.string.ui_collect_no_grade))
                        return
                    }
                }
                val navigateToMain = NavigateToMainAction(this)
                val labelInfo = viewModel.labelInfo
                // 已选择有效角色时先保存用户标签，否则直接跳转
                if (labelInfo != null && !labelInfo.role.isNullOrEmpty() && labelInfo.role != "null") {
                    viewModel.viewModelScope.launch(block = UpdateUserLabelTask(viewModel, labelInfo, navigateToMain))
                    return
                }
                navigateToMain.invoke()
            }
            4 -> (target as BookVersionSelectBottomDialog).run {
                val bookAdapter = adapter
                // When dataList is null no book is reported. dismiss() runs either way.
                val studyBook: StudyBookEntity? = bookAdapter.dataList?.get(bookAdapter.selectedIndex)
                if(studyBook!=null) selectionCallback?.invoke(studyBook)
                dismiss()
            }
            5 -> (target as DialogAddCollection).run {
                dialog?.dismiss()
            }
            6 -> (target as DialogStrokeShow).run{
                // Hides the retry row before the new load starts, so it does not stay visible
                // during the new attempt.
                getDialogView().findViewById<LinearLayout>(R.id.ll_retry).visibility = View.GONE
                loadStrokeAsync()
            }
            7 -> (target as SlidingTabExpandLayout).run {
                // A tab's position is its child index in tabsContainer, and a view outside the
                // container (-1) is ignored. Clicking another tab moves the pager, without
                // animation when snapOnTabClick is true, and then reports onTabSelect. Clicking
                // the current tab only reports onTabReselect.
                val index = tabsContainer.indexOfChild(v)
                if (index != -1) {
                    if (viewPager!!.currentItem != index) {
                        if (snapOnTabClick) viewPager!!.setCurrentItem(index, false)
                        else viewPager!!.setCurrentItem(index)
                        tabSelectListener?.onTabSelect(index)
                    } else {
                        tabSelectListener?.onTabReselect(index)
                    }
                }
            }
            8 -> (target as AppWebPageActivity).run {
                finish()
            }
            else -> (target as PhotoTranslationActivity).run {
                // Clicks here only log that the loading animation was tapped. No other action
                // runs.
                WelderexLogApi.info(getLogTag(), "click loading anim when loading...")
            }
        }
    }
}
