package cn.telleto.android.digitize.module.common.dictation.ui

import cn.telleto.android.digitize.module.base.BaseBindingActivity
import cn.telleto.android.digitize.wys_modern_russian.R
import welderex.hub.DataBindingConfig

/**
 * The page for adding a word of one's own to a dictation lesson (extras "extra_lesson_id" and
 * "extra_parent_lesson_id"), opened from the add-word page's tips. Its layout holds no controls.
 */
class DictationAddCustomWordActivity : BaseBindingActivity() {
    override fun getBindingConfig(): DataBindingConfig =
        DataBindingConfig(R.layout.activity_dictation_add_word_custom, null)
}
