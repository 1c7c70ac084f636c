package welderex.hub

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive

/**
 * The pull-to-refresh sync of the homework list: fetches the homework of the user's groups from
 * the server, then lists the tasks again (without starting another sync).
 */
class TaskSyncCoroutine(private val viewModel: DictationTaskViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        DictationTaskManager.syncDictationTasks()
        if (scope.isActive) {
            viewModel.loadTasks(false)
        }
    }
}
