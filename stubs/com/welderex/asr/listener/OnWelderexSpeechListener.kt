// Stand-in for the maker's SDK speech callback of com.welderex.asr.api.WelderexAppSpeechApi
// (not served by any registry): recognizer and evaluator events. Every method has an empty
// default, since callers override only the ones they need.
package com.welderex.asr.listener

interface OnWelderexSpeechListener {
    fun onBeginningOfSpeech() {}
    fun onEndOfSpeech() {}
    fun onError(errorCode: Int) {}
    fun onSpeechPartialResults(results: String?, confidence: Int?) {}
    fun onSpeechRecognizerResult(results: String?, confidence: Int?) {}
    fun onSpeechVolumeChanged(volume: Double) {}
    fun onRecordComplete(path: String) {}
}
