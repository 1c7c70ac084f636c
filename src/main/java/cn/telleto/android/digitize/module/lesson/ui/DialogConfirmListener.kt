/*
 * Forwards a dialog confirmation to the application singleton, passing the activity that hosts the
 * given review fragment.
 */
package cn.telleto.android.digitize.module.lesson.ui

import android.content.DialogInterface

import cn.telleto.android.digitize.app.BaseApplication

class DialogConfirmListener(private val frag: ReviewWordsListFragment) : (DialogInterface) -> Unit {
    override fun invoke(dialog: DialogInterface) {
        BaseApplication.getInstance().onDialogConfirm(frag.activity)
    }
}
