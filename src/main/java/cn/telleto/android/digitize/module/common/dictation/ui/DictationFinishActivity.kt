/*
 * Shows the results screen after a dictation session, reading its inputs (lesson ids, parent
 * lesson id, mode, achievement count and wrong words) from the launching intent. initViews sets up
 * the header and the share, finish and restart buttons. loadData passes the wrong words to the
 * adapter, copies the lesson ids into the view model and starts the word load on an IO coroutine.
 * It then watches totalCount to fill the list and the summary texts. The adapter and view model
 * are shared with the layout through getBindingConfig.
 */
package cn.telleto.android.digitize.module.common.dictation.ui

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.lifecycle.viewModelScope

import cn.telleto.android.digitize.databinding.ActivityCommonDictationFinishBinding
import cn.telleto.android.digitize.module.base.BaseBindingActivity
import cn.telleto.android.digitize.module.common.dictation.adapter.DictationCompositeWordAdapter
import cn.telleto.android.digitize.wys_modern_russian.R

import com.welderex.framework.api.WelderexAppStringApi

import welderex.hub.BindingConfig
import welderex.hub.ClipboardHelper
import welderex.hub.DictationFinishViewModel
import welderex.hub.DimenUtils
import welderex.hub.WelderexGlobal
import welderex.hub.QrCodeGenerator
import welderex.hub.click
import welderex.hub.visible

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import java.util.ArrayList

/**
 * 完成听写界面
 */
class DictationFinishActivity : BaseBindingActivity() {


    /**
     * Lazy, so the first access creates the one instance that getBindingConfig, loadData and the
     * observer all share.
     */
    val viewModel by lazy { getViewModel(DictationFinishViewModel::class.java) }
    /**
     * Registered with the layout in getBindingConfig and filled in loadData, so both refer to this
     * same adapter.
     */
    val wordAdapter by lazy { DictationCompositeWordAdapter() }

    /**
     * 分享的时候用
     */
    private var shareBottomGroup: ViewGroup? = null
    /**
     * Stays null until the first moments-share click looks it up; later clicks reuse the cached
     * view.
     */
    private var qrCodeView: ImageView? = null

    /**
     * 传进来的值
     */
    private val lessonIdList: ArrayList<String>? by lazy {
        // Each extra is read once, on first access; a missing list extra gives null.
        intent.getStringArrayListExtra("extra_lesson_id_list")
    }
    private val parentLessonId: String? by lazy {
        intent.getStringExtra("extra_parent_lesson_id")
    }
    private val dictationModel: Int by lazy {
        // Without the extra the mode is 101, so isModelScreen stays false.
        intent.getIntExtra("extra_dictation_model", 101)
    }
    private val achievementCount: Int by lazy {
        intent.getIntExtra("extra_dictation_achievement_count", 0)
    }
    private val errorList: ArrayList<String>? by lazy {
        intent.getStringArrayListExtra("extra_dictation_error_list")
    }


    /**
     * Null when getBinding returns another type; every later access uses safe calls.
     */
    private var finishBinding: ActivityCommonDictationFinishBinding? = null

    /**
     * 是看模型的
     */
    private var isModelScreen = false


    override fun initViews() {
        // Only mode 103 shows the correct/wrong counts and the error tip; any other mode shows the
        // check reminder.
        isModelScreen = dictationModel == 103
        DimenUtils.showStatusMode(this, ContextCompat.getColor(this, R.color.color_3db0fe))
        finishBinding = getBinding() as? ActivityCommonDictationFinishBinding
        finishBinding ?: return
        // Only the badge's visibility depends on the count; its text is set either way, so a count
        // of 0 gives a hidden "+0".
        finishBinding?.tvAchievementCount?.let {
            it.visible(achievementCount > 0)
        }
        finishBinding?.tvAchievementCount?.text = "+${achievementCount}"


        wordAdapter.setOnItemChildClickListener { _, view, position ->

        }

        finishBinding?.tvDictationShare?.click(300) {
            // Captures clDictationFinish as a bitmap and hands it to the share helper.
            var bitmap = QrCodeGenerator.generateShareScreenShort(finishBinding?.clDictationFinish)
            ClipboardHelper.showShareContentWithBitmap(this, "d", bitmap)
        }
        /**
         * 分享到朋友圈
         */
        finishBinding?.tvDictationSharePyq?.click(300) {

            showLoading(R.string.loading, true)//loading
            /**
             * 加载留存页面中的二维码
             */
            if (shareBottomGroup == null) {
                // These lookups run only while shareBottomGroup is null, so the recommend texts
                // are set once.
                shareBottomGroup = finishBinding?.rootView?.findViewById(R.id.rl_share_bottom)
                qrCodeView = shareBottomGroup?.findViewById(R.id.iv_qrcode)
                shareBottomGroup?.findViewById<View>(R.id.tv_recommend_title)?.visible(true)
                shareBottomGroup?.findViewById<View>(R.id.tv_recommend_def)?.visible(true)
                shareBottomGroup?.findViewById<TextView>(R.id.tv_recommend_def)?.setText(R.string.click_qrcode_anim)
            }
            // QR generation runs on IO, and only setImageBitmap switches back to Main.
            launch(Dispatchers.IO) {
                var shareAppInfo = WelderexGlobal.getShareAppInfo()

                // Copies the mutable field into a local so the null check below holds for the
                // whole block.
                var qrCodeView = qrCodeView
                if (qrCodeView != null) {
                    var url = shareAppInfo?.url ?: ""
                    val qrRotationBitmap =
                        QrCodeGenerator.generateQrcodeBitmap(this@DictationFinishActivity, url, false)
                    withContext(Dispatchers.Main) {
                        qrCodeView?.setImageBitmap(qrRotationBitmap)
                    }
                }
            }

        }
        /**
         * 完成听写
         */
        finishBinding?.tvDictationEnd?.click(300) {
            startActivity(Intent(this, DictationMainActivity::class.java))
            finishPage()
        }
        /**
         * 重新听写
         */
        finishBinding?.tvDictationRestart?.click(300) {
            /**
             *  finish后，点击重新听写，回到听写播放页面。
             */
            startActivity(Intent(this, DictationPlayActivity::class.java).apply {
                // Forwards the lesson ids, parent id and mode this screen received, so replay uses
                // the same selection; the achievement count and wrong words are not passed on.
                this.putStringArrayListExtra("extra_lesson_id_list", lessonIdList)
                this.putExtra("extra_parent_lesson_id", parentLessonId)
                this.putExtra("extra_dictation_model", dictationModel)
            })
            finishPage()
        }
    }

    override fun loadData() {
        wordAdapter.wrongWords = errorList as ArrayList<String>
        // The ids are added before loadWordListJob is launched, so the load sees them.
        lessonIdList?.let { viewModel.lessonIds.addAll(it) }
        viewModel.viewModelScope.launch(Dispatchers.IO) {
            viewModel.loadWordListJob(parentLessonId)
        }
        // Each totalCount emission reloads the adapter from listInfo and rebuilds the texts; the
        // emitted value is the total word count.
        viewModel.totalCount.observe(this) {
            wordAdapter.setNewData(viewModel.listInfo)
            var errorDesc = if (isModelScreen) {
                getString(R.string.dictation_finish_error_tips)
            } else {
                ""
            }
            finishBinding?.tvDictationTotalCount?.text = WelderexAppStringApi.text2Html(
                getString(R.string.dictation_finish_total_count, it, errorDesc)
            )
            finishBinding?.tvFinishCorrect?.text = if (isModelScreen) {
                // Correct count is the total minus the wrong words: a total of 20 with 3 wrong
                // words shows 17 and 3, and a null list counts as 0.
                getString(R.string.dictation_finish_statistical_count, it - (errorList?.size ?: 0), errorList?.size ?: 0)
            } else {
                getString(R.string.dictation_finish_check_tips)
            }
            // The text color follows the same mode check as the text above it.
            finishBinding?.tvFinishCorrect?.setTextColor(
                ContextCompat.getColor(this, if (isModelScreen) {
                    R.color.base_white
                } else {
                    R.color.color_fdc800
                })
            )
        }
    }


    override fun getBindingConfig(): BindingConfig? {
        // Reads the lazy viewModel and wordAdapter, so this call may be what first creates them.
        val bindingConfig = BindingConfig(R.layout.activity_common_dictation_finish, viewModel)
        // binding variable id for the adapter
        bindingConfig.addBindingParam(83, wordAdapter)
        return bindingConfig
    }
}
