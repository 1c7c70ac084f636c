/*
 * Bridges the speech SDK's native callbacks to an AsrRecognizer. It logs each event, feeds the SDK
 * microphone data read from the recognizer's AudioRecord, and posts task objects to the
 * recognizer's main handler. Error events are checked first. In transcriber mode, partial results,
 * sentence ends and completion are handled; otherwise only the final ASR result is forwarded.
 */
package welderex.hub

import android.media.AudioRecord
import com.alibaba.idst.nui.AsrResult
import com.alibaba.idst.nui.Constants
import com.alibaba.idst.nui.INativeNuiCallback
import com.alibaba.idst.nui.KwsResult
import com.welderex.log.api.WelderexLogApi

/**
 * 阿里云语音识别回调
 */
internal class NuiCallbackAdapter(private val delegate: AsrRecognizer) : INativeNuiCallback {

    override fun onNuiEventCallback(event: Constants.NuiEvent?, resultCode: Int, arg2: Int, kwsResult: KwsResult?, asrResult: AsrResult?) {
        WelderexLogApi.debug(delegate.className, "onNuiEventCallback() event=$event resultCode=$resultCode arg2=$arg2 asrResult=${asrResult?.asrResult}")
        if (event == Constants.NuiEvent.EVENT_ASR_ERROR) {
            WelderexLogApi.eLog("[阿里云语音识别][接口调用][Constants.NuiEvent.EVENT_ASR_ERROR][resultCode($resultCode)][arg2($arg2)]")
            // Only result code 41010105 is routed to AsrErrorCodeTask; every other ASR error posts
            // AsrErrorTask.
            if (resultCode == 41010105) delegate.mainHandler.post(AsrErrorCodeTask(delegate, 4))
            else delegate.mainHandler.post(AsrErrorTask(delegate, 6))
        } else if (event == Constants.NuiEvent.EVENT_MIC_ERROR) {
            WelderexLogApi.eLog("[阿里云语音识别][接口调用][Constants.NuiEvent.EVENT_MIC_ERROR][resultCode($resultCode)][arg2($arg2)]")
            delegate.mainHandler.post(MicErrorTask(delegate, 6))
        } else if (delegate.isTranscriberMode) {
            when (event) {
                Constants.NuiEvent.EVENT_ASR_PARTIAL_RESULT -> delegate.mainHandler.post(PartialResultTask(2, delegate, asrResult))
                Constants.NuiEvent.EVENT_TRANSCRIBER_COMPLETE -> delegate.mainHandler.post(TranscriberCompleteTask(delegate, 3))
                Constants.NuiEvent.EVENT_SENTENCE_END -> {
                    // The trimmed text is only tested for emptiness, but the untrimmed sentence is
                    // what gets appended, and this event posts no task.
                    val sentence: String? = delegate.parseAsrResult(asrResult?.asrResult)
                    val asrText: String? = sentence?.trim()
                    if (!asrText.isNullOrEmpty()) delegate.sentenceBuffer.value.append(sentence)
                }
                else -> {}
            }
        } else if (event == Constants.NuiEvent.EVENT_ASR_RESULT) delegate.mainHandler.post(AsrResultTask(1, delegate, asrResult))
    }

    override fun onNuiAudioStateChanged(state: Constants.AudioState?) {
        when (state) {
            Constants.AudioState.STATE_OPEN -> {
                WelderexLogApi.debug(delegate.className, "audio recorder start")
                // Recording starts before the sentence buffer is cleared and the start task is
                // posted, so each opened session begins with an empty buffer.
                delegate.audioRecorder?.startRecording()
                delegate.sentenceBuffer.value.setLength(0)
                delegate.mainHandler.post(RecorderStartTask(delegate, 4))
            }
            Constants.AudioState.STATE_CLOSE -> {
                WelderexLogApi.debug(delegate.className, "audio recorder close")
                delegate.audioRecorder?.release()
            }
            Constants.AudioState.STATE_PAUSE -> {
                WelderexLogApi.debug(delegate.className, "audio recorder pause")
                delegate.audioRecorder?.stop()
                delegate.mainHandler.post(RecorderPauseTask(delegate, 1))
            }
            else -> WelderexLogApi.debug(delegate.className, "onNuiAudioStateChanged() state=$state")
        }
    }

    override fun onNuiNeedAudioData(bytes: ByteArray?, len: Int): Int {
        WelderexLogApi.debug(delegate.className, "onNuiNeedAudioData() len=$len")
        val mRecorderState : Int = delegate.audioRecorder?.state ?: 0
        // Returns the byte count from AudioRecord.read, or -1 when the buffer is null or the
        // recorder is missing or not initialized. A missing recorder counts as state 0, which is
        // not STATE_INITIALIZED.
        return if (mRecorderState == AudioRecord.STATE_INITIALIZED) bytes?.let { delegate.audioRecorder?.read(it, 0, len) } ?: -1
        else {
            WelderexLogApi.eLog("${delegate.className} audio recorder not init")
            delegate.mainHandler.post(RecorderNotInitTask(delegate, 2))
            -1
        }
    }

    override fun onNuiVprEventCallback(event: Constants.NuiVprEvent?) {

    }

    override fun onNuiAudioRMSChanged(rms: Float) {
        WelderexLogApi.debug(delegate.className, "onRmsChanged() volume=$rms")
        // The counter is incremented on every call, but only every third call posts an
        // RmsChangedTask, for example calls 3, 6 and 9.
        if (++delegate.rmsCallbackCount % 3 == 0) delegate.mainHandler.post(RmsChangedTask(delegate, rms))
    }
}
