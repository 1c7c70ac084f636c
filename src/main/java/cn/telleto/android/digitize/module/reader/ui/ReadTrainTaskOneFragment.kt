/*
 * Shows one question from the parent dialog's shared view model, found by the two numbers in its
 * arguments. A question with choices is answered by a button per choice; one without choices uses
 * the text box and submit button. Both paths go through answer, which drops empty input, shows the
 * answer at once and then hands it to the view model to store. An earlier stored answer is shown
 * when the view is built. Without the arguments that newInstance sets, no question matches and the
 * page keeps its bare layout.
 */
package cn.telleto.android.digitize.module.reader.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import cn.telleto.android.digitize.pojo.ReadMaterialInfo
import cn.telleto.android.digitize.wys_modern_russian.R
import welderex.hub.ReadMaterialViewModel

/**
 * One question of a reading plan (a page of ReadTrainTasksDialog): question "extra_question_position"
 * of task "extra_task_position". A choice question is answered by tapping a choice, any other by
 * typing the answer; the answer is stored and the dialog moves on to the next unanswered question.
 */
open class ReadTrainTaskOneFragment : Fragment() {

    /** The dialog's view model (the pages are its child fragments). */
    val viewModel: ReadMaterialViewModel by viewModels(ownerProducer = { requireParentFragment() })

    /**
     * Looked up again on every read, so it reflects the view model's current list; it is null when
     * no entry has both this index and this task index.
     */
    val question: ReadMaterialInfo.ReadQuestion?
        get() {
            val index = arguments?.getInt("extra_question_position")
            val taskIndex = arguments?.getInt("extra_task_position")
            return viewModel.questionList.firstOrNull { it.index == index && it.taskIndex == taskIndex }
        }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_read_train_task, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With no matching question, the layout stays as inflated, with no title, choices or click
        // handlers.
        val question = question ?: return
        view.findViewById<TextView>(R.id.tv_read_question).text = question.title
        val options = view.findViewById<LinearLayout>(R.id.ll_read_options)
        val input = view.findViewById<EditText>(R.id.et_read_answer)
        val submit = view.findViewById<View>(R.id.btn_read_submit)
        // Each tapped choice sends its own text as the answer.
        question.options?.forEach { option ->
            options.addView(Button(requireContext()).apply {
                text = option
                setOnClickListener { answer(question, option) }
            })
        }
        // A null choice list and an empty one both make a typed question. For example, options []
        // shows the box and submit button, while ["a", "b"] hides them and shows two buttons.
        val typed = question.options.isNullOrEmpty()
        input.visibility = if (typed) View.VISIBLE else View.GONE
        submit.visibility = if (typed) View.VISIBLE else View.GONE
        // The text is trimmed, so input of only spaces becomes empty and answer drops it.
        submit.setOnClickListener { answer(question, input.text.toString().trim()) }
        // Shows the earlier answer, or leaves the answer line empty when there is none.
        showAnswer(question.historyEntity?.userInput)
    }

    private fun answer(question: ReadMaterialInfo.ReadQuestion, input: String) {
        if (input.isEmpty()) return
        showAnswer(input)
        // The screen shows the answer before the view model receives it.
        viewModel.saveAnswer(question, input)
    }

    private fun showAnswer(input: String?) {
        // A null input sets null text, which blanks the line; once the view is gone, view is null
        // and nothing happens.
        view?.findViewById<TextView>(R.id.tv_read_your_answer)?.text =
            input?.let { getString(R.string.read_train_your_answer, it) }
    }

    companion object {
        fun newInstance(index: Int, taskIndex: Int): ReadTrainTaskOneFragment = ReadTrainTaskOneFragment().apply {
            // These keys are the ones question reads back.
            arguments = bundleOf("extra_question_position" to index, "extra_task_position" to taskIndex)
        }
    }
}
