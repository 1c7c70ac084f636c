/*
 * Suspend lambda that stops the app's shared audio player; the scope it receives is not used.
 */
package welderex.hub

import com.welderex.asr.api.WelderexAppSpeechApi
import kotlinx.coroutines.CoroutineScope

class StopSharedAudioCoroutine : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        WelderexAppSpeechApi.sharedAppAudioPlayer.stop()
    }
}
