package cn.telleto.android.digitize.module.exam.popup

import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import cn.telleto.android.digitize.databinding.FragmentDialogQuizSelectSettingBinding
import cn.telleto.android.digitize.module.base.BaseDialogFragment
import cn.telleto.android.digitize.wys_modern_russian.R
import welderex.hub.QuizSelectSettingViewModel

/**
 * The word-test settings of one plan (argument "extra_book_id", the plan's key): card mode or test
 * phases 3 to 5, the memo alert, save, close, and a reset of the plan's progress that asks first
 * and then runs [onReset].
 */
class ExamQuizSettingDialog : BaseDialogFragment() {

    /** The binding's click actions; [this$0] is the dialog they act on. */
    class ClickActions(@JvmField val `this$0`: ExamQuizSettingDialog)

    val viewModel: QuizSelectSettingViewModel by lazy {
        ViewModelProvider(this)[QuizSelectSettingViewModel::class.java]
    }

    /** Runs when the user confirms the reset. */
    var onReset: (() -> Unit)? = null

    override fun getLayoutId(): Int = R.layout.fragment_dialog_quiz_select_setting

    override fun getWindowSize(): Triple<Int?, Int?, Float?>? =
        Triple(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 0.5f)

    override fun initView() {
        viewModel.load(arguments?.getString("extra_book_id").orEmpty())
        FragmentDialogQuizSelectSettingBinding.bind(requireView())?.apply {
            lifecycleOwner = this@ExamQuizSettingDialog
            vm = viewModel
            click = ClickActions(this@ExamQuizSettingDialog)
        }
    }
}
