package welderex.hub

import android.content.DialogInterface
import cn.telleto.android.digitize.module.common.dictation.ui.DictationEditLessonActivity

/**
 * Answer of "delete the selected lessons?" on the lesson edit page: the confirm button marks each
 * selected lesson removed (status 3) and lists the lessons again.
 */
class RunnableCoroutine(
    private val activity: DictationEditLessonActivity,
) : (DialogInterface?) -> Unit {
    override fun invoke(dialog: DialogInterface?) {
        activity.lessonAdapter.selectedLessons.forEach { lesson ->
            lesson.status = 3
            MemorizeDictStore.insert(lesson)
        }
        activity.loadLessons()
    }
}
