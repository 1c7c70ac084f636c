/*
 * Runs the word test as a pager the user cannot swipe. The quiz view model loads the plan's
 * questions on an IO coroutine, and the adapter receives each new list through the quizInfos
 * observer. The page moves forward one step when an answer is committed, and the question on the
 * selected page becomes the model's current quizInfo.
 */
package cn.telleto.android.digitize.module.exam.activity

import androidx.lifecycle.viewModelScope
import androidx.viewpager2.widget.ViewPager2
import cn.telleto.android.digitize.databinding.ActivityWordExamBinding
import cn.telleto.android.digitize.module.base.BaseVmDbActivity
import cn.telleto.android.digitize.wys_modern_russian.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import welderex.hub.ExamPagerAdapter
import welderex.hub.QuizViewModel

/**
 * The word test of one review plan (extra "extra_book_id", the plan's key): one page a question
 * ([ExamPagerAdapter]); a committed answer moves on to the next page, the last page the result.
 */
class WordExamActivity : BaseVmDbActivity<QuizViewModel, ActivityWordExamBinding>() {

    private val pagerAdapter by lazy { ExamPagerAdapter(this) }

    override fun getLayoutId(): Int = R.layout.activity_word_exam

    override fun initView() {
        super.initView()
        val pager = findViewById<ViewPager2>(R.id.vp_word_exam)
        // Swiping is off, so pages change only through the answerCommitted observer below.
        pager.isUserInputEnabled = false
        pager.adapter = pagerAdapter
        pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // A position outside the list, or a list not loaded yet, leaves quizInfo
                // unchanged.
                pagerAdapter.quizInfos?.getOrNull(position)?.let { getViewModel().quizInfo.value = it }
            }
        })
        getViewModel().quizInfos.observe(this) {
            pagerAdapter.quizInfos = it
            pagerAdapter.notifyDataSetChanged()
        }
        getViewModel().answerCommitted.observe(this) {
            // Only a true value advances the pager, and never past the last page: with 5 pages,
            // currentItem 4 stays where it is.
            if (it == true && pager.currentItem < pagerAdapter.itemCount - 1) {
                pager.currentItem = pager.currentItem + 1
            }
        }
        val key = intent.getStringExtra("extra_book_id").orEmpty()
        // A missing extra becomes an empty key, and load runs on the IO dispatcher rather than the
        // main thread.
        getViewModel().viewModelScope.launch(Dispatchers.IO) {
            getViewModel().load(key)
        }
    }
}
