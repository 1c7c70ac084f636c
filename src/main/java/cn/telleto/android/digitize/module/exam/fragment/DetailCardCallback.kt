/*
 * Wraps the quiz view model's markWord as a (uwid, remove) function for the detail card fragment.
 */
package cn.telleto.android.digitize.module.exam.fragment

class DetailCardCallback (private val fragment: ExamTestDetailCardFragment):(String, Boolean) -> Unit {

    override fun invoke(uwid: String, remove: Boolean) {
        fragment.getQuizViewModel().markWord(uwid, remove)
    }

}
