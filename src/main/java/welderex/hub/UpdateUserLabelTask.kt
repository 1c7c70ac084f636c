/*
 * Runs the save on the IO dispatcher and returns to the caller's dispatcher before navigating.
 * Every way the save can fail ends as saved = false, which is only logged. The request body
 * carries the common parameters, the cid and the label fields.
 */
package welderex.hub

import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.api.WelderexAppRequestApi
import com.welderex.framework.repo.db.pojo.AppUserLabelInfo
import com.welderex.log.api.WelderexLogApi
import com.welderex.request.api.WelderexRequestClient
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject

/**
 * Saves the chosen role, school stage and grade to the server, then runs [navigateToMain]. A failed
 * save is logged and the page moves on all the same.
 */
class UpdateUserLabelTask(
    private val viewModel: UserRoleViewModel,
    private val labelInfo: AppUserLabelInfo,
    private val navigateToMain: () -> Unit
) : suspend (CoroutineScope) -> Unit {

    private val logTag = "UpdateUserLabelTask"

    override suspend fun invoke(scope: CoroutineScope) {
        val saved = withContext(Dispatchers.IO) {
            runCatching {
                val url = AppUrls.buildUrl("userlabel.php?", WelderexAppEnvApi.ts)
                // No request is sent, and the result is false, when the address can't be built or
                // the call-limit check refuses it.
                if (url.isNullOrEmpty() || !RequestHelper.onApiCallLimitedCheck(url)) return@runCatching false
                val cdata = JSONObject()
                RequestHelper.appendCommonParams(cdata)
                cdata.put("cid", WelderexAppRequestApi.getCid())
                UserLabelInfoWriter(labelInfo).invoke(cdata)
                val sdata = WelderexRequestClient.requestNetData(url, cdata.toString(), true, true)
                // The call is recorded only after requestNetData returns, so a request that throws
                // is not counted.
                RequestHelper.recordApiCall(url)
                // A reply {"state":1} gives true. A state of 0, a missing state or an empty reply
                // gives false. Unparseable JSON throws and becomes false through getOrDefault.
                !sdata.isNullOrEmpty() && JSONObject(sdata).optInt("state") == 1
            }.onFailure {
                WelderexLogApi.error(logTag, it.message)
            }.getOrDefault(false)
        }
        WelderexLogApi.info(logTag, "updateUserLabel saved=$saved")
        // Runs whether or not the save worked.
        navigateToMain()
    }
}
