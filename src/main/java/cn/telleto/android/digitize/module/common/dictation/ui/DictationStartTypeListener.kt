package cn.telleto.android.digitize.module.common.dictation.ui

import cn.telleto.android.digitize.wys_modern_russian.R

/**
 * Answer of the start-type dialog (the id of the checked button): on screen starts model 103,
 * on paper model 101; no choice (-1) starts nothing.
 */
class DictationStartTypeListener(
    private val activity: DictationSelectModelActivity,
) : (Int) -> Unit {
    override fun invoke(checkedId: Int) {
        when (checkedId) {
            R.id.btn_dictation_screen -> activity.launchPlayActivity(DictationPlayActivity.MODEL_3)
            R.id.btn_dictation_paper -> activity.launchPlayActivity(DictationPlayActivity.MODEL_1)
        }
    }
}
