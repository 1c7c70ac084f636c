// Stand-in for the maker's SDK class com.welderex.framework.api.WelderexAppKeyboardApi (not served
// by any registry): shows and hides the soft keyboard through InputMethodManager.
package com.welderex.framework.api

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

class WelderexAppKeyboardApi {
    companion object {
        private fun imm(view: View): InputMethodManager? =
            view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?

        fun hideKeyboard(view: View?) {
            view ?: return
            imm(view)?.hideSoftInputFromWindow(view.windowToken, 0)
        }

        fun showKeyboard(view: View?) {
            view ?: return
            view.requestFocus()
            imm(view)?.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
        }
    }
}
