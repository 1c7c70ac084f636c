package welderex.hub

import android.graphics.Bitmap
import cn.telleto.android.digitize.module.nativebook.ui.NativeBookIndexFragment

/** Helpers of the offline packages ("ciku bao") and their images. */
object CikuBaoApi {

    /** Bytes a bitmap takes in memory. */
    fun allocationByteCount(bitmap: Bitmap): Int = bitmap.allocationByteCount

    /** The paper book image package at [url] finished downloading: the index shows it as done. */
    suspend fun getCikubaoByDownloadImage(fragment: NativeBookIndexFragment, url: String) {
        val packageName = url.substringAfterLast('/')
        fragment.activity?.runOnUiThread {
            if (fragment.isAdded) fragment.onDownloadComplete2(packageName)
        }
    }
}
