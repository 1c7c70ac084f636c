/*
 * Button handler for the dictation result dialog. It dismisses the dialog if one is given, then
 * calls onDialogConfirm for every button except the negative one.
 */
package welderex.hub

import android.content.DialogInterface
import cn.telleto.android.digitize.module.dictation.ui.DictationResultCheckFragment

class DictationResultDismissListener(private val fragment: DictationResultCheckFragment)
    :Function2<DialogInterface?, Int, Unit>
{
    override fun invoke(di: DialogInterface?, intValue: Int) {
        di?.dismiss()
        if (intValue != DialogInterface.BUTTON_NEGATIVE) {
            fragment.onDialogConfirm()
        }
    }
}
