/*
 * Wraps the quiz view model's markWord as a (uwid, remove) function for the selection fragment's
 * master toggle.
 */
package cn.telleto.android.digitize.module.exam.fragment

class SelectionCallback (private val fragment: ExamTestSelectionFragment):(String, Boolean) -> Unit {

    override fun invoke(uwid: String, remove: Boolean) {
        fragment.getQuizViewModel().markWord(uwid, remove)
    }

}
