package welderex.hub

import cn.telleto.android.digitize.module.lesson.ui.StudyReviewFragmentSplit

/** After the plan editor saved or deleted the plan, the review page reloads its plan. */
class PlanEditCallback(private val fragment: StudyReviewFragmentSplit) : (String?, Boolean) -> Unit {
    override fun invoke(planId: String?, saved: Boolean) {
        fragment.reloadPlan()
    }
}
