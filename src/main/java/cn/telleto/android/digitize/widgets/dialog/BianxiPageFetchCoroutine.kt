/*
 * Fetches the "b_"-prefixed ".robot" entry for the dialog's word off the main thread and hands it
 * to the JS interface, unwrapping the "h" field when the result parses as a JSON object.
 */
package cn.telleto.android.digitize.widgets.dialog

import com.google.gson.Gson
import com.google.gson.JsonElement
import welderex.hub.AppContainer
import welderex.hub.lookupFieldForType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * b_ 辨析页面数据请求，结果交给 JS 接口。
 */
internal suspend fun DialogBianxiShow.fetchBianxiPage() {
    // The lookup runs on the IO dispatcher, and the function resumes on the caller's context
    // afterwards.
    val result = withContext(Dispatchers.IO) {
        viewModel.lookupFieldForType(
            word = "b_${word}",
            type = ".robot",
        )
    }

    AppContainer.jsonUtils()

    // 解析 h 字段。
    val element = Gson().fromJson(result, JsonElement::class.java)
    // Non-object results such as arrays or primitives pass through as the raw result string.
    if (element.isJsonObject) {
        val rawH = element.asJsonObject?.get("h")
        jsInterface?.onGetBianxiPageDataSuccess(rawH.toString())
    } else {
        jsInterface?.onGetBianxiPageDataSuccess(result.toString())
    }

}
