/*
 * Plays pronunciation audio for a search fragment's content. It swaps the TTS icon for a loading
 * indicator, resolves an audio path from the translation cache or a TTS request on the IO
 * dispatcher, and then passes that path to the search view model. View updates before and after
 * the IO block run in the caller's coroutine context.
 */
package welderex.hub

import cn.telleto.android.digitize.module.base.BaseActivity
import cn.telleto.android.digitize.module.pad.WordSearchPadFragment
import cn.telleto.android.digitize.wys_modern_russian.R
import com.welderex.framework.api.WelderexAppRequestApi
import com.welderex.framework.api.WelderexAppUiApi
import com.welderex.framework.repo.network.pojo.AppTtsInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 发音播放实体.
 */
object WordTtsPlayer {

    suspend fun play(target: WordSearchPadFragment, content: String) {
        target.binding?.contentTtsLoading?.setVisible(true)
        target.binding?.ivSentenceTts?.setVisible(false)
        // The cache is keyed by the translation fragment's translationId. On a miss the TTS
        // request is made, and a non-empty returned path is saved so later calls for that
        // translation skip the request.
        val appTtsInfo = withContext(Dispatchers.IO) {
            val translationId = target.translationFragment?.translationId
            val cacheTts = TranslationDbAccess.getTtsText(translationId)
            val appTtsInfo = if (cacheTts.isNullOrEmpty()) {
                WelderexAppRequestApi.ttsInfo(content).apply {
                    if (!audioTtsPath.isNullOrEmpty()) {
                        TranslationDbAccess.saveDetail(
                            target.translationFragment?.translationId,
                            null,
                            audioTtsPath,
                            null
                        )
                    }
                }
            } else {
                AppTtsInfo().apply {
                    this.audioTtsPath = cacheTts
                    this.state = 1
                }
            }
            appTtsInfo
        }
        target.binding?.contentTtsLoading?.setVisible(false)
        target.binding?.ivSentenceTts?.setVisible(true)
        // Failure covers an unsuccessful result, an empty path, or a fragment no longer attached
        // to an activity. The result's message is shown when present, with the generic network
        // error string as the fallback.
        if (!appTtsInfo.isSuccess || appTtsInfo.audioTtsPath.isNullOrEmpty() || target.activity == null) {
            val msg = appTtsInfo.msg
            if (msg != null) WelderexAppUiApi.showToast(msg) else WelderexAppUiApi.showToast(R.string.net_requesting_error)
            return
        }
        target.binding?.ivSentenceTts?.let {
            target.getSearchViewModel().playTts(target.activity as BaseActivity, it, appTtsInfo.audioTtsPath)
        }
    }
}
