/*
 * Narrows OnWelderexSpeechListener so implementers must handle begin, end and volume events.
 * Record completion does nothing by default.
 */
package welderex.hub

import com.welderex.asr.listener.OnWelderexSpeechListener

interface SpeechRecognitionListener : OnWelderexSpeechListener {
    override fun onBeginningOfSpeech()
    override fun onEndOfSpeech()
    override fun onSpeechVolumeChanged(volume: Double)
    override fun onRecordComplete(text: String) {}
}
