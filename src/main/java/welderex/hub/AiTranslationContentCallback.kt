/*
 * When invoked, passes the wrapped AiTranslationInfo's content to the onContent handler.
 */
package welderex.hub

import com.welderex.lib.ocr.bean.AiTranslationInfo

private class AiTranslationContentCallback(
    private val onContent: (content: String) -> Unit,
    private val info: AiTranslationInfo,
) : () -> Unit {
    override fun invoke() {
        onContent(info.content)
    }
}
