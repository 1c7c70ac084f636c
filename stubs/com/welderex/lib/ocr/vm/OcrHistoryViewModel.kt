// Stand-in for the maker's SDK view model com.welderex.lib.ocr.vm.OcrHistoryViewModel (the OCR
// photo history, not served by any registry): edit mode and the history store.
package com.welderex.lib.ocr.vm

import com.google.gson.JsonArray
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import com.huawei.hms.mlsdk.text.MLText
import com.huawei.hms.mlsdk.text.entity.textplate.MLTextPlate
import java.lang.reflect.Type
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.welderex.lib.ocr.bean.OcrTranslationInfo
import com.welderex.lib.ocr.bean.TranslationHistoryDao

open class OcrHistoryViewModel : ViewModel() {
    val editMode = MutableLiveData(false)

    /** Whether rows are being picked (the edit mode). */
    val selectMode: MutableLiveData<Boolean> get() = editMode
    val historyDao: TranslationHistoryDao = sharedDao
    val items = MutableLiveData<List<OcrTranslationInfo>>(emptyList())

    /** Stores a recognition result as a JSON array of its blocks ({"text", "confidence"}). */
    class MLTextJsonAdapter : JsonSerializer<MLText>, JsonDeserializer<MLText> {
        override fun serialize(src: MLText?, typeOfSrc: Type?, context: JsonSerializationContext?): JsonElement {
            val blocks = JsonArray()
            src?.blocks?.forEach { block ->
                blocks.add(JsonObject().apply {
                    addProperty("text", block.stringValue)
                    addProperty("confidence", block.confidence)
                })
            }
            return blocks
        }

        override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): MLText {
            val blocks = json?.takeIf { it.isJsonArray }?.asJsonArray?.map {
                val o = it.asJsonObject
                MLText.Block(
                    o.get("text")?.takeUnless { e -> e.isJsonNull }?.asString,
                    o.get("confidence")?.takeUnless { e -> e.isJsonNull }?.asFloat
                )
            }.orEmpty()
            return MLText(listOf(MLTextPlate(blocks)))
        }
    }

    companion object {
        private val sharedDao = TranslationHistoryDao()
    }
}
