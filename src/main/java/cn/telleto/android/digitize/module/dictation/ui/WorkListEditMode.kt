package cn.telleto.android.digitize.module.dictation.ui

import androidx.core.view.isVisible
import cn.telleto.android.digitize.wys_modern_russian.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import welderex.hub.DictationTaskViewModel

/**
 * Shows or hides the homework list's edit controls on the main thread: in edit mode the delete
 * button appears and the toolbar offers select all; outside it the toolbar offers edit again.
 */
internal suspend fun applyEditMode(activity: DictationWorkListActivity, isEdit: Boolean) {
    withContext(Dispatchers.Main) {
        activity.binding.btnDictationWorkDelete.isVisible = isEdit
        if (isEdit) {
            activity.updateSelection(true)
        } else {
            activity.setToolbarRightText(activity.getString(R.string.title_edit))
        }
    }
}

/** Reloads the homework list and starts the background sync with the server. */
internal fun DictationTaskViewModel.fetchTasks() = loadTasks(true)
