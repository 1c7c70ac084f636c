/*
 * Drives the Huawei AsrRecognizer behind the SpeechEngine interface. initEngine must run first: it
 * creates the recognizer once and registers a VoiceRecognitionListener for its events.
 * startRecognition then stores the caller's listener and starts listening with its own silence and
 * timeout extras, but only for "zh_cn". stopRecognition, cancelRecognition and release end, abort
 * or destroy the session. The base class reaches cancelRecognition through the callback returned
 * by interruptCallback, so an interruption cancels any running recognition. Errors are posted
 * through mainHandler, so they reach the listener on the main thread.
 */
package welderex.hub

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper

import com.welderex.framework.api.WelderexAppUiApi
import com.welderex.framework.base.AppBaseApplication
import com.welderex.log.api.WelderexLogApi
import com.huawei.hiai.asr.AsrRecognizer

/**
 * 华为语音识别引擎
 */
class HuaweiAsrEngine : SpeechEngineBase(), SpeechEngine {

    private var asrRecognizer: AsrRecognizer? = null

    // 引擎创建是否成功
    private var isRunning = false

    // 语音识别回调监听器
    private var listener: RecognitionListener? = null

    // 主线程Handler
    private val mainHandler: Handler by lazy { Handler(Looper.getMainLooper()) }

    // 标记TAG
    private val tag: String by lazy { HuaweiAsrEngine::class.java.simpleName }

    private val callback = object : SpeechEngineBase.Callback {
        override fun onInterrupted() {
            cancelRecognition()
        }

        override fun onResumed() {
            // 无事发生
        }
    }

    /**
     * 初始化语音
     *
     * @param context    上下文对象
     * @return 语音初始化是否完成
     */
    override fun initEngine(context: AppBaseApplication): Boolean {
        val st = System.currentTimeMillis()
        WelderexLogApi.nLog("[华为语音识别][引擎初始化][isAsrEngineRunning=$isRunning][context=$context]")
        // Repeat calls return at once, so the recognizer is created only once until release clears
        // the flag.
        if (isRunning) return true

        // 初始化语音引擎参数
        val intent = Intent()

        // 用户说话后，识别引擎等待结束的静音时间，单位毫秒
        intent.putExtra("vad_end_wait_ms", 4000)
        // 用户没说话，识别引擎等待结束的静音时间，单位毫秒
        intent.putExtra("vad_front_wait_ms", 800)
        // 设置语音识别的语音源。
        intent.putExtra("audio_src_type", 1)
        intent.putExtra("audio_src_type", 1)

        // 进行实例化操作
        asrRecognizer = AsrRecognizer.createAsrRecognizer(context)
        asrRecognizer?.init(intent, VoiceRecognitionListener())

        // 设置已创建标识
        isRunning = true

        WelderexLogApi.nLog("$tag->onSpeechRecognizerInit() end context=$context isAsrEngineRunning=$isRunning time=${System.currentTimeMillis() - st}")
        return true
    }

    override fun interruptCallback(): SpeechEngineBase.Callback {
        return callback
    }

    /**
     * 开启语音识别
     *
     * @param languageCode       识别语种
     * @param enabledRealtimeSpeech    实时识别模式
     * @param recognitionListener 语音识别回调监听器
     */
    override fun startRecognition(
        languageCode: String,
        enabledRealtimeSpeech: Boolean,
        recognitionListener: RecognitionListener?
    ) {
        WelderexLogApi.nLog("[华为语音识别][接口调用][实时识别模式=$enabledRealtimeSpeech][识别语种=$languageCode]")
        updateState(2)

        // 接收回调事件
        if (recognitionListener != null)
            // A null argument keeps the listener stored by an earlier call.
            listener = recognitionListener

        // Only the exact string "zh_cn" is accepted. Any other code shows a toast and logs, and
        // the listener receives no callback.
        if ("zh_cn" == languageCode) {
            // 初始化语音引擎参数
            val intent = Intent()

            // 用户没说话，识别引擎等待结束的静音时间，单位毫秒
            intent.putExtra("vad_front_wait_ms", 4000)

            // 用户说话后，识别引擎等待结束的静音时间，单位毫秒
            intent.putExtra("vad_end_wait_ms", 800)

            // 录音语音识别的最大时长，单位ms
            intent.putExtra("timeout_threshold_ms", 60000L)

            // 设置语音识别的语音源。
            intent.putExtra("audio_src_type", 1)

            if (asrRecognizer == null) {
                WelderexLogApi.eLog("onSpeechRecognizerStart() failed mAsrRecognizer=null!")
                // onError runs on the main thread, or never if cancelRecognition or release clears
                // the handler before the post runs.
                mainHandler.post() {
                    // 语音识别不存在，提示信息
                    listener?.let { listener ->
                        listener.onError(2, Bundle.EMPTY)
                    }
                }

            } else {
                asrRecognizer!!.startListening(intent)
            }

        } else {
            WelderexAppUiApi.showToast(languageCode + " not support!")
            WelderexLogApi.eLog(tag + " onSpeechRecognizerStart() language=" + languageCode + " not support!")

        }
    }

    override fun stopRecognition() {
        WelderexLogApi.nLog("[华为语音识别][识别结束]")
        asrRecognizer?.stopListening()
        finishRecognition()
    }

    override fun cancelRecognition() {
        WelderexLogApi.nLog("[华为语音识别][识别取消]")
        // Pending error posts are dropped first, so a cancelled session doesn't report a late
        // error.
        mainHandler.removeCallbacksAndMessages(null)
        asrRecognizer?.cancel()
        finishRecognition()
    }

    override fun release() {
        WelderexLogApi.nLog("[华为语音识别][引擎释放]")
        // Clearing the flag lets a later initEngine build a new recognizer.
        isRunning = false
        mainHandler.removeCallbacksAndMessages(null)
        asrRecognizer?.destroy()
    }
}
