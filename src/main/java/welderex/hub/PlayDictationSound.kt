/*
 * Plays a word's pronunciation from local cache, fetching it first when it is missing.
 * resultHolder.value serves as both the cache lookup key and the slot for whatever the fetch
 * returns. Playback hands soundRequest to the player's queue. After every attempt that does not
 * throw, countRequest may record a daily count.
 */
package welderex.hub

import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.repo.network.NetworkApi
import cn.telleto.android.digitize.wys_modern_russian.R
import com.welderex.framework.api.WelderexAppLexiconApi
import com.welderex.framework.api.WelderexAppRequestApi
import com.welderex.framework.api.WelderexAppUiApi
import com.welderex.log.api.WelderexLogApi
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

class PlayDictationSound(
    private val resultHolder: MutableRef<String>,
    private val soundManager: WordAudioViewModel,
    private val soundRequest: AudioCallbackAdapter,
    private val audioUrl: String,
    private val word: String?,
    private val showErrorToast: Boolean,
    private val logPrefix: String,
) {

    /**
     * 使用协程播放单词的发音数据
     */
    suspend fun play(scope: CoroutineScope) {
        try {
            // This is an alias, not a copy. Writes through it update the shared holder, so other
            // holders of the same ref see the fetched value.
            val result = resultHolder;

            // 先检查本地是否有缓存单词发音数据
            if (AudioStore.isCached(result.value)) {
                // 播放本地缓存的发音数据
                soundManager.audioPlayer.play(2, result.value)
                soundManager.audioPlayer.enqueue(soundRequest)
            } else {
                // Without network, the installed "wys_ehhe.audio" lexicon is the only fallback. If
                // that is also absent, the holder keeps its old value.
                if (WelderexAppRequestApi.isNetworkAvailable(BaseApplication.getApplication())) {
                    // 联网下载发音数据
                    var url = audioUrl
                    // An audioUrl without this prefix is treated as partial and rebuilt. For
                    // example, "a.mp3" becomes AppUrls.buildAudioUrl(word, "a.mp3").
                    if (!audioUrl.startsWith("https://audio.welderex.com/audio/")) {
                        url = AppUrls.buildAudioUrl(word, audioUrl)
                    }
                    // The download runs on the IO dispatcher. The await suspends until it finishes
                    // and stores its return value in the holder.
                    val value = scope.async(Dispatchers.IO) {
                        return@async NetworkApi.downloadFile(url, result.value)
                    }
                    result.value = value.await()
                } else if (WelderexAppLexiconApi.isLexiconHasInstall("wys_ehhe.audio")) {
                    // 无网络时从已安装的音频词库读取发音数据
                    val installedValue = scope.async(Dispatchers.IO) {
                        // tm can be null, and then bs is null too. The null is still passed to
                        // AudioStore.load.
                        val tm = AssetStore.find(AppConfig.Companion, ".audio")
                        val bs = tm?.read(audioUrl)
                        return@async AudioStore.load(
                            result.value,
                            bs
                        )
                    }
                    result.value = installedValue.await()
                }

                // A single re-check covers all three cases: download, lexicon load, and neither
                // source available. Any result still not cached ends in the failure toast.
                if (AudioStore.isCached(result.value)) {
                    // 播放本地缓存的发音数据
                    soundManager.audioPlayer.play(2, result.value)
                    soundManager.audioPlayer.enqueue(soundRequest)
                } else {
                    // 找不到发音数据，提示请求失败
                    WelderexAppUiApi.showToast(R.string.sound_requesting_fail)
                }
            }
        } catch (ex: Exception) {
            // Any Exception, including one from the awaited IO work, is logged and not rethrown,
            // so countRequest still runs.
            LogUtil.exception(
                WordAudioViewModel.Companion,
                WelderexLogApi,
                ex
            )
        }
        countRequest()
    }

    private fun countRequest() {
        if (showErrorToast) {
            // A null word adds nothing, so the key is logPrefix alone.
            val s = logPrefix + if (word == null) "" else word;
            DailyFreeQuota.incrementDailyCount(104, s)
        }
    }
}
