package cn.telleto.android.digitize.module.exam.fragment

import cn.telleto.android.digitize.databinding.FragmentExamDetailCardBinding
import cn.telleto.android.digitize.wys_modern_russian.R
import welderex.hub.ExamViewModel

/** Phase 1 of the word test: the card of the word (extra "extra_page_uwid") before its questions. */
class ExamTestDetailCardFragment : ExamBaseFragment<ExamViewModel, FragmentExamDetailCardBinding>() {

    override fun getLayoutId(): Int = R.layout.fragment_exam_detail_card

    override fun initData() {
        val uwid = requireArguments().getString("extra_page_uwid") ?: ""
        getQuizViewModel().findQuestion(1, uwid)?.let { getViewModel().showQuestion(it, getQuizViewModel().getSettings()) }
    }
}
