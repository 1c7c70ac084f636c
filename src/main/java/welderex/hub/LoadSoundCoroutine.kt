/*
 * Plays a word's sound, looking first for cached audio under the key held in resultHolder. If none
 * is cached, it downloads the file when the network is up. Offline, it extracts the audio from the
 * installed lexicon asset into the cache instead. resultHolder is both input and output: its value
 * is replaced by the download or caching result, then checked again before playing. Any failure
 * ends in the same failure toast.
 */
package welderex.hub

import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.repo.network.NetworkApi
import cn.telleto.android.digitize.wys_modern_russian.R

import com.welderex.framework.api.WelderexAppLexiconApi
import com.welderex.framework.api.WelderexAppRequestApi
import com.welderex.framework.api.WelderexAppUiApi

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

class LoadSoundCoroutine(
    private val resultHolder: MutableRef<String>,
    private val viewModel: BaseViewModel,
    private val audioListener: AudioEventListener,
    private val word: String,
    private val audioName: String
) {
    suspend fun run(scope: CoroutineScope) {
        // Any failure while loading or playing the sound is caught and reported; cancellation is passed on
        runCatching {
            if (AudioStore.isAudioCached(resultHolder.value)) {
                viewModel.audioPlayer.setAudioListener(audioListener)
                viewModel.audioPlayer.play(
                    2,
                    resultHolder.value
                )
            } else {
                val isNetworkAvailable =
                    WelderexAppRequestApi.isNetworkAvailable(BaseApplication.instance)
                if (isNetworkAvailable) {
                    // The download runs on the IO dispatcher; its return value becomes the new key
                    // checked below.
                    resultHolder.value = scope.async(Dispatchers.IO) {
                        NetworkApi.downloadFile(word, resultHolder.value)
                    }.await()
                } else {
                    //已下载词库加载原音频
                    val isLexiconHasInstall =
                        WelderexAppLexiconApi.isLexiconHasInstall("wys_ehhe.audio")
                    // Without the installed lexicon the key is unchanged, so the check below fails
                    // and the toast is shown.
                    if (isLexiconHasInstall) {
                    resultHolder.value = scope.async(Dispatchers.IO) {
                                    val asset = AssetStore.find(AppConfig.assetDir, ".audio")
                                    val audios = asset?.readBytes(audioName)
                                    AudioStore.cacheAudio(resultHolder.value, audios)
                                }.await()
                    }
                }
                if (AudioStore.isAudioCached(resultHolder.value)) {
                    viewModel.audioPlayer.setAudioListener(audioListener)
                    viewModel.audioPlayer.play(
                        2,
                        resultHolder.value
                    )
                } else {
                    WelderexAppUiApi.showToast(R.string.sound_requesting_fail)
                }
            }
        }.onFailure {
            // Cancellation is rethrown so the caller's coroutine still cancels instead of showing
            // a toast.
            if (it is CancellationException) throw it
            WelderexAppUiApi.showToast(R.string.sound_requesting_fail)
        }
    }
}
