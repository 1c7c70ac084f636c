package cn.telleto.android.digitize.module.dictation.ui

import welderex.hub.DropDownPopup

/**
 * Voice-picker dropdown select listener: stores the voice code for the chosen
 * position, shows its hint text and notifies the fragment.
 */
internal class VoiceSelectListener(
    private val fragment: DictationPlayFragment,
) : DropDownPopup.OnSelectListener() {
    override fun onSelect(pos: Int) {
        // Voice codes per position; 30561 is used for position 0 and anything unknown.
        fragment.viewModel.decoder.set(
            when (pos) {
                1 -> 30562; 2 -> 30563; 3 -> 30564
                4 -> 30565; 5 -> 30566; else -> 30561
            }
        )
        // pos indexes voiceHints directly, so it must be in range even where the code falls back.
        fragment.binding.tvDictationVoiceText.setText(fragment.getVoiceHints()[pos])
        // Called after the code is stored, so the fragment sees the new voice.
        fragment.changeVoiceMode()
    }
}
