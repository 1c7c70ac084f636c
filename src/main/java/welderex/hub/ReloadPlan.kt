package welderex.hub

import cn.telleto.android.digitize.module.lesson.ui.StudyReviewFragmentSplit

/** Reloads the fragment's book and its plan, as a changed plan does. */
fun StudyReviewFragmentSplit.reloadPlan() = onChanged2(true)
