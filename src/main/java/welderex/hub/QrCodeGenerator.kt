package welderex.hub

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.view.View
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.qrcode.QRCodeWriter

/** QR codes (through zxing) and pictures of views for sharing. */
object QrCodeGenerator {

    val instance: QrCodeGenerator get() = this

    /** A [width]×[height] black-on-white QR code of [text] with a [margin]-module border. */
    fun generate(text: String?, width: Int, height: Int, margin: Int): Bitmap? {
        if (text.isNullOrEmpty() || width <= 0 || height <= 0) return null
        return try {
            val matrix = QRCodeWriter().encode(
                text, BarcodeFormat.QR_CODE, width, height,
                mapOf(EncodeHintType.MARGIN to margin, EncodeHintType.CHARACTER_SET to "UTF-8")
            )
            val pixels = IntArray(width * height) { i ->
                if (matrix.get(i % width, i / width)) Color.BLACK else Color.WHITE
            }
            Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888)
        } catch (e: Exception) {
            null
        }
    }

    fun createQrCode(text: String?, width: Int, height: Int, margin: Int): Bitmap? =
        generate(text, width, height, margin)

    /** The share QR code of a result page: 150dp square; [rotate] turns it a quarter. */
    fun generateQrcodeBitmap(context: Context, url: String?, rotate: Boolean): Bitmap? {
        val size = (150 * context.resources.displayMetrics.density).toInt()
        val bitmap = generate(url, size, size, 1) ?: return null
        if (!rotate) return bitmap
        val matrix = android.graphics.Matrix().apply { postRotate(90f) }
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
    }

    /** A picture of [view] as drawn now; null when it has no size yet. */
    fun capture(view: View?): Bitmap? {
        if (view == null || view.width <= 0 || view.height <= 0) return null
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        return bitmap
    }

    fun generateShareScreenShort(view: View?): Bitmap? = capture(view)

    fun recycle(bitmap: Bitmap?) {
        if (bitmap != null && !bitmap.isRecycled) bitmap.recycle()
    }

    /**
     * The share picture: [content] with [bottom] (the share footer) under it on white, as wide as
     * the wider of the two; either one alone when the other is missing.
     */
    fun compose(context: Context, bottom: Bitmap?, content: Bitmap?): Bitmap? {
        if (content == null) return bottom
        if (bottom == null) return content
        val result = Bitmap.createBitmap(
            maxOf(content.width, bottom.width), content.height + bottom.height, Bitmap.Config.ARGB_8888
        )
        Canvas(result).apply {
            drawColor(Color.WHITE)
            drawBitmap(content, 0f, 0f, null)
            drawBitmap(bottom, 0f, content.height.toFloat(), null)
        }
        return result
    }

    /**
     * The bytes of guide picture [index] of the help pages (drawable "guide_<index>"), or null
     * when the app has no such picture.
     */
    fun getImageBytes(index: Int, context: Context?): ByteArray? {
        val res = context?.resources ?: return null
        val id = res.getIdentifier("guide_$index", "drawable", context.packageName)
        if (id == 0) return null
        return res.openRawResource(id).use { it.readBytes() }
    }

    /** A picture of [view] in [window] as drawn now, handed to [callback] (null without a size). */
    fun captureView(window: android.view.Window?, view: View?, callback: (Bitmap?) -> Unit) {
        callback(capture(view))
    }
}
