package welderex.hub

import android.content.DialogInterface
import com.welderex.lib.ocr.VoiceTranslationActivity

/** The confirm button of the voice translation's "clear" prompt: drops the recognized speech. */
class ClearVoiceAction(private val activity: VoiceTranslationActivity) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        activity.viewModel.recognizedText.postValue(null)
        dialog?.dismiss()
    }
}
