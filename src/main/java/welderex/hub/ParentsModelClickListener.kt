package welderex.hub

import android.view.View
import cn.telleto.android.digitize.module.common.dictation.ui.DictationPlayActivity
import cn.telleto.android.digitize.module.common.dictation.ui.DictationSelectModelActivity

/** "Parents read" on the dictation-model screen: starts the play screen in model 102. */
class ParentsModelClickListener(
    private val activity: DictationSelectModelActivity,
    private val kind: Int,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.launchPlayActivity(DictationPlayActivity.MODEL_2)
    }
}
