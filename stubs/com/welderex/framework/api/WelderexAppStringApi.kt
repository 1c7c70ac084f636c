// Stand-in for the maker's SDK class com.welderex.framework.api.WelderexAppStringApi (not served
// by any registry): HTML text, MD5 digests and byte-to-text helpers on the platform.
package com.welderex.framework.api

import android.text.Html
import android.text.Spanned
import java.security.MessageDigest

class WelderexAppStringApi {
    companion object {
        fun text2Html(text: String?): Spanned = text2Html(text, null)

        fun text2Html(text: String?, imageGetter: Html.ImageGetter?): Spanned =
            Html.fromHtml(text ?: "", Html.FROM_HTML_MODE_LEGACY, imageGetter, null)

        /** Lower-case hex MD5 of the UTF-8 bytes of [text] ("" for null). */
        fun getMD5String(text: String?): String {
            val digest = MessageDigest.getInstance("MD5").digest((text ?: "").toByteArray(Charsets.UTF_8))
            val sb = StringBuilder(digest.size * 2)
            for (b in digest) sb.append(String.format("%02x", b.toInt() and 0xff))
            return sb.toString()
        }

        /** [bytes] as UTF-8 text, or null when there are none. */
        fun getSafeString(bytes: ByteArray?): String? {
            if (bytes == null) return null
            return try {
                String(bytes, Charsets.UTF_8)
            } catch (e: Exception) {
                null
            }
        }

        fun isEnglishLetter(c: Char): Boolean = c in 'a'..'z' || c in 'A'..'Z'
    }
}
