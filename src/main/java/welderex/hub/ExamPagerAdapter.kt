/*
 * Supplies the ViewPager2 pages of an exam from quizInfos. Each quiz's phase picks the fragment
 * type and its uwid is passed as an argument. Stable ids are the digits of uwid followed by phase,
 * and containsItem matches the same string so FragmentStateAdapter can tell which fragments
 * survive a list change. A swipe interceptor is also installed on the attached RecyclerView; while
 * quizInfos is null the pager is empty.
 */
package welderex.hub

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.adapter.FragmentStateAdapter

import cn.telleto.android.digitize.module.exam.activity.WordExamActivity
import cn.telleto.android.digitize.module.exam.fragment.ExamTestDetailCardFragment
import cn.telleto.android.digitize.module.exam.fragment.ExamTestFinishFragment
import cn.telleto.android.digitize.module.exam.fragment.ExamTestMultiInputFragment
import cn.telleto.android.digitize.module.exam.fragment.ExamTestSelectionFragment
import cn.telleto.android.digitize.pojo.ExamQuizInfo

class ExamPagerAdapter(fragmentActivity: WordExamActivity) :
    FragmentStateAdapter(fragmentActivity) {

    var quizInfos: List<ExamQuizInfo>? = null

    val touchListener by lazy { SwipeDirectionInterceptor() }

    override fun getItemId(position: Int): Long {
        // uwid "12" with phase 3 gives id 123; a non-numeric uwid or a null info falls back to 0.
        val info = quizInfos?.get(position)
                return "${info?.uwid}${info?.phase}".toLongOrNull() ?: 0
    }

    override fun containsItem(itemId: Long): Boolean {
        // Rebuilds the same concatenation as getItemId and compares it as text, so the two methods
        // must stay in step.
        return quizInfos?.firstOrNull {
            "${it.uwid}${it.phase}" == itemId.toString()
        } != null
    }

    override fun getItemCount(): Int {
        return quizInfos?.size ?: 0
    }

    override fun createFragment(position: Int): Fragment {
        val info = quizInfos?.get(position)
        val phase = info?.phase
        val argument = info?.uwid ?: ""
        // Phase 1 is the detail card, 2 to 4 share the selection fragment, 5 is multi-input; any
        // other phase, or null, shows the finish page.
        return when (phase) {
            1 -> {
                ExamTestDetailCardFragment().apply {
                    arguments =
                        bundleOf("extra_page_uwid" to argument)
                }
            }
            2, 3, 4 -> {
                // phase is non-null in this branch because it matched 2, 3 or 4.
                ExamTestSelectionFragment.FragmentFactory.newInstance(
                    phase!!,
                    argument
                )
            }
            5 -> {
                ExamTestMultiInputFragment().apply {
                    arguments =
                        bundleOf(
                            "extra_page_uwid" to argument,
                            "extra_page_phase" to phase
                        )
                }
            }
            else -> {
                ExamTestFinishFragment()
            }
        }
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        // The one lazily created interceptor is reused for each RecyclerView this adapter attaches
        // to.
        recyclerView.addOnItemTouchListener(touchListener)
        super.onAttachedToRecyclerView(recyclerView)
    }
}
