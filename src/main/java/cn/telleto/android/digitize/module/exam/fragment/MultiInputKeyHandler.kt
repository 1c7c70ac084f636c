/*
 * Handles text from the multi-input exam keyboard. The "-0-" marker goes straight to onKeyPressed,
 * while any other text starts the fragment's timer with input_finish and disables the commit
 * button.
 */
package cn.telleto.android.digitize.module.exam.fragment

class MultiInputKeyHandler(private val fragment:ExamTestMultiInputFragment): (String, Int) -> Unit {

    override fun invoke(text: String, input_finish: Int) {
        if(text == "-0-") {
            fragment.onKeyPressed(text)
        } else {
            fragment.apply {
                startTimer(input_finish);
                getBinding().apply {
                    btnExamInputCommit.isEnabled = false;
                }
            }
        }
    }
}
