/*
 * Plays a dictation item's audio through the fragment's view model, stays suspended until the
 * SoundPlayCallback holding the continuation resumes it, then waits one second before returning.
 */
package welderex.hub

import cn.telleto.android.digitize.module.dictation.ui.DictationResultCheckFragment
import cn.telleto.android.digitize.pojo.DictationDetailInfo

import kotlinx.coroutines.delay
import kotlinx.coroutines.suspendCancellableCoroutine

class DictationDetailLoader(private val fragment: DictationResultCheckFragment) {

    suspend fun load(detail: DictationDetailInfo) {
        suspendCancellableCoroutine { cont ->
            fragment.viewModel.playAudio(detail, null, 1, finishCallback = SoundPlayCallback(detail, cont))
        }
        // 每播放完一个退后delay 1秒
        delay(1000)
    }
}
