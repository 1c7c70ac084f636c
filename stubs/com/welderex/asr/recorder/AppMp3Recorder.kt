// Stand-in for the maker's SDK recorder returned by
// com.welderex.asr.api.WelderexAppSpeechApi.getAppMp3Recorder (not served by any registry):
// records the microphone to a file with android.media.MediaRecorder.
package com.welderex.asr.recorder

import android.media.MediaRecorder
import com.welderex.asr.listener.OnWelderexSpeechListener

open class AppMp3Recorder(private val listener: OnWelderexSpeechListener? = null) {

    private var recorder: MediaRecorder? = null
    private var outputPath: String? = null

    val isRecording: Boolean
        get() = recorder != null

    /** Starts recording to [path], ending any recording still running. */
    @Suppress("DEPRECATION")
    open fun start(path: String) {
        stop()
        val r = MediaRecorder()
        try {
            r.setAudioSource(MediaRecorder.AudioSource.MIC)
            r.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4)
            r.setAudioEncoder(MediaRecorder.AudioEncoder.AAC)
            r.setOutputFile(path)
            r.prepare()
            r.start()
            recorder = r
            outputPath = path
        } catch (e: Exception) {
            r.release()
            listener?.onError(WelderexSpeechError.RECORD_FAILED)
        }
    }

    /** A recorder that [start] (no argument) records to [path]. */
    constructor(path: String) : this(null) {
        outputPath = path
    }

    /** Starts recording to the path it was made with; nothing without one. */
    open fun start() {
        outputPath?.let { start(it) }
    }

    /** Stops the recording; the listener learns the file it was written to. */
    open fun stop() {
        val r = recorder ?: return
        recorder = null
        try {
            r.stop()
        } catch (_: RuntimeException) {
        }
        r.release()
        outputPath?.let { listener?.onRecordComplete(it) }
    }

    /** Ends any recording and lets the microphone go. */
    open fun release() {
        stop()
    }
}

/** Error codes the speech stand-ins report. */
object WelderexSpeechError {
    const val NO_RESULT = 20001
    const val RECORD_FAILED = 20002
}
