package welderex.hub

import androidx.core.view.isVisible
import cn.telleto.android.digitize.module.dictation.ui.DictationPlayFragment
import cn.telleto.android.digitize.wys_modern_russian.R

/**
 * The idle timeout of the dictation play page (30 s with no valid voice command), run on the UI
 * thread. While the page is still in voice mode (30561) it shows the voice-command hints again and
 * plays the current word once more with [repeatMode], so the pupil is prompted to answer.
 */
class FragmentUiRunnable(
    private val fragment: DictationPlayFragment,
    private val repeatMode: Int
) : Runnable {
    override fun run() {
        if (fragment.view == null) return
        val viewModel = fragment.viewModel
        if (viewModel.decoder.get() != 30561) return
        val binding = fragment.requireBinding()
        binding.tvDictationPlayControlHint.isVisible = true
        binding.tvDictationPlayTeacherHint.setText(R.string.dictation_hint_next_voice)
        val detail = viewModel.currentDetail ?: return
        viewModel.playAudio(detail, binding.ivDictationPlaySound, repeatMode) { }
    }
}
