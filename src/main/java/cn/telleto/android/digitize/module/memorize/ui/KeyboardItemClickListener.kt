/*
 * Handles an item click by passing the position to the host's onItemSelected. It then hides the
 * soft keyboard, using the clicked view as the anchor.
 */
package cn.telleto.android.digitize.module.memorize.ui

import android.view.View
import com.welderex.framework.api.WelderexAppKeyboardApi
import welderex.hub.AdapterListeners
import welderex.hub.ConfirmDialogHost

class KeyboardItemClickListener(private val host: ConfirmDialogHost) :
    AdapterListeners.OnItemChildClickListener {
    override fun onItemClick(position: Int, v: View) {
        host.onItemSelected(position)
        WelderexAppKeyboardApi.hideKeyboard(v)
    }
}
