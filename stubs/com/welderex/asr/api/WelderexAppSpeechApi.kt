// Stand-in for the maker's SDK object com.welderex.asr.api.WelderexAppSpeechApi (not served by
// any registry). No speech engine ships here: recognition and pronunciation evaluation report
// "no result" through the caller's listener; audio playback and recording really run
// (MediaPlayer / MediaRecorder).
package com.welderex.asr.api

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import cn.telleto.android.digitize.wys_modern_russian.R
import com.welderex.asr.listener.OnWelderexSpeechListener
import com.welderex.asr.player.AppAudioPlayer
import com.welderex.asr.recorder.AppMp3Recorder
import com.welderex.asr.recorder.WelderexSpeechError

object WelderexAppSpeechApi {

    private val mainHandler = Handler(Looper.getMainLooper())
    private var appContext: Context? = null
    private var recognizerListener: OnWelderexSpeechListener? = null
    private var evaluatorListener: OnWelderexSpeechListener? = null

    @get:JvmName("sharedPlayer")
    val sharedAppAudioPlayer: AppAudioPlayer by lazy { AppAudioPlayer() }

    fun getSharedAppAudioPlayer(): AppAudioPlayer = sharedAppAudioPlayer

    fun getAppMp3Recorder(listener: OnWelderexSpeechListener?): AppMp3Recorder = AppMp3Recorder(listener)

    fun onSpeechRecognizerStart(
        activity: Activity?,
        language: String?,
        punctuation: Boolean,
        listener: OnWelderexSpeechListener?
    ) = onSpeechRecognizerStart(activity, language, null, punctuation, listener)

    /** Starts recognition; with no engine the listener gets "no result" on the main thread. */
    fun onSpeechRecognizerStart(
        activity: Activity?,
        language: String?,
        audioPath: String?,
        punctuation: Boolean,
        listener: OnWelderexSpeechListener?
    ) {
        remember(activity)
        recognizerListener = listener
        mainHandler.post {
            if (recognizerListener === listener) {
                recognizerListener = null
                listener?.onError(WelderexSpeechError.NO_RESULT)
            }
        }
    }

    fun onSpeechRecognizerEnd() {
        recognizerListener = null
    }

    /** Starts evaluating [text]; with no engine the listener gets "no result" on the main thread. */
    fun onSpeechEvaluatorStart(
        activity: Activity?,
        language: String?,
        text: String?,
        category: String?,
        audioPath: String?,
        listener: OnWelderexSpeechListener?
    ) {
        remember(activity)
        evaluatorListener = listener
        mainHandler.post {
            if (evaluatorListener === listener) {
                evaluatorListener = null
                listener?.onError(WelderexSpeechError.NO_RESULT)
            }
        }
    }

    fun onSpeechEvaluatorEnd() {
        evaluatorListener = null
    }

    fun getSpeechErrorMessage(errorCode: Int): String {
        val ctx = appContext ?: return errorCode.toString()
        return when (errorCode) {
            WelderexSpeechError.NO_RESULT -> ctx.getString(R.string.sdkmod_speech_no_result)
            WelderexSpeechError.RECORD_FAILED -> ctx.getString(R.string.sdkmod_speech_record_failed)
            else -> ctx.getString(R.string.sdkmod_speech_error, errorCode)
        }
    }

    private fun remember(activity: Activity?) {
        if (activity != null) appContext = activity.applicationContext
    }
}
