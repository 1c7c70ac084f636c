/*
 * Passes each translation result to the optional panel listener; when there is no listener,
 * results are dropped.
 */
package welderex.hub

import com.welderex.lib.ocr.bean.AiTranslationInfo

class TranslationInfoHandler(
    private val callback: TranslationPanelListener?,
) : (AiTranslationInfo) -> Unit {

    override fun invoke(info: AiTranslationInfo) {
        callback?.onTranslationReady(info)
    }
}
