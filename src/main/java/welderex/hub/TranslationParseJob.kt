package welderex.hub

import com.google.gson.reflect.TypeToken
import com.welderex.lib.ocr.bean.TranslationChatContentInfo
import com.huawei.hms.mlsdk.text.MLText

/**
 * Re-parses a stored ML-Text payload and translation JSON back into chat-content rows:
 * decodes the `MLText` and the index-keyed translation map, flattens the blocks into
 * [TranslationChatContentInfo] entries, and posts the result to `chatContents`.
 */
class TranslationParseJob(
    private val viewModel: TranslationHistoryViewModel,
    private val index: Int,
    private val mlTextJson: String?,
    private val translationJson: String?
) {
    suspend fun run() {
        viewModel.pageIndex = index
        mlTextJson?.let { text ->
            val mlText: MLText = viewModel.gson.value.fromJson(text, MLText::class.java)
            var translationResultsMap: MutableMap<String, String>? = null
            try {
                val jsonStr = translationJson ?: ""
                // A null translationJson is parsed as an empty string, for which Gson returns
                // null, so the map stays null. Keys are block positions as decimal strings: "0",
                // "1" and so on.
                translationResultsMap = viewModel.gson.value.fromJson<MutableMap<String, String>>(
                    jsonStr,
                    object : TypeToken<MutableMap<String, String>>() {}.type
                )
            } catch (ex: Exception) {
                // Unreadable translations leave every block without a translation.
            }
            val chatContentList = ArrayList<TranslationChatContentInfo>()
            var blockIndex = 0
            for (block in mlText.blocks) {
                val nextIndex = blockIndex + 1
                val chatItem = TranslationChatContentInfo()
                // Line breaks inside a block become spaces, so each block becomes a single row of
                // text.
                chatItem.content = block.stringValue.replace("\n", " ", false)
                // A missing map or a missing key gives an empty translation, never null.
                chatItem.translation = if (translationResultsMap != null) translationResultsMap[blockIndex.toString()] ?: "" else ""
                chatContentList.add(chatItem)
                blockIndex = nextIndex
            }
            viewModel.chatContents.postValue(chatContentList)
        }
    }
}
