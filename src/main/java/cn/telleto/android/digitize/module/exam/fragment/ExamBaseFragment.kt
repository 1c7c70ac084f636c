package cn.telleto.android.digitize.module.exam.fragment

import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModel
import cn.telleto.android.digitize.module.base.BaseVmDbFragment
import welderex.hub.QuizViewModel
import welderex.hub.showWordDetail

/** A page of the word test: its own view model [VM] and the test's [QuizViewModel], shared with the activity. */
abstract class ExamBaseFragment<VM : ViewModel, DB : ViewDataBinding> : BaseVmDbFragment<VM, DB>() {

    fun getQuizViewModel(): QuizViewModel = getActivityViewModel(QuizViewModel::class.java)

    /** Shows the word page of [uwid] for the answered question (the page in [containerId]). */
    fun showWordWeb(containerId: Int, uwid: String) {
        view?.findViewById<android.view.View>(containerId)?.setOnClickListener { showWordDetail(uwid) }
    }
}
