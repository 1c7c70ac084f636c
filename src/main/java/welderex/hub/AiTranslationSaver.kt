/*
 * Saves one AI translation pair to the history store. It writes only when both texts are
 * non-empty, building the record from the current user uid, the atype id as text and the two
 * strings.
 */
package welderex.hub

import com.welderex.framework.api.WelderexAppAccountApi
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.lib.ocr.bean.AiTranslationInfo
import com.welderex.log.api.WelderexLogApi

class AiTranslationSaver(
    private val sourceText: String?,
    private val translatedText: String?,
    private val host: TranslationRepo
) {

    fun save() {
        // If either text is null or empty, nothing is logged or saved, so no half-filled record
        // reaches historyDao.
        if (!sourceText.isNullOrEmpty() && !translatedText.isNullOrEmpty()) {
            WelderexLogApi.debug("aa", "AI模块翻译 translateTextContent saveAIReadHistory.size=" + sourceText.length)
            host.historyDao.value.saveData(
                AiTranslationInfo(
                    WelderexAppAccountApi.currentLoginUserUid,
                    WelderexAppEnvApi.atypeId.toString(),
                    sourceText,
                    translatedText
                )
            )
        }
    }

}
