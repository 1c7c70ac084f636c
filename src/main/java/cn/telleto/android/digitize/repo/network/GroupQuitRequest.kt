/*
 * Fills a request JSON object so the current account quits the given group, adding credentials
 * only for a signed-in account.
 */
package cn.telleto.android.digitize.repo.network

import com.welderex.framework.repo.db.pojo.AppAccountInfo

import org.json.JSONObject

//退出班级
class GroupQuitRequest(private val accountInfo: AppAccountInfo?, private val group: String) :
    (JSONObject) -> Unit {
    private val dtype = "5011"

    override fun invoke(cdata: JSONObject) {
        // A null, empty or "0" uid leaves out uid and auth.
        if (accountInfo != null && !accountInfo.uid.isNullOrEmpty() && accountInfo.uid != "0") {
            cdata.put("uid", accountInfo.uid)
            cdata.put("auth", accountInfo.auth)
        }
        cdata.put("cid", NetworkApi.getCid())
        cdata.put("group", group)
        cdata.put("action", "quit")
        cdata.put("dtype", dtype)
    }
}
