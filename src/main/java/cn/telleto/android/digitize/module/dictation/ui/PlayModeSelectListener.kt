package cn.telleto.android.digitize.module.dictation.ui

import welderex.hub.DropDownPopup

/**
 * Play-mode dropdown select listener: position 0 turns autoplay on, position 1
 * turns it off, and the chosen mode text is shown.
 */
internal class PlayModeSelectListener(
    private val fragment: DictationPlayFragment,
) : DropDownPopup.OnSelectListener() {
    override fun onSelect(pos: Int) {
        when (pos) {
            0 -> { fragment.viewModel.autoPlay = true }
            1 -> { fragment.viewModel.autoPlay = false }
        }
        // Other positions leave autoPlay unchanged but still show their text; pos must index
        // playModes.
        fragment.binding.tvDictationPlaymodeText.setText(fragment.playModes[pos])
    }
}
