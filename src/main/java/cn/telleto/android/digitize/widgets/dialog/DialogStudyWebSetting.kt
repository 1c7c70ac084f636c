/*
 * Shows a fixed settings layout in a sheet as wide as the screen. The only thing that varies is
 * the title.
 */
package cn.telleto.android.digitize.widgets.dialog

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import cn.telleto.android.digitize.module.base.BaseDialogFragment
import cn.telleto.android.digitize.wys_modern_russian.R
import welderex.hub.Triple

/**
 * Settings sheet of a daily-study web page (argument "extra_dtype": the column shown); its close
 * button dismisses it.
 */
class DialogStudyWebSetting : BaseDialogFragment() {

    override fun getDialogSize(): Triple<Int, Int, Float>? =
        Triple(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 0.7f)

    override fun getLayoutResId(): Int = R.layout.layout_dialog_study_web_setting

    override fun setupViews() {
        // Only dtype "111" swaps the title for daily grammar. Any other value, or no arguments at
        // all, keeps the layout's own title.
        if (arguments?.getString("extra_dtype") == "111") {
            requireRootView().findViewById<TextView>(R.id.tv_title).setText(R.string.daily_grammar)
        }
        requireRootView().findViewById<View>(R.id.iv_close).setOnClickListener { dismiss() }
    }
}
