/*
 * Supplies the ViewPager2 pages of ReadTrainTasksDialog, one fragment per entry in questions.
 * createFragment chooses the fragment class from the question's type (1 to 6) and hands it the
 * question's index and taskIndex. Types 2 to 6 receive these as "extra_question_position" and
 * "extra_task_position" bundle arguments, while type 1 goes through newInstance. getItemCount
 * follows the size of questions, so there are no pages until questions is set.
 */
package welderex.hub

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import cn.telleto.android.digitize.module.reader.ui.ReadTrainTaskFiveFragment
import cn.telleto.android.digitize.module.reader.ui.ReadTrainTaskFourFragment
import cn.telleto.android.digitize.module.reader.ui.ReadTrainTaskOneFragment
import cn.telleto.android.digitize.module.reader.ui.ReadTrainTaskSixFragment
import cn.telleto.android.digitize.module.reader.ui.ReadTrainTaskThreeFragment
import cn.telleto.android.digitize.module.reader.ui.ReadTrainTaskTwoFragment
import cn.telleto.android.digitize.module.reader.ui.ReadTrainTasksDialog
import cn.telleto.android.digitize.pojo.ReadMaterialInfo

class ReadTrainPagerAdapter(fragment: ReadTrainTasksDialog, viewModel: ReadMaterialViewModel) :
        FragmentStateAdapter(fragment) {

    /**
     * Null means zero pages; this is a plain property, so assigning it does not notify the pager
     * by itself.
     */
    var questions: List<ReadMaterialInfo.ReadQuestion>? = null
    
    override fun createFragment(position: Int): Fragment {
        val question = questions?.get(position)
        // A null question, or a type outside 1–6, falls to the else branch, which builds a type-1
        // fragment and uses 0 for any missing value. For example, type 7 with index 3 still gets a
        // ReadTrainTaskOneFragment for index 3.
        val fragment = when (question?.type) {
            // The question cannot be null inside a numbered branch, because a null question makes
            // the subject null and goes to else.
            1 -> ReadTrainTaskOneFragment.newInstance(question!!.index, question.taskIndex)
            2 -> ReadTrainTaskTwoFragment().apply {
                arguments = bundleOf("extra_question_position" to question!!.index, "extra_task_position" to question.taskIndex)
            }
            3 -> ReadTrainTaskThreeFragment().apply {
                arguments = bundleOf("extra_question_position" to question!!.index, "extra_task_position" to question.taskIndex)
            }
            4 -> ReadTrainTaskFourFragment().apply {
                arguments = bundleOf("extra_question_position" to question!!.index, "extra_task_position" to question.taskIndex)
            }
            5 -> ReadTrainTaskFiveFragment().apply {
                arguments = bundleOf("extra_question_position" to question!!.index, "extra_task_position" to question.taskIndex)
            }
            6 -> ReadTrainTaskSixFragment().apply {
                arguments = bundleOf("extra_question_position" to question!!.index, "extra_task_position" to question.taskIndex)
            }
            else -> ReadTrainTaskOneFragment.newInstance(question?.index ?: 0, question?.taskIndex ?: 0)
        }
        return fragment
    }

    override fun getItemCount(): Int {
        return questions?.size ?: 0
    }
}
