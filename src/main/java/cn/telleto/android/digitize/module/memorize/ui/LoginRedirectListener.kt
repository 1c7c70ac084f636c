/*
 * Dialog action that first closes the dialog and then asks the application to open login. The
 * fragment's activity is null once the fragment is detached.
 */
package cn.telleto.android.digitize.module.memorize.ui

import android.content.DialogInterface
import cn.telleto.android.digitize.app.BaseApplication

class LoginRedirectListener(private val fragment: SchoolBookUnitsFragment) :
    Function1<DialogInterface?, Unit> {
    override fun invoke(dialogInterface: DialogInterface?) {
        dialogInterface?.dismiss()
        BaseApplication.getApplication2().openLogin(fragment.activity)
    }
}
