package cn.telleto.android.digitize.repo.web.js

import kotlinx.coroutines.launch
import org.json.JSONObject

/**
 * Reads dimAmount from the JSON and applies it to the bridge's dialog fragment in a coroutine
 * launched on that fragment.
 */
internal class DimAmountJob(private val bji: BaseJsInterface, private val cdata: String) {

    fun run() {
        val dimAmount = JSONObject(cdata).optString("dimAmount")
        val df = bji.dialogFragment ?: return
        // "0.5" applies 0.5, while missing or non-numeric text does nothing.
        dimAmount.toFloatOrNull()?.let {
            df.launch {
                applyDimAmount(df, it)
            }
        }
    }
}
