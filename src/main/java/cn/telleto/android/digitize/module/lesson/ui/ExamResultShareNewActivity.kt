package cn.telleto.android.digitize.module.lesson.ui

import android.widget.TextView
import androidx.activity.viewModels
import cn.telleto.android.digitize.module.base.BaseActivity
import cn.telleto.android.digitize.module.lesson.popup.ShareChannelBottomDialog
import cn.telleto.android.digitize.repo.database.api.DBReviewApi
import cn.telleto.android.digitize.repo.database.api.DatabaseApi
import cn.telleto.android.digitize.wys_modern_russian.R
import com.welderex.framework.api.WelderexAppShareApi
import kotlinx.coroutines.launch
import welderex.hub.ClickActionDispatcher

/**
 * The plan result of one book (extra "extra_book_id"): the book's title, its plan summary and
 * today's score (words answered right of those answered, from the plan's learning records);
 * the share button opens the channel sheet ([shareBottomDialog], through ClickActionDispatcher
 * type 3) and the chosen channel gets the summary as text.
 */
class ExamResultShareNewActivity : BaseActivity() {

    companion object {
        @JvmField
        var STABLE = 0
    }

    var bookId: String = ""

    /** Which of the result pages is shown (0: the first). */
    var selectedIndex = 0

    /** The text shared; built when the result is shown. */
    @JvmField
    var shareContent: String? = null

    lateinit var shareBottomDialog: ShareChannelBottomDialog

    override fun getLayoutId(): Int = R.layout.activity_exam_result_share_new

    override fun initView() {
        super.initView()
        bookId = intent.getStringExtra("extra_book_id").orEmpty()
        val book = DatabaseApi.getBook(bookId)
        val plan = DBReviewApi.loadReviewCategory(bookId)
        val title = book?.title ?: plan?.title ?: ""
        val summary = getString(R.string.exam_plan_info, plan?.count ?: book?.wordCount ?: 0, plan?.limit ?: 0)
        (findCachedView(R.id.tv_share_title) as TextView).text = title
        (findCachedView(R.id.tv_share_summary) as TextView).text = summary
        shareContent = "$title\n$summary"
        shareBottomDialog = ShareChannelBottomDialog(this).apply {
            listener = object : ShareChannelBottomDialog.OnChannelSelectedListener {
                override fun onChannelSelected(channel: String) {
                    // 0：微信好友 1：微信朋友圈 2：QQ空间 3：QQ好友 4：新浪微博
                    val platform = when (channel) {
                        "0", "1" -> "weixin"
                        "2" -> "qzone"
                        "3" -> "qq"
                        else -> "weibo"
                    }
                    WelderexAppShareApi.shareWebPage(platform, this@ExamResultShareNewActivity, title, "", shareContent, null)
                }
            }
        }
        // today's score of the plan: its words answered today and those answered right
        viewModel.resultLiveData.observe(this) {
            (findCachedView(R.id.tv_share_score) as TextView).text =
                getString(R.string.exam_score, viewModel.rightCount, viewModel.todayCount)
        }
        launch { ExamResultShareNewDelayTask(this@ExamResultShareNewActivity) }
        findCachedView(R.id.iv_back)?.setOnClickListener { closePage() }
        findCachedView(R.id.btn_share)?.setOnClickListener(ClickActionDispatcher(this, 3))
    }

    /** The plan's result counts, loaded by ExamResultShareNewDelayTask for [selectedIndex]. */
    val viewModel: welderex.hub.ExamResultShareViewModel by viewModels()
}
