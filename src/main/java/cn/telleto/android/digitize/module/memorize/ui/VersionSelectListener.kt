/*
 * On a row tap, marks that row as selected in the adapter and redraws it at once. It then stores
 * the position in the dialog's shared selectedVersion, which fires versionCallback.
 */
package cn.telleto.android.digitize.module.memorize.ui

import android.view.View
import welderex.hub.AdapterListeners
import welderex.hub.VersionSelectAdapter

class VersionSelectListener(private val adapter: VersionSelectAdapter ,private val dialog: BookVersionSelectBottomDialog) : AdapterListeners.OnItemChildClickListener {
    override fun onItemClick(position: Int, v: View) {
        adapter.apply {
            selectedPosition = position
        }.notifyDataSetChanged()
        dialog.viewModel.selectedVersion.set(position)
    }
}
