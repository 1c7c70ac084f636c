/*
 * Plays a dictionary word's audio through AudioPlayerController, choosing the sound base from the
 * word id's prefix.
 */
package welderex.hub

import androidx.lifecycle.viewModelScope
import cn.telleto.android.digitize.pojo.DictWord
import cn.telleto.android.digitize.widgets.AudioImageView

internal class WordAudioPlayTask(
    private val view: AudioImageView?,
    private val word: DictWord?,
    private val playerController: AudioPlayerController
) {
    fun run() {
        // A second call while the view is playing does nothing.
        if (view != null && view.isPlayingAnim) {
            return
        }
        if (word == null) {
            return
        }

        // For ids starting with "c", the base is the URL tail from its last '/', slash included,
        // e.g. "a/b/x.mp3" gives "/x.mp3". Otherwise it is the first pronunciation's name, or
        // null.
        val soundBase =
            if (word.uwid?.startsWith("c") == true) {
                word.dictationAudioUrl?.substring(
                    word.dictationAudioUrl?.lastIndexOf("/")?.coerceAtLeast(0) ?: 0, word.dictationAudioUrl?.length ?: 0
                )
            } else {
                word.dictPronList?.firstOrNull()?.name
            }

        playerController.playWordAudio(
            coroutineScope = playerController.viewModelScope,
            playingIndicationView = view,
            originWordId = word.uwid, getSoundBase = soundBase, audioUrl = word.dictationAudioUrl
        )
    }
}
