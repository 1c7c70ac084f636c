/*
 * Coroutine body that passes the fragment adapter's current data, null when there is no adapter,
 * to the view model's updateProgressPercents.
 */
package welderex.hub

import cn.telleto.android.digitize.module.home.column.StudyColumnFragment

import kotlinx.coroutines.CoroutineScope

class StudyColumnSyncCoroutine(private val fragment: StudyColumnFragment) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        fragment.viewModel.updateProgressPercents(fragment.adapter?.data)
    }

}
