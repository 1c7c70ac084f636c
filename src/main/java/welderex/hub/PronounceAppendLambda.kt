/*
 * Callback that adds a non-null AudioSessionController to the shared list. When a pronunciation is
 * present, it starts playback in the view model's scope. The Boolean argument is ignored.
 */
package welderex.hub

import androidx.lifecycle.viewModelScope
import cn.telleto.android.digitize.pojo.DictWord

class PronounceAppendLambda(
    private val pronounce: DictWord.DictPronounce?,
    private val list: MutableList<AudioSessionController>,
    private val viewModel: WordAudioViewModel
) : (AudioSessionController?, Boolean) -> Unit {
    override fun invoke(asc: AudioSessionController?, _ignore: Boolean) {
        asc?.let { list.add(it) }
        pronounce?.let {
            viewModel.playPronunciationAudio(viewModel.viewModelScope, asc, it, null)
        }
    }
}
