package welderex.hub

import android.graphics.Bitmap
import cn.telleto.android.digitize.module.nativebook.ui.NativeBookIndexFragment
import cn.telleto.android.digitize.module.nativebook.ui.PageCheckTask

/** Helpers of the offline packages ("ciku bao") and their images. */
object CikuBaoApi {

    /** Bytes a bitmap takes in memory. */
    fun allocationByteCount(bitmap: Bitmap): Int = bitmap.allocationByteCount

    /** The paper book image package at [url] finished downloading: the index installs it (whether it installed). */
    suspend fun getCikubaoByDownloadImage(fragment: NativeBookIndexFragment, url: String): Boolean =
        PageCheckTask(fragment, url).run()
}
