/*
 * Loads each dictation clip from the cache or the network, then plays every clip a set number of
 * times through the view model. The bytes go from the URL list into bytesList and become a flow
 * stored on the view model. Clips play only as that flow is collected, and the outcome reaches
 * callback at most once.
 */
package welderex.hub

import cn.telleto.android.digitize.pojo.DictationDetailInfo
import cn.telleto.android.digitize.repo.network.NetworkApi
import cn.telleto.android.digitize.widgets.AudioImageView
import com.welderex.log.api.WelderexLogApi
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach

/**
 * 播放听写集音频，结束时通过 [callback] 回传是否正常播放完成。
 * 无状态 object——所有依赖由参数显式传入。
 */
object DictationAudioPlayer {

    suspend fun CoroutineScope.play(
        playMillis: Long,
        dictationGroupDetailInfo: DictationDetailInfo,
        baseViewModel: DetailViewModel,
        bytesList: MutableList<ByteArray>,
        audioSize: Int,
        currentAudioPlayView: AudioImageView?,
        callback: (Boolean) -> Unit
    ) {
        var count = 0
        var failed = false
        // The initial wait comes before any download, so it also delays fetching.
        delay(playMillis)

        // 按 requestCode + 音频 URL 先读缓存，没有则下载并写入缓存
        dictationGroupDetailInfo.audioUrlList.forEach { audioUrl ->
            val audioByte = AudioCache.read(baseViewModel.requestCode.toString(), audioUrl) ?: run {
                val downloaded = NetworkApi.downloadBytes(audioUrl)
                AudioCache.write(baseViewModel.requestCode.toString(), audioUrl, downloaded)
                downloaded
            }
            // Only non-null bytes are appended; bytesList is never cleared here, so it keeps
            // whatever the caller already put in it.
            audioByte?.let { bytesList.add(it) }
        }
        // The flow is cold: nothing plays until the collect below.
        baseViewModel.audioFlow = bytesList.asFlow()
            .onEach { bytes ->
                repeat(audioSize) { index ->
                    if (isActive) {
                        WelderexLogApi.error(LogTag.TAG, "听写发音:onEach->$index")
                        baseViewModel.playBuffer(bytes, currentAudioPlayView)
                        // For example, audioSize 2 plays each clip twice and waits 3000 ms after
                        // each play; audioSize 1 waits 600 ms.
                        if (audioSize > 1) {
                            delay(3000)
                        } else {
                            delay(600)
                        }
                    }
                }
            }
            .catch {
                WelderexLogApi.error(LogTag.TAG, "听写发音:catch")
                failed = true
                callback(false)
                currentAudioPlayView?.stopAnimation()
            }
            .onCompletion { cause ->
                // Reports success only when collection ends normally; a cancelled run reports
                // false, and after catch nothing more is reported.
                if (!failed) callback(cause == null)
            }
        // Suspends until every clip has played or collection stops; count tallies the clips that
        // finished.
        baseViewModel.audioFlow?.collect {
            count++
            WelderexLogApi.error(LogTag.TAG, "playDictationAudioList：$count")
        }
    }
}
