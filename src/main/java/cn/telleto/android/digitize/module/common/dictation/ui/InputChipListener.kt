package cn.telleto.android.digitize.module.common.dictation.ui

import welderex.hub.InputController

/**
 * Chip taps of the dictation answer row: tapping a filled blank before the answer is shown
 * empties it again, so the user can re-type that letter.
 */
class InputChipListener(private val activity: DictationPlayActivity) : InputController.ChipClickListener {
    override fun onChipClick(controller: InputController, position: Int) {
        if (activity.isFinishing || controller.isAnswerShown()) return
        val chip = controller.chipList.getOrNull(position) ?: return
        if (chip.getNeedLine() && !chip.getText().isNullOrEmpty()) {
            chip.setText("")
            controller.setData(position, chip)
        }
    }
}
