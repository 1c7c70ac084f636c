package cn.telleto.android.digitize.repo.web.js

import cn.telleto.android.digitize.widgets.dialog.DialogWordShowForChn

/**
 * Passes each popup query to the bridge's popupDictCallback, with false as the first argument.
 */
internal class PopupDictQueryListener(private val bji: BaseJsInterface) : DialogWordShowForChn.QueryListener {

    override fun onQuery(query: String) {
        bji.popupDictCallback(false, query)
    }
}
