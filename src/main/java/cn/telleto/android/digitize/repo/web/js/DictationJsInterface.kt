/*
 * Dictation page bridge whose release frees the attached WebView, if one is set.
 */
package cn.telleto.android.digitize.repo.web.js

import cn.telleto.android.digitize.module.base.BaseActivity

class DictationJsInterface(context: BaseActivity?) : BaseJsInterface(context) {

    override fun release() {
        webView?.release()
    }

    companion object {
        private val TAG by lazy { "DictationJsInterface" }
    }

    fun createHomeWork(homeword_id: String){
    }

}
