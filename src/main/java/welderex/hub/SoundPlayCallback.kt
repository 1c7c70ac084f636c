/*
 * Turns a boolean play-finished callback into a result for a suspended coroutine. Success resumes
 * it with true, and failure resumes it with a bare Throwable.
 */
package welderex.hub

import cn.telleto.android.digitize.pojo.DictationDetailInfo
import com.welderex.log.api.WelderexLogApi
import kotlinx.coroutines.CancellableContinuation

class SoundPlayCallback(
    private val info: DictationDetailInfo,
    private val continuation: CancellableContinuation<Boolean>
) :
    Function1<Boolean, Unit> {

    override fun invoke(success: Boolean) {
        WelderexLogApi.info(WordAudioViewModel.logTag, "playDictationSound:" + info.word)
        // Once the continuation is cancelled or already resumed, isActive is false. A late or
        // repeated callback then only logs.
        if (continuation.isActive) {
            if (success) {
                continuation.resumeWith(Result.success(success))
            } else {
                continuation.resumeWith(Result.failure(Throwable()))
            }
        }
    }
}
