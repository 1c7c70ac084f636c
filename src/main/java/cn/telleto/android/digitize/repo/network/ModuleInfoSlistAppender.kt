/*
 * Reads every row of table_app_module_info and adds to the request an slist object mapping each
 * dtype to the v value of its intro_data JSON. Nothing is added when the table is empty, no row
 * yields a value, or any step throws.
 */
package cn.telleto.android.digitize.repo.network

import cn.telleto.android.digitize.app.BaseApplication

import com.welderex.framework.api.WelderexAppDBApi
import com.welderex.log.api.WelderexLogApi

import welderex.hub.ModuleConfigStore

import org.json.JSONObject

object ModuleInfoSlistAppender : (JSONObject) -> Unit {

    override fun invoke(cdata: JSONObject) {

        //取出所有模块的配置，写入到slist字段
        val slist = try {
            // A null database yields a null cursor, so slist stays null.
            val db = BaseApplication.instance.openDatabase(false)
            val cur = db?.rawQuery(
                "select dtype,intro_data from table_app_module_info",
                arrayOf()
            )
            var slist: JSONObject? = null
            try {
            if (WelderexAppDBApi.isCursorNotEmpty(cur)) {
                cur!!.moveToFirst()
                slist = JSONObject()
                while (!cur.isAfterLast) {
                    val index = cur.getColumnIndex("dtype")
                    val dtype = cur.getString(index)
                    val dataIndex = cur.getColumnIndex("intro_data")
                    val data = cur.getString(dataIndex)
                    // Rows with null or empty intro_data are skipped; malformed JSON throws and
                    // drops the whole slist.
                    if (!data.isNullOrEmpty()) {
                        val joData = JSONObject(data)
                        val v = joData.optString("v")
                        slist.put(dtype, v)
                    }
                    cur.moveToNext()
                }
                WelderexAppDBApi.closeCursor(cur)
                // An object with no entries is treated like no data.
                if (slist.length() <= 0) {
                    slist = null
                }
            }
            } finally {
                // Runs even when parsing throws, so the cursor is not left open.
                cur?.close()
            }
            slist
        } catch (e: Exception) {
            WelderexLogApi.exception(ModuleConfigStore.tag, e)
            null
        }

        slist?.let { cdata.put("slist", it) }
    }
}
