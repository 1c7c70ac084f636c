/*
 * Downloads the bytes at the URL in cdata and decodes them into a Bitmap, which goes into the
 * shared Ref holder so the caller can read it after run returns.
 */
package cn.telleto.android.digitize.repo.web.js

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import cn.telleto.android.digitize.repo.network.NetworkApi
import kotlin.jvm.internal.Ref

internal class BitmapDecodeJob(
        /**
         * url
         */
        private val cdata: String,
        /**
         * 下载后的bitmap对象
         */
        private val holder: Ref.ObjectRef<Bitmap?>
) {

    fun run() {
        val bs = NetworkApi.downloadBytes(cdata)
        // A null or empty download leaves the holder untouched.
        if (bs != null && bs.isNotEmpty()) {
            val bm = BitmapFactory.decodeByteArray(bs, 0, bs.size)
            holder.element = bm
        }
    }

}
