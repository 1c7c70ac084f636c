package cn.telleto.android.digitize.module.exam.fragment

import android.content.Intent
import cn.telleto.android.digitize.databinding.LayoutExamAllDoneDialogBinding
import cn.telleto.android.digitize.module.lesson.ui.ExamResultShareNewActivity
import cn.telleto.android.digitize.wys_modern_russian.R
import welderex.hub.ExamViewModel

/** Last page of the word test: opens the plan's result page and closes the test. */
class ExamTestFinishFragment : ExamBaseFragment<ExamViewModel, LayoutExamAllDoneDialogBinding>() {

    override fun getLayoutId(): Int = R.layout.layout_exam_all_done_dialog

    override fun onResume() {
        super.onResume()
        // the review page and the home's memorize column reload the plan, as after the review cards
        pageState?.textValue?.postValue(getQuizViewModel().sourceKey)
        val intent = Intent(context, ExamResultShareNewActivity::class.java)
        intent.putExtra("extra_book_id", getQuizViewModel().sourceKey)
        startActivity(intent)
        activity?.finish()
    }
}
