/*
 * Receives words recognized from a photo, removes duplicates and logs them. It then starts a
 * search on the IO dispatcher in the editor activity's scope. Nothing starts while the search
 * dialog is showing.
 */
package welderex.hub

import android.graphics.Bitmap
import android.graphics.BitmapFactory

import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.widgets.dialog.DialogWordShowMultiSearch
import cn.telleto.android.digitize.wys_modern_russian.R

import com.welderex.lib.ocr.PhotoEditorActivity
import com.welderex.log.api.WelderexLogApi

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class OcrPhotoListenerImpl : PhotoEditorListener {
    var searchDialog: DialogWordShowMultiSearch? = null

    override fun attach(
        act: PhotoEditorActivity,
        list: java.util.ArrayList<String>,
        callback: PhotoEditorSaveListener?
    ) {
        if (searchDialog?.isVisible == true) {
            return
        }
        if (list.isNotEmpty()) {
            // For example, ["a", "b", "a"] becomes "a, b".
            val words = list.distinct().joinToString()
            WelderexLogApi.error("OcrPhotoListenerImpl", "摄像头取词结果:" + words)
            act.launch(Dispatchers.IO) {
                OcrPhotoSearch(this@OcrPhotoListenerImpl, words, callback, act).search()
            }
        }
    }

    /**
     * Always returns the same bundled drawable, decoded anew on each call.
     */
    override fun getResultBitmap(): Bitmap =
        BaseApplication.instance.resources.run {
            BitmapFactory.decodeResource(this, R.drawable.tutorial_page4)
        }

    private val dictPath by lazy {
        AssetStore.find(AppConfig.assetDir, ".dict")
    }
    /**
     * The asset lookup runs once, on first call, and the result is then wrapped as an already
     * initialized Lazy.
     */
    fun getDictPath(): Lazy<AudioAssets?> = lazyOf(dictPath)

    override fun prepare() {
    }

    override fun release() {
    }
}
