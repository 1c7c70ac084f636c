package cn.telleto.android.digitize.module.exam.fragment

import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModel
import cn.telleto.android.digitize.module.base.BaseVmDbFragment
import welderex.hub.QuizViewModel

/** A page of the word test: its own view model [VM] and the test's [QuizViewModel], shared with the activity. */
abstract class ExamBaseFragment<VM : ViewModel, DB : ViewDataBinding> : BaseVmDbFragment<VM, DB>() {

    fun getQuizViewModel(): QuizViewModel = getActivityViewModel(QuizViewModel::class.java)

    /** Shows the card of [uwid] ([ExamWordDetailFragment]) for the answered question in [containerId]. */
    fun showWordWeb(containerId: Int, uwid: String) {
        childFragmentManager.beginTransaction()
            .replace(containerId, ExamWordDetailFragment().apply { arguments = androidx.core.os.bundleOf("extra_page_uwid" to uwid) })
            .commitAllowingStateLoss()
    }
}
