package cn.telleto.android.digitize.repo.web.js

import cn.telleto.android.digitize.module.base.BaseDialogFragment

/** Sets how far the screen behind [df]'s dialog is dimmed (0 none, 1 black). */
fun applyDimAmount(df: BaseDialogFragment, amount: Float) {
    df.dialog?.window?.setDimAmount(amount)
}
