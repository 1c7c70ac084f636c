/*
 * Fetches and plays speech audio for an example sentence. A loading spinner replaces the play
 * button while the audio path is resolved on the IO dispatcher. The path stored for the current
 * translation is used first; otherwise a network request supplies it and it is stored. Afterwards
 * the views swap back and the audio plays, or a toast shows the error.
 */
package welderex.hub

import cn.telleto.android.digitize.module.dict.ui.WordSearchActivity
import cn.telleto.android.digitize.wys_modern_russian.R
import com.github.ybq.android.spinkit.SpinKitView
import com.welderex.framework.api.WelderexAppRequestApi
import com.welderex.framework.api.WelderexAppUiApi
import com.welderex.framework.repo.network.pojo.AppTtsInfo
import com.welderex.widget.AppAudioPlayView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 例句语音合成加载
 */
internal class SentenceTtsLoader(
  private val activity: WordSearchActivity, private val sentence: String
) {
  /**
   * 加载例句语音
   */
  suspend fun load() {
    val loadView = (activity.findCachedViewById(R.id.content_tts_loading) as SpinKitView).apply {
      ViewHelper.setVisible(this, true)
    }
    val ttsView = (activity.findCachedViewById(R.id.iv_sentence_tts) as AppAudioPlayView).apply {
      ViewHelper.setVisible(this, false)
    }

    // The view changes around this block run on the caller's context, so load should be called
    // from the main thread.
    val ttsInfo = withContext(Dispatchers.IO) {
      // 优先使用本地保存的语音地址，没有时再请求并保存
      TranslationDbAccess.instance.getTtsText(activity.translationFragment?.translationId)
        ?.takeIf { it.isNotEmpty() }
        ?.run {
          AppTtsInfo().apply {
            this.audioTtsPath = this@run
            this.state = 1
          }
        } ?: WelderexAppRequestApi.ttsInfo(sentence).also {
        if (!it.audioTtsPath.isNullOrEmpty()) {
          TranslationDbAccess.instance.saveDetail(
            activity.translationFragment?.translationId, null, it.audioTtsPath, null
          )
        }
      }
    }

    // This runs before the result check, so the spinner is hidden whether playback starts or a
    // toast shows.
    loadView.apply { ViewHelper.setVisible(this, false) }
    ttsView.apply { ViewHelper.setVisible(this, true) }

    if (ttsInfo.isSuccess() && !ttsInfo.audioTtsPath.isNullOrEmpty()) {
      playAudioFile(ttsInfo.audioTtsPath!!, ttsView, activity)
    } else {
      val errMsg = ttsInfo.msg ?: activity.getString(R.string.net_requesting_error)

      WelderexAppUiApi.showToast(errMsg)
    }
  }
}
