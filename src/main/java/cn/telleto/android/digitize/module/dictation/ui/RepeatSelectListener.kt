package cn.telleto.android.digitize.module.dictation.ui

import welderex.hub.DropDownPopup

/**
 * Repeat-mode dropdown select listener: stores the repeat count (position + 1)
 * and shows the chosen mode text.
 */
internal class RepeatSelectListener(
    private val fragment: DictationPlayFragment,
) : DropDownPopup.OnSelectListener() {
    override fun onSelect(pos: Int) {
        // Positions are zero-based: position 0 means repeat once, position 2 three times.
        fragment.viewModel.repeatMode = pos + 1
        fragment.binding.tvDictationRepeatText.setText(fragment.repeatModes[pos])
    }
}
