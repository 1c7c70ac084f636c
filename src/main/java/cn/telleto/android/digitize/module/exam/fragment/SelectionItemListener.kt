package cn.telleto.android.digitize.module.exam.fragment

import cn.telleto.android.digitize.pojo.ExamOptionEntity

/** A tapped option of a choice question answers the page's question; the answer then shows the word's page. */
class SelectionItemListener(private val fragment: ExamTestSelectionFragment) : (ExamOptionEntity) -> Unit {

    override fun invoke(option: ExamOptionEntity) {
        if (fragment.getViewModel().answerShown.value == true) return
        fragment.getViewModel().choose(option)
        fragment.adapter.notifyDataSetChanged()
        fragment.applyAutoDetail(true)
    }
}
