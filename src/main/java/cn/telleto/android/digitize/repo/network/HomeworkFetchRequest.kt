/*
 * Fills a request JSON object asking for several homeworks, identified by the homework ids of the
 * given tasks.
 */
package cn.telleto.android.digitize.repo.network

import cn.telleto.android.digitize.pojo.DictationTaskInfo

import org.json.JSONArray
import org.json.JSONObject

class HomeworkFetchRequest(private val tasks: ArrayList<DictationTaskInfo>) : (JSONObject) -> Unit {
    private val dtype = "5011"
    override fun invoke(cdata: JSONObject) {
        cdata.put("action", "mgethomework")
        cdata.put("dtype", dtype)

        // Ids keep task order; an empty task list gives an empty hids array.
        val jaHomeworks = JSONArray()
        for (item in tasks) {
            jaHomeworks.put(item.homework_id)
        }
        cdata.put("hids", jaHomeworks)
    }
}
