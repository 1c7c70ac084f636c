package welderex.hub

import android.view.View
import cn.telleto.android.digitize.module.common.dictation.ui.DictationSelectModelActivity

/**
 * "Student dictates alone" on the dictation-model screen: asks first whether the words are
 * written on the screen or on paper (the start-type dialog, answered through
 * [DictationStartTypeListener]).
 */
class StudentsModelClickListener(
    private val activity: DictationSelectModelActivity,
    private val kind: Int,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.startTypeDialog.show(activity.supportFragmentManager, "dictation_start_type")
    }
}
