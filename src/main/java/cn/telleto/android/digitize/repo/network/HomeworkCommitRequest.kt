/*
 * Fills a request JSON object that commits a homework result, with optional credentials and group,
 * and picks the action from commitType.
 */
package cn.telleto.android.digitize.repo.network

import com.welderex.framework.repo.db.pojo.AppAccountInfo

import org.json.JSONObject

class HomeworkCommitRequest(
    private val accountInfo: AppAccountInfo?, private val group: String?,
    private val homeworkId: String, private val commitType: String,
    private val right: Int, private val wrong: Int,
    private val duration: String, private val times: Int
) :
    (JSONObject) -> Unit {
    private val dtype = "5011"

    override fun invoke(cdata: JSONObject) {
        // Credentials are sent only when the uid is set and not "0".
        if (accountInfo != null && !accountInfo.uid.isNullOrEmpty() && accountInfo.uid != "0") {
            cdata.put("uid", accountInfo.uid)
            cdata.put("auth", accountInfo.auth)
        }
        cdata.put("cid", NetworkApi.getCid())
        // A null group leaves the group field out.
        group?.let { cdata.put("group", group) }
        cdata.put("homework_id", homeworkId)
        // Only commitType "2" adds times and uses action phcommit; any other value, e.g. "1",
        // sends commit without times.
        if ("2" == commitType) {
            cdata.put("right", right)
            cdata.put("wrong", wrong)
            cdata.put("duration", duration)
            cdata.put("times", times)
            cdata.put("action", "phcommit")
        } else {
            cdata.put("right", right)
            cdata.put("wrong", wrong)
            cdata.put("duration", duration)
            cdata.put("action", "commit")
        }
        cdata.put("dtype", dtype)
    }
}
