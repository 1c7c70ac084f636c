package cn.telleto.android.digitize.repo.web.js

import cn.telleto.android.digitize.module.base.BaseActivity
import welderex.hub.DialogHelper2

/**
 * Opens the Chinese word popup for wordIds, passing key as a one-character string. It then links
 * the popup's queries back to the bridge and sets the bridge's dismiss callback on it. If the
 * helper returns null, neither is set.
 */
internal class PopupDictJob(
        private val bji: BaseJsInterface,
        private val wordIds: ArrayList<String>,
        private val key: Char
) {

    fun run() {
        DialogHelper2.showWordShowForChn(bji.context as? BaseActivity, wordIds, key.toString())?.apply {
            queryListener = PopupDictQueryListener(bji)
        }?.apply {
            dismissCallback = bji.dissmissCallBack
        }
    }

}
