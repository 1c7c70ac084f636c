/*
 * Links audio playback events to a suspended coroutine and to an optional AudioImageView
 * animation. End and error resume the waiting continuation with resultBytes, while start and stop
 * only switch the animation. Every animation call is launched on Dispatchers.Main in the view
 * model's scope, so view changes run on the main thread whatever thread the callback arrives on.
 */
package welderex.hub

import androidx.lifecycle.viewModelScope
import cn.telleto.android.digitize.widgets.AudioImageView
import com.welderex.log.api.WelderexLogApi
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlin.coroutines.resume

/**
 * 听写发音回调，控制 AudioImageView 的播放动画，并在播放结束或出错时恢复挂起的协程
 */
class DictationAudioCallback(
    private val viewModel: WordAudioViewModel,
    private val continuation: CancellableContinuation<ByteArray?>,
    private val resultBytes: ByteArray?,
    private val av: AudioImageView?
) : AudioCallback {

    override fun onAudioStart() {
        WelderexLogApi.info(WordAudioViewModel.LogTag.getTag(),"听写发音:onAudioStart")
        viewModel.viewModelScope.launch(Dispatchers.Main) {
            av?.startPlayAnim()
        }
    }

    override fun onAudioEnd() {
        // The isActive check stops a second resume, which would throw, when both end and error
        // fire or the caller was cancelled.
        if (continuation.isActive) {
            continuation.resume(resultBytes)
        }
        viewModel.viewModelScope.launch(Dispatchers.Main) {
            av?.stopPlayAnim()
        }
        WelderexLogApi.info(WordAudioViewModel.LogTag.getTag(),"听写发音:onAudioEnd")
    }

    /**
     * Pause leaves the continuation suspended and the animation unchanged.
     */
    override fun onAudioPause() {

    }

    override fun onAudioError() {
        if (continuation.isActive) {
            continuation.resume(resultBytes)
        }
        viewModel.viewModelScope.launch(Dispatchers.Main) {
            av?.stopPlayAnim()
        }
        WelderexLogApi.info(WordAudioViewModel.LogTag.getTag(),"听写发音:onAudioError")
    }

    /**
     * Stop does not resume the continuation, so the suspended caller keeps waiting for onAudioEnd
     * or onAudioError.
     */
    override fun onAudioStop() {
        WelderexLogApi.info(WordAudioViewModel.LogTag.getTag(),"听写发音:onAudioStop")
        viewModel.viewModelScope.launch(Dispatchers.Main) {
            av?.stopPlayAnim()
        }
    }
}
