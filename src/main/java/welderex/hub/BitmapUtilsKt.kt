/*
 * Loads, decodes and transforms bitmaps and derives colors from them. Loading from a path reads
 * the image bounds first, then decodes at a reduced density if the full image would be too large.
 * It then passes the result through the tokenizer's adjustment. Each helper catches its own
 * failures and returns null, 0 or the input instead of throwing. The exception is dominantColor,
 * which keeps no such guard.
 */
package welderex.hub

import android.content.ContentResolver
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.ImageDecoder
import android.graphics.Matrix
import android.net.Uri
import android.os.Build
import android.util.Log

import java.io.IOException

import kotlin.math.sqrt

fun Context.loadBitmapFromPath(path: String):Bitmap? {
    var bmp: Bitmap? = null
    try {
        var bmOptions = BitmapFactory.Options().apply {
            //Get the dimensions of the image
            inJustDecodeBounds = true
        }

        // With inJustDecodeBounds set, this call only fills outWidth and outHeight and returns no
        // pixels.
        BitmapFactory.decodeFile(path,bmOptions)
        val imgWidth = bmOptions.outWidth
        val imgHeight = bmOptions.outHeight

        //Determine how much to scale down the image
        val size = imgWidth * imgHeight * 4

        //Decode the image file into a Bitmap, scaled down when it is too large
        bmOptions = bmOptions.apply {
            inJustDecodeBounds = false
            // The threshold is compared with width × height × 4 bytes. Scaling both sides by
            // sqrt(limit / size) brings the pixel bytes near the limit. For example, an 8000×4000
            // image gives 128,000,000 bytes, a factor of about 0.724, and a target density of 5792
            // against 8000.
            if (size> 6.7108864E7f) {
                inDensity = imgWidth
                inTargetDensity = ((sqrt(6.7108864E7f/size.toFloat())) * imgWidth).toInt().coerceAtLeast(0)
                inScaled = true
            }
        }

        //from max texture size to scale
        val decoded: Bitmap = BitmapFactory.decodeFile(path,bmOptions)
        bmp = PinyinTokenizer.adjustBitmap(decoded,path)
    }catch (e:Exception){
        // Any decode or adjustment exception is only logged, so the function returns null.
        Log.e(this::class.java.name,"${e.message}")

    }
    return bmp
}

fun Context.decodeBitmapFromUri(uri: Uri): Bitmap? {
    // Uses ImageDecoder only on API 28+ and for content or file URIs; every other case returns
    // null.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P &&(uri.scheme == ContentResolver.SCHEME_CONTENT ||uri.scheme == ContentResolver.SCHEME_FILE)) {
        try {
            val source = ImageDecoder.createSource(contentResolver, uri)
            return ImageDecoder.decodeBitmap(source,HeaderListener())
        } catch (e: IOException) {
            Log.e(this::class.java.name, e.message.toString())
        }
    }
    return null
}
fun Int.getContrastingTextColor(): Int {
    val r = Color.red(this)
    val g = Color.green(this)
    val b = Color.blue(this)
    // Weighted brightness: pure red (255,0,0) gives about 76, below 128, so white text is chosen.
    val brightness = (0.299 * r) + (0.587 * g) + (0.114 * b)
    return if (brightness < 128) Color.parseColor("#FFFFFF") else Color.parseColor("#343434")
}

fun Bitmap.dominantColor(): Int {
    val colorMap = mutableMapOf<Int, Int>()

    val w: Int = this.width
    val h: Int = this.height

    // Samples about a 10×10 grid; a 100×50 bitmap steps by 10 and 5, reading 100 pixels.
    val cx = w / 10
    val cy = h / 10

    for (x in 0 until w step cx) {
        for (y in 0 until h step cy) {
            val pixel = this.getPixel(x, y)
            if (Color.alpha(pixel) >= 255) {
                // Below API 24 nothing is counted, so the result is 0.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
                    colorMap[pixel] = colorMap.getOrDefault(pixel,0)+1
                }
            }
        }
    }
    val dominantColorEntry = colorMap.maxByOrNull { it.value }
    // Returns 0 when no fully opaque pixel was sampled.
    return dominantColorEntry?.key ?: 0
}

fun Bitmap?.rotateBitmap90(): Bitmap? {
    if (this!= null){
        val matrix = Matrix()
        matrix.setRotate(90f,this.width.toFloat()/2f,this.height.toFloat()/2f)
        try {
            val rotatedBitmap = Bitmap.createBitmap(this,0,0,width,height,matrix,true)
            // The source is recycled only when a new bitmap was made; on OutOfMemoryError the
            // unrotated input is returned.
            if (this!= rotatedBitmap){
            this.recycle()

            }
            return rotatedBitmap
        }catch (e:OutOfMemoryError){

        }
    }
    return this
}

/**
 * Mixes the hash by multiplying, rotating left 15 bits and multiplying again, so differences in
 * low bits spread to high bits; null hashes to 0 and stays 0.
 */
internal fun Any?.spreadHash(): Int {
    val multiplier = this.hashCode() * (0xcc9e2d51L).toInt()
    val rotationBits = 15
    return multiplier.rotateLeft(rotationBits) * (0x1b873593L).toInt()
}
