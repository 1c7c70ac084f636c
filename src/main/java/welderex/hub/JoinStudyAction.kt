package welderex.hub

import com.welderex.lib.lesson.module.fwl.LessonUnitSublistActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Marks the join-study icon of a lesson unit page as selected when the lesson is already joined. */
class JoinStudyAction(
    private val activity: LessonUnitSublistActivity,
    private val manager: SubscriptionManager
) {
    suspend fun run() {
        val joined = withContext(Dispatchers.IO) { manager.isSubscribed(activity.viewModel().moduleId) }
        activity.binding().ivActionJoinStudy.isSelected = joined
    }
}
