package cn.telleto.android.digitize.module.dictation.ui

import android.view.View

/** The toolbar image button of the dictation pages, written as a lambda. */
fun interface DrawableClickListener : View.OnClickListener {
    override fun onClick(v: View?)
}
