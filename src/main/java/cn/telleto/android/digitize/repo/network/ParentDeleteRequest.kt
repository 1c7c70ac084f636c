/*
 * Fills a request JSON object that removes the given parent, with the dtype chosen by the caller
 * rather than fixed.
 */
package cn.telleto.android.digitize.repo.network

import com.welderex.framework.repo.db.pojo.AppAccountInfo

import org.json.JSONObject

class ParentDeleteRequest(
    private val accountInfo: AppAccountInfo?, private val parent: String,
    private val dtype: String
) :
    (JSONObject) -> Unit {
    override fun invoke(cdata: JSONObject) {
        // uid and auth go in only for a non-empty uid other than "0".
        if (accountInfo != null && !accountInfo.uid.isNullOrEmpty() && accountInfo.uid != "0") {
            cdata.put("uid", accountInfo.uid)
            cdata.put("auth", accountInfo.auth)
        }
        cdata.put("cid", NetworkApi.getCid())
        cdata.put("parent", parent)
        cdata.put("action", "delete_parent")
        cdata.put("dtype", dtype)
    }
}
