package cn.telleto.android.digitize.widgets.dialog

import android.view.View
import android.view.ViewGroup
import cn.telleto.android.digitize.module.base.BaseDialogFragment
import cn.telleto.android.digitize.wys_modern_russian.R
import welderex.hub.Triple
import welderex.hub.ViewClickDispatcher

/**
 * Settings sheet of the daily sentence (每日一句), the sentence counterpart of
 * [DialogDailyStudyEnglishWordSetting]; its close button dismisses it.
 */
class DialogDailyStudySentenceSetting : BaseDialogFragment() {

    override fun getDialogSize(): Triple<Int, Int, Float>? =
        Triple(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 0.7f)

    override fun getLayoutResId(): Int = R.layout.layout_dialog_daily_sentence_setting

    override fun setupViews() {
        requireRootView().findViewById<View>(R.id.iv_close).setOnClickListener(ViewClickDispatcher(this, 7))
    }
}
