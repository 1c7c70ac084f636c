package welderex.hub

import android.app.Activity
import cn.telleto.android.digitize.widgets.AudioImageView
import com.welderex.asr.api.WelderexAppSpeechApi
import com.welderex.framework.api.WelderexAppRequestApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Speaks the word [uwid]: its recorded audio when the dictionary has one, else the spoken text
 * from the speech service; [audioView] animates while it plays. Nothing plays without a source
 * or once [activity] is finishing.
 */
@OptIn(kotlinx.coroutines.DelicateCoroutinesApi::class)
fun WordAudioViewModel.Companion.play(activity: Activity?, audioView: AudioImageView?, uwid: String?) {
    if (uwid.isNullOrEmpty() || activity == null || activity.isFinishing) return
    GlobalScope.launch(Dispatchers.IO) {
        val word = DictEntryReader.word(uwid) ?: return@launch
        val source = word.dictationAudioUrl?.takeIf { it.isNotEmpty() }
            ?: WelderexAppRequestApi.ttsInfo(word.word).audioTtsPath?.takeIf { it.isNotEmpty() }
            ?: return@launch
        withContext(Dispatchers.Main) {
            if (activity.isFinishing) return@withContext
            val player = WelderexAppSpeechApi.getSharedAppAudioPlayer()
            audioView?.startPlayAnim()
            player.onPlayEnd = {
                player.onPlayEnd = null
                audioView?.stopPlayAnim()
            }
            player.play(1, source)
        }
    }
}
