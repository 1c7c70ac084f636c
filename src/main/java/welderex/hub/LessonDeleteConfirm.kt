/*
 * Confirm handler for a dialog: it dismisses the dialog, shows a deleting spinner, deletes each
 * listed lesson one by one, leaves edit mode, reloads the list, hides the spinner and then reports
 * true.
 */
package welderex.hub

import android.content.DialogInterface

import cn.telleto.android.digitize.module.home.study.HomeLessonListFragment
import cn.telleto.android.digitize.repo.database.api.DatabaseApi
import cn.telleto.android.digitize.wys_modern_russian.R

class LessonDeleteConfirm(
    val fragment: HomeLessonListFragment,
    val lessonIds: List<String>,
    val onResult: (Boolean) -> Unit
) : (DialogInterface?) -> Unit {

    override fun invoke(di: DialogInterface?) {
        di?.dismiss()
        fragment.showLoadingDialogById(R.string.lesson_deleting, true)
        lessonIds.forEach { DatabaseApi.deleteLesson(it) }
        fragment.editing = false
        fragment.loadLessons()
        fragment.dismissActivityDialog()
        onResult(true)
    }
}
