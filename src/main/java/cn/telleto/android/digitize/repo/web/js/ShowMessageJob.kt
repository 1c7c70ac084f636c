package cn.telleto.android.digitize.repo.web.js

import cn.telleto.android.digitize.wys_modern_russian.R
import com.welderex.framework.base.AppBaseActivity
import org.json.JSONObject

/**
 * Shows a loading dialog on the bridge's activity, using the message from the JSON as its text.
 */
internal class ShowMessageJob(
        private val bji: BaseJsInterface,
        private val cdata: String
) {
    fun run() {
        // A missing key yields an empty string, which falls back to the loading string resource.
        val showMsg = JSONObject(cdata).optString("message")
        (bji.context as AppBaseActivity).showLoadingDialog(if (showMsg.isNullOrEmpty()) bji.context!!.getString(R.string.loading) ?: "" else showMsg, true)
    }
}
