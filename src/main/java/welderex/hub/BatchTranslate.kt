/*
 * Splits the text into lines and translates them all in one batch request. It then posts each pair
 * of original line and translation to the view model's chat list, keeping only pairs where both
 * sides have text.
 */
package welderex.hub

import com.welderex.lib.ocr.api.WelderexOcrPpModule
import com.welderex.lib.ocr.api.TranslationRequestApi
import com.welderex.lib.ocr.bean.TranslationChatContentInfo

suspend fun batchTranslate(text: String, vm: TranslationHistoryViewModel) {
    val lines = text.split("\n")
    // The listener's prepare() runs before the request whenever a listener is set.
    val ret = TranslationRequestApi.translateInfoBatch(lines, WelderexOcrPpModule.photoTextSearchListener?.let { it.prepare(); "8012" } ?: "", vm.pageIndex == 0)

    val dataMap = ret.translatedList?.associateBy { it.index ?: "" } ?: mapOf()
    // Results are matched by line position as a string key. For "a\n\nb", line "1" is empty and is
    // dropped, and lines "0" and "2" are dropped if no translation came back for them.
    val datas = lines.mapIndexedNotNull { index, originalContent ->
        val translatedContent = dataMap[index.toString()]?.translated
        if (originalContent.isNotEmpty() && !translatedContent.isNullOrEmpty()) {
            TranslationChatContentInfo().apply { content = originalContent; translation = translatedContent }
        } else {
            null
        }
    }
    vm.chatContents.postValue(datas.toMutableList())
}
