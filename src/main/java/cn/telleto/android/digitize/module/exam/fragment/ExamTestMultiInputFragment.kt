/*
 * Runs one typing question of the word test. initData puts the question for the page's uwid and
 * phase into the page's own ExamViewModel, and the commit button passes the typed text to
 * commitInput. When answerShown turns true, the answer is recorded in the shared QuizViewModel,
 * and after 600 ms answerCommitted makes the activity turn the page. Keys from the test keyboard
 * edit userInput, and timer holds the one pending re-enable of the commit button.
 */
package cn.telleto.android.digitize.module.exam.fragment

import android.widget.EditText
import android.widget.TextView
import cn.telleto.android.digitize.databinding.FragmentExamMultiInputBinding
import cn.telleto.android.digitize.wys_modern_russian.R
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import welderex.hub.ExamViewModel

/** Phase 5 of the word test: the word (extra "extra_page_uwid") typed in for its meaning, then checked. */
class ExamTestMultiInputFragment : ExamBaseFragment<ExamViewModel, FragmentExamMultiInputBinding>() {

    /**
     * At most one pending re-enable exists, because startTimer cancels the earlier job before
     * launching a new one.
     */
    private var timer: Job? = null

    override fun getLayoutId(): Int = R.layout.fragment_exam_multi_input

    /** The asked meaning above the field; a committed answer is recorded and, 0.6 s later, the test moves on. */
    override fun createObserver() {
        getViewModel().word.observe(viewLifecycleOwner) {
            requireView().findViewById<TextView>(R.id.tv_exam_input_word).text = it
        }
        getViewModel().hasMaster.observe(viewLifecycleOwner) {
            requireView().findViewById<android.widget.CheckBox>(R.id.cb_exam_master).isChecked = it == true
        }
        getViewModel().answerShown.observe(viewLifecycleOwner) {
            val value = getViewModel().question.value
            // Only a true value with a loaded question counts; the uwid and type go into
            // answeredList before the result is recorded.
            if (it && value != null) {
                getQuizViewModel().answeredList.add(value.uwid.toString() to value.type)
                getQuizViewModel().recordAnswer(value.uwid, getViewModel().result.value == true)
                // The 600 ms pause keeps the shown answer on screen before the activity moves the
                // pager.
                launch {
                    delay(600)
                    getQuizViewModel().answerCommitted.postValue(true)
                }
            }
        }
    }

    override fun initView() {
        getBinding().btnExamInputCommit.setOnClickListener {
            getViewModel().userInput.value = requireView().findViewById<EditText>(R.id.et_exam_input).text.toString()
            getViewModel().commitInput()
        }
        requireView().findViewById<android.view.View>(R.id.cb_exam_master).setOnClickListener { getViewModel().toggleMaster(MultiInputCallback(this)) }
    }

    override fun initData() {
        val uwid = requireArguments().getString("extra_page_uwid") ?: ""
        // The phase is 5 when the argument is absent.
        val phase = requireArguments().getInt("extra_page_phase", 5)
        getQuizViewModel().findQuestion(phase, uwid)?.let { getViewModel().showQuestion(it, getQuizViewModel().getSettings()) }
    }

    /** A key of the test keyboard: "-0-" deletes the last letter. */
    fun onKeyPressed(text: String) {
        val input = getViewModel().userInput.value ?: ""
        // Input "при" with key "-0-" gives "пр", and with "т" gives "прит"; on empty input "-0-"
        // leaves it empty.
        getViewModel().userInput.value = if (text == "-0-") input.dropLast(1) else input + text
    }

    /** Enables commit again after [inputFinish] milliseconds without input. */
    fun startTimer(inputFinish: Int) {
        timer?.cancel()
        // Each call restarts the countdown, so with 800 the button turns on only 800 ms after the
        // last call.
        timer = launch {
            delay(inputFinish.toLong())
            getBinding().btnExamInputCommit.isEnabled = true
        }
    }
}
