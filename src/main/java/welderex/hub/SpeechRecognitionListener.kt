package welderex.hub

/**
 * Callbacks for one speech input: start, end, volume changes, then the final recognized text.
 */
interface SpeechRecognitionListener {
    fun onBeginningOfSpeech()
    fun onEndOfSpeech()
    fun onSpeechVolumeChanged(volume: Double)
    fun onRecordComplete(text: String)
}
