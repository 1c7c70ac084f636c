package cn.telleto.android.digitize.module.exam.activity

import android.content.Intent
import android.widget.TextView
import cn.telleto.android.digitize.module.base.BaseActivity
import cn.telleto.android.digitize.repo.database.api.DBReviewApi
import cn.telleto.android.digitize.repo.database.api.DatabaseApi
import cn.telleto.android.digitize.wys_modern_russian.R

/**
 * Start page of a word test on one plan (extra "extra_book_id", the plan's key), opened on wide
 * screens when the plan has a test phase mode: the book's title and the plan's words a day, and a
 * start button that opens the plan's word review (ReviewStudyActivity) with the same key.
 */
class ExamStartSplitActivity : BaseActivity() {

    private var bookId: String = ""

    override fun getLayoutId(): Int = R.layout.activity_exam_start_split

    override fun initView() {
        super.initView()
        bookId = intent.getStringExtra("extra_book_id").orEmpty()
        val book = DatabaseApi.getBook(bookId)
        val plan = DBReviewApi.loadReviewCategory(bookId)
        (findCachedView(R.id.tv_exam_book_title) as TextView).text = book?.title ?: plan?.title ?: ""
        (findCachedView(R.id.tv_exam_plan_info) as TextView).text =
            getString(R.string.exam_plan_info, plan?.count ?: book?.wordCount ?: 0, plan?.limit ?: 0)
        findCachedView(R.id.iv_back)?.setOnClickListener { closePage() }
        findCachedView(R.id.btn_exam_start)?.setOnClickListener {
            val intent = Intent(this, WordExamActivity::class.java)
            intent.putExtra("extra_book_id", bookId)
            startActivity(intent)
            finish()
        }
    }
}
