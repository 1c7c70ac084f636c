/*
 * Bridges audio playback events to an AudioSessionController. End, error, pause and stop events
 * all stop the controller, while start marks it running and replaces its job with a new coroutine.
 * Only the end event forwards the stored text to the optional callback, and it does so after the
 * controller has stopped.
 */
package welderex.hub

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * 适配器类，用于处理音频相关的回调事件。
 *
 * @param recorder 音频会话控制器，在回调中启动或停止。
 * @param onFinished 当音频播放完成时调用的回调函数，携带 [text]。
 * @param text 与音频播放相关的文本。
 */
class AudioCallbackAdapter(
    private val recorder: AudioSessionController,
    private val onFinished: ((text: String) -> Unit)?,
    private val text: String,
) : AudioEventListener {

    /**
     * 当音频播放完成时调用的回调方法。此方法会停止控制器，并调用 [onFinished]，
     * 传递文本 [text]。
     *
     * @see AudioSessionController.stop
     */
    override fun onAudioEnd() {
        recorder.stop()
        onFinished?.invoke(text)
    }

    /**
     * 当音频播放过程中发生错误时调用的回调方法。此方法会停止控制器。
     */
    override fun onAudioError() {
        recorder.stop()
    }

    /**
     * 当音频暂停时调用的回调方法。此方法会停止控制器。
     */
    override fun onAudioPause() {
        recorder.stop()
    }

    /**
     * 当音频开始播放时调用的回调方法。此方法会将标志设置为 true，
     * 取消当前的任务，并启动一个新的任务。
     */
    override fun onAudioStart() {
        recorder.isRunning = true
        // Cancels the earlier start coroutine before the field is overwritten, so a repeated start
        // event does not orphan the previous job.
        recorder.job?.cancel()
        recorder.job = GlobalScope.launch {
            AudioStartCoroutine(recorder).run()
        }
    }

    /**
     * 当音频播放停止时调用的回调方法。此方法会停止控制器。
     */
    override fun onAudioStop() {
        recorder.stop()
    }
}
