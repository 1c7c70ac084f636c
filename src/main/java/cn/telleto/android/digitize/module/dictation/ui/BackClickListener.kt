package cn.telleto.android.digitize.module.dictation.ui

import android.view.View

/** The toolbar back button of the dictation pages, written as a lambda. */
fun interface BackClickListener : View.OnClickListener {
    override fun onClick(v: View?)
}
