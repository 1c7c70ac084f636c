/*
 * Saves an image described by a JSON argument string to the device gallery. run() brackets the
 * work between the activity's L and H calls, and reaches H even after a logged exception.
 * saveImage() builds a bitmap from inline base64 data or from a downloaded URL on the IO
 * dispatcher. saveToGallery() then reports success or failure by toast.
 */
package welderex.hub

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Base64
import cn.telleto.android.digitize.wys_modern_russian.R
import com.welderex.framework.api.WelderexAppRequestApi
import com.welderex.framework.api.WelderexAppUiApi
import com.welderex.framework.base.AppBaseActivity
import com.welderex.log.api.WelderexLogApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject

class SaveImageToGalleryJob(private val presenter: SaveImagePresenter, private val jsonArgs: String) {

    suspend fun run() {
        (presenter.activity as? AppBaseActivity)?.L(R.string.hub_prompt_loading, true)

        try {
            saveImage()
        } catch (t: Exception) {
            WelderexLogApi.exception(SaveImagePresenter.TAG, t)
        }

        (presenter.activity as? AppBaseActivity)?.H()
    }


    private suspend fun saveImage() {
        val jsonObject = JSONObject(jsonArgs)
        // imgData takes priority over imgUrl; when both are missing or empty, nothing is decoded,
        // saved or toasted.
        var imageData = jsonObject.optString("imgData")
        val imageUrl = jsonObject.optString("imgUrl")
        if (imageData.isNotEmpty()) {
            var bitmap: Bitmap? = null

            // Decoding runs on the IO dispatcher, while the gallery save and toasts run back in
            // the caller's context.
            withContext(Dispatchers.IO) {
                // Keeps only the text after the "base64," marker, when the marker is present.
                imageData = imageData.substringAfter("base64,")
                val bytes = Base64.decode(imageData, 0)
                bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
            }

            saveToGallery(bitmap)
        }
        else if (imageUrl.isNotEmpty()) {
            var bitmap: Bitmap? = null
            withContext(Dispatchers.IO) {
                val bytes = WelderexAppRequestApi.downloadFileRequest(imageUrl)
                // A null or empty download leaves bitmap null, which saveToGallery reports as a
                // failure.
                if (bytes != null && bytes.isNotEmpty()) {
                    bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
                }
            }

            saveToGallery(bitmap)
        }
    }

    private fun saveToGallery(bitmap: Bitmap?) {
        if (bitmap == null) {
            WelderexAppUiApi.showToast(R.string.feedback_save_to_gallery_fail)
        }
        else {
            if (WelderexAppUiApi.saveImageToGallery(bitmap)) {
                WelderexAppUiApi.showToast(R.string.feedback_save_to_gallery_success)
            }
            else {
                WelderexAppUiApi.showToast(R.string.feedback_save_to_gallery_fail)
            }
        }
    }

}
