/*
 * Dismisses the given dialog, if any, then asks the application to show the exam result in the
 * fragment's activity.
 */
package welderex.hub

import android.content.DialogInterface
import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.module.exam.fragment.ExamTestDetailCardFragment

class DialogDismissLauncher(
    private val fragment: ExamTestDetailCardFragment,
) : (DialogInterface?) -> Unit {

    override fun invoke(dialog: DialogInterface?) {
        if (dialog != null) dialog.dismiss()
        // requireActivity throws if the fragment is not attached.
        BaseApplication.getInstance().showExamResult(fragment.requireActivity())
    }
}
