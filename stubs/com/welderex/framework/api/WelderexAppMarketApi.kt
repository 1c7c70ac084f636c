// Stand-in for the maker's SDK class com.welderex.framework.api.WelderexAppMarketApi (not served by
// any registry): opens this app's page in an app market through a market:// intent.
package com.welderex.framework.api

import android.content.Intent
import android.net.Uri
import android.util.Log

class WelderexAppMarketApi {
    companion object {
        fun openMarket() {
            val app = AppContextHolder.app
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + app.packageName))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            try {
                app.startActivity(intent)
            } catch (e: Exception) {
                Log.w("WelderexAppMarketApi", "no app market: $e")
            }
        }
    }
}
