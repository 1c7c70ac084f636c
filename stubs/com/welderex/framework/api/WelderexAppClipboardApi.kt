// Stand-in for the maker's SDK class com.welderex.framework.api.WelderexAppClipboardApi (not served
// by any registry): puts text on the system clipboard.
package com.welderex.framework.api

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context

class WelderexAppClipboardApi {
    companion object {
        /** Copies [text]; true when it is on the clipboard. */
        fun copy(text: String?): Boolean {
            if (text.isNullOrEmpty()) return false
            val clipboard = AppContextHolder.app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager?
                ?: return false
            clipboard.setPrimaryClip(ClipData.newPlainText("text", text))
            return true
        }
    }
}
