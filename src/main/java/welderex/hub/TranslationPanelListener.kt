/*
 * An interface of six callbacks with no default bodies. Implementers receive text, a word count
 * with its list, an AiTranslationInfo, or an audio view.
 */
package welderex.hub

import com.welderex.lib.ocr.bean.AiTranslationInfo
import com.welderex.widget.AppAudioPlayView

interface TranslationPanelListener {

    fun onTextChanged(text: String)

    fun onWordsSelected(count: Int, words: java.util.ArrayList<String>)

    fun onTranslationReady(bean: AiTranslationInfo)

    fun onStop()

    fun onPlayAudio(text: String, view: AppAudioPlayView?)

    fun onClose()
}
