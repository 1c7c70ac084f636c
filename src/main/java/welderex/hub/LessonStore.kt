package welderex.hub

import androidx.lifecycle.ViewModel
import cn.telleto.android.digitize.pojo.HomeModuleInfo
import com.welderex.framework.base.AppBaseFragment

/** Lesson page state: activates a book from scanned activation-code parameters. */
class LessonStore : ViewModel() {

    suspend fun activateBook(
        params: Map<String, String>?,
        grant: String,
        expectedGrant: String?,
        fragment: AppBaseFragment,
        onResult: ((HomeModuleInfo) -> Unit)?
    ) = ActivateLessonJob.activate(params, grant, expectedGrant, fragment, this, onResult)

    // ---- added: the activation page's form ----
    /** Activates the lesson from the activation page ([LessonActivateJob]). */
    suspend fun activateLesson(
        courseDetail: Map<String, String>?,
        parentChapterId: String,
        bgrant: String?,
        activity: com.welderex.framework.base.AppBaseActivity
    ) = LessonActivateJob.activate(courseDetail, parentChapterId, bgrant, activity)
}
