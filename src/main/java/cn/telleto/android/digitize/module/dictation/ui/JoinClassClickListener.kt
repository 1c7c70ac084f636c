package cn.telleto.android.digitize.module.dictation.ui

import android.view.View

/**
 * Click listener of the class-detail page's join/exit button: hands the clicked view to [onClick],
 * which tells the buttons apart.
 */
class JoinClassClickListener(private val onClick: (View) -> Unit) : View.OnClickListener {
    override fun onClick(v: View) {
        onClick.invoke(v)
    }
}
