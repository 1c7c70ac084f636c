package cn.telleto.android.digitize.widgets.dialog

import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import cn.telleto.android.digitize.wys_modern_russian.R
import com.welderex.framework.api.WelderexAppEnvApi
import welderex.hub.PreferenceSetting

/**
 * Asks the user to rate the app in the store. Each showing counts in the counters
 * ClipboardHelper.showMarketSupport throttles by (shown today "079_0", shown in all "079_1",
 * last shown "083"); rating opens the app's store page.
 */
class DialogMarketSupport : DialogFragment() {

    private var todayNum: Int by PreferenceSetting("079_0", 0)
    private var allNum: Int by PreferenceSetting("079_1", 0)
    private var showTime: Long by PreferenceSetting("083", 0L)

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        if (savedInstanceState == null) {
            val now = WelderexAppEnvApi.ts.toLong()
            // A new day (24 h after the last showing) starts the day's count again.
            todayNum = if (now - showTime >= 24 * 60 * 60) 1 else todayNum + 1
            allNum += 1
            showTime = now
        }
        return AlertDialog.Builder(requireContext())
            .setTitle(R.string.market_support_title)
            .setMessage(R.string.market_support_message)
            .setPositiveButton(R.string.market_support_rate) { _, _ -> openStore() }
            .setNegativeButton(R.string.title_cancel, null)
            .create()
    }

    private fun openStore() {
        val ctx = context ?: return
        try {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + ctx.packageName)))
        } catch (e: Exception) {
            // no store app on the device
        }
    }
}
