package welderex.hub

import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.pojo.GroupInfo
import cn.telleto.android.digitize.repo.network.NetworkApi
import cn.telleto.android.digitize.wys_modern_russian.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.Continuation

/**
 * Looks up the class a teacher's invitation code names (the group's base info from the server,
 * dictation dtype 5011), then hands (found, group, message) to [callback] on the main thread.
 * Joining itself happens on the class detail page the callback opens, which shows the teacher
 * whose name and head are fetched here (NetworkApi.syncGroupUsers).
 * Launched as a coroutine body: `scope.launch(Dispatchers.IO, block = JoinClassTask(code, cb, null))`.
 */
class JoinClassTask(
    private val groupCode: String?,
    private val callback: (Boolean, GroupInfo?, String) -> Unit,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<Unit>?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val code = groupCode?.trim().orEmpty()
        var group: GroupInfo? = null
        val msg: String
        if (code.isEmpty()) {
            msg = BaseApplication.getApplication().getString(R.string.add_group_fail)
        } else {
            val bean = NetworkApi.requestGroupInfo("5011", code, false)
            group = if (bean.state == 1) bean.sdata as? GroupInfo else null
            // The class is stored now; its teacher's name and head are fetched for the detail page.
            if (group != null) NetworkApi.Actions.syncGroupUsers()
            msg = bean.msg?.takeIf { it.isNotEmpty() }
                ?: BaseApplication.getApplication().getString(R.string.add_group_fail)
        }
        withContext(Dispatchers.Main) {
            callback(group != null, group, msg)
        }
    }
}
