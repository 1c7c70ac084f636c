package welderex.hub

import com.welderex.asr.listener.OnWelderexSpeechListener

/** The speech SDK's recognizer/evaluator callback, as the project's files name it. */
typealias SpeechCallback = OnWelderexSpeechListener
