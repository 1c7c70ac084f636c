package welderex.hub

import com.welderex.lib.lesson.databinding.ActivityLessonUnitListBinding
import com.welderex.lib.lesson.module.fwl.LessonUnitListActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Marks the join-study icon of a lesson unit list page as selected when the lesson is already joined. */
class JoinStudyStateLoader(
    private val activity: LessonUnitListActivity,
    private val manager: SubscriptionManager
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val joined = withContext(Dispatchers.IO) { manager.isSubscribed(activity.getViewModel().lessonId) }
        (activity.binding as ActivityLessonUnitListBinding).ivActionJoinStudy.isSelected = joined
    }
}
