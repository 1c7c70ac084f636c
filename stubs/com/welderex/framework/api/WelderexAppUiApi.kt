// Stand-in for the maker's SDK class com.welderex.framework.api.WelderexAppUiApi (not served by
// any registry): toasts, snackbars, dialogs, fragment transactions, image loading (resource, file
// and network images decoded with BitmapFactory) and screen facts, on the platform and AndroidX.
package com.welderex.framework.api

import android.app.Activity
import android.content.ContentValues
import android.content.Context
import android.content.DialogInterface
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.PorterDuff
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import android.util.DisplayMetrics
import android.util.Log
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.google.android.material.snackbar.Snackbar
import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.Executors

class WelderexAppUiApi {
    companion object {
        private const val TAG = "WelderexAppUiApi"
        private val mainHandler by lazy { Handler(Looper.getMainLooper()) }
        private val imageExecutor by lazy { Executors.newFixedThreadPool(2) }

        private val context: Context get() = AppContextHolder.context

        private fun onMain(block: () -> Unit) {
            if (Looper.myLooper() == Looper.getMainLooper()) block() else mainHandler.post(block)
        }

        // region messages and dialogs

        fun showToast(resId: Int) {
            onMain { Toast.makeText(context, resId, Toast.LENGTH_SHORT).show() }
        }

        fun showToast(message: CharSequence?) {
            if (message.isNullOrEmpty()) return
            onMain { Toast.makeText(context, message, Toast.LENGTH_SHORT).show() }
        }

        fun showSnackbar(window: Window?, message: String?) {
            if (window == null || message.isNullOrEmpty()) return
            onMain {
                val root = window.decorView.findViewById<View>(android.R.id.content) ?: window.decorView
                Snackbar.make(root, message, Snackbar.LENGTH_SHORT).show()
            }
        }

        /** A one-button dialog; [onPurchase] runs when the button is pressed. */
        fun showNativeCommonDialog(
            context: Context?,
            title: String?,
            desc: String?,
            okText: String?,
            onPurchase: (DialogInterface?, Int) -> Unit
        ) {
            if (context == null) return
            onMain {
                val builder = AlertDialog.Builder(context)
                if (!title.isNullOrEmpty()) builder.setTitle(title)
                builder.setMessage(desc)
                builder.setPositiveButton(okText) { dialog, which -> onPurchase(dialog, which) }
                builder.show()
            }
        }

        /** Opens the login page (the one the app's Application opens). */
        fun navigateToLogin(activity: Activity) {
            WelderexAppAccountApi.goToLoginPage(activity, activity.javaClass.simpleName)
        }

        // endregion

        // region resources and screen

        fun dip2px(dp: Float): Int =
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.resources.displayMetrics).toInt()

        fun getCompatColor(colorResId: Int): Int = ContextCompat.getColor(context, colorResId)

        fun setTint(imageView: ImageView?, color: Int) {
            imageView ?: return
            imageView.setColorFilter(color, PorterDuff.Mode.SRC_IN)
        }

        private fun realMetrics(context: Context): DisplayMetrics {
            val metrics = DisplayMetrics()
            val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager?
            @Suppress("DEPRECATION")
            wm?.defaultDisplay?.getRealMetrics(metrics) ?: metrics.setTo(context.resources.displayMetrics)
            return metrics
        }

        /** Screen height in pixels; [includeDecor] counts the system bars too. */
        fun getScreenHeight(context: Context, includeDecor: Boolean): Int =
            if (includeDecor) realMetrics(context).heightPixels else context.resources.displayMetrics.heightPixels

        fun getScreenWidth(context: Context, includeDecor: Boolean): Int =
            if (includeDecor) realMetrics(context).widthPixels else context.resources.displayMetrics.widthPixels

        fun isScreenLandscape(): Boolean =
            context.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE

        fun isWearDevice(): Boolean =
            (context.resources.configuration.uiMode and Configuration.UI_MODE_TYPE_MASK) == Configuration.UI_MODE_TYPE_WATCH

        /** "phone", "tablet" or "watch", from the configuration. */
        fun getDeviceType(): String = when {
            isWearDevice() -> "watch"
            context.resources.configuration.smallestScreenWidthDp >= 600 -> "tablet"
            else -> "phone"
        }

        val deviceType: String
            @JvmName("deviceTypeValue") get() = getDeviceType()

        fun setNavigationBarColor(activity: Activity, color: Int) {
            activity.window?.navigationBarColor = color
        }

        // endregion

        // region fragments

        fun addFragment(fragmentManager: FragmentManager, containerId: Int, fragment: Fragment?, tag: String?) {
            fragment ?: return
            if (fragment.isAdded) return
            fragmentManager.beginTransaction().add(containerId, fragment, tag).commitAllowingStateLoss()
        }

        fun replaceFragment(fragmentManager: FragmentManager, containerId: Int, fragment: Fragment?, tag: String?) {
            fragment ?: return
            fragmentManager.beginTransaction().replace(containerId, fragment, tag).commitAllowingStateLoss()
        }

        /**
         * Shows [fragment] in [container]: the fragments already there are hidden, and the fragment
         * is added unless it is already added.
         */
        fun switchFragment(
            fragmentManager: FragmentManager,
            container: ViewGroup?,
            fragment: Fragment?,
            tag: String?,
            addToBackStack: Boolean,
            args: android.os.Bundle?,
            commitNow: Boolean
        ) {
            if (container == null || fragment == null) return
            if (args != null) fragment.arguments = args
            val transaction = fragmentManager.beginTransaction()
            fragmentManager.fragments
                .filter { it !== fragment && it.id == container.id && it.isVisible }
                .forEach { transaction.hide(it) }
            if (fragment.isAdded) transaction.show(fragment) else transaction.add(container.id, fragment, tag)
            if (addToBackStack) transaction.addToBackStack(tag)
            if (commitNow && !addToBackStack) transaction.commitNowAllowingStateLoss() else transaction.commitAllowingStateLoss()
        }

        fun getCurrentFragment(activity: FragmentActivity, containerId: Int): Fragment? =
            activity.supportFragmentManager.findFragmentById(containerId)

        fun getCurrentFragment(fragment: Fragment, containerId: Int): Fragment? =
            fragment.childFragmentManager.findFragmentById(containerId)

        // endregion

        // region images

        private fun setBitmap(imageView: ImageView, bitmap: Bitmap, isCircle: Boolean) {
            if (isCircle) {
                val drawable = RoundedBitmapDrawableFactory.create(imageView.resources, bitmap)
                drawable.isCircular = true
                imageView.setImageDrawable(drawable)
            } else {
                imageView.setImageBitmap(bitmap)
            }
        }

        private fun setPlaceholder(imageView: ImageView, placeholder: Int) {
            if (placeholder != 0) imageView.setImageResource(placeholder)
        }

        /** Shows [placeholder], then the image at [url] once it has downloaded. */
        fun loadNetImage(imageView: ImageView?, url: String?, placeholder: Int, isCircle: Boolean = false) {
            imageView ?: return
            setPlaceholder(imageView, placeholder)
            imageView.tag = url
            if (url.isNullOrEmpty() || !(url.startsWith("http://") || url.startsWith("https://"))) return
            imageExecutor.execute {
                val bitmap = try {
                    val connection = URL(url).openConnection() as HttpURLConnection
                    connection.connectTimeout = 10_000
                    connection.readTimeout = 10_000
                    try {
                        connection.inputStream.use { BitmapFactory.decodeStream(it) }
                    } finally {
                        connection.disconnect()
                    }
                } catch (e: Exception) {
                    Log.w(TAG, "loadNetImage() url=$url failed: $e")
                    null
                }
                if (bitmap != null) {
                    mainHandler.post { if (imageView.tag == url) setBitmap(imageView, bitmap, isCircle) }
                }
            }
        }

        fun loadFileImage(imageView: ImageView?, path: String?, placeholder: Int, isCircle: Boolean = false) {
            imageView ?: return
            val bitmap = if (path.isNullOrEmpty() || !File(path).exists()) null else BitmapFactory.decodeFile(path)
            if (bitmap != null) setBitmap(imageView, bitmap, isCircle) else setPlaceholder(imageView, placeholder)
        }

        fun loadResImage(imageView: ImageView?, resId: Int) {
            imageView?.setImageResource(resId)
        }

        /**
         * Shows the resource [resId]; [isCircle] crops it to a circle. Animated images show their
         * first frame; [cornerRadius] and [skipMemoryCache] need no work here.
         */
        fun loadResImage(
            imageView: ImageView?,
            resId: Int,
            isCircle: Boolean,
            isGif: Boolean,
            cornerRadius: Int,
            skipMemoryCache: Boolean
        ) {
            imageView ?: return
            val bitmap = if (isCircle) BitmapFactory.decodeResource(imageView.resources, resId) else null
            if (bitmap != null) setBitmap(imageView, bitmap, true) else imageView.setImageResource(resId)
        }

        /** The view drawn into a bitmap of its size, or null when it has no size yet. */
        fun getViewScreenShot(view: View?): Bitmap? {
            if (view == null || view.width <= 0 || view.height <= 0) return null
            val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)
            canvas.drawColor(Color.WHITE)
            view.draw(canvas)
            return bitmap
        }

        /** [top] above [bottom] in one bitmap as wide as the wider of the two. */
        fun stitchingAnyBitmap(top: Bitmap, bottom: Bitmap): Bitmap {
            val result = Bitmap.createBitmap(
                maxOf(top.width, bottom.width), top.height + bottom.height, Bitmap.Config.ARGB_8888
            )
            val canvas = Canvas(result)
            canvas.drawColor(Color.WHITE)
            canvas.drawBitmap(top, 0f, 0f, null)
            canvas.drawBitmap(bottom, 0f, top.height.toFloat(), null)
            return result
        }

        fun recycleBitmap(bitmap: Bitmap?) {
            if (bitmap != null && !bitmap.isRecycled) bitmap.recycle()
        }

        /** Writes [bitmap] as a PNG into the media store's pictures; true when written. */
        fun saveImageToGallery(bitmap: Bitmap?): Boolean {
            bitmap ?: return false
            return try {
                val values = ContentValues().apply {
                    put(MediaStore.Images.Media.DISPLAY_NAME, "IMG_${System.currentTimeMillis()}.png")
                    put(MediaStore.Images.Media.MIME_TYPE, "image/png")
                }
                val resolver = context.contentResolver
                val uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values) ?: return false
                resolver.openOutputStream(uri)?.use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) } ?: false
            } catch (e: Exception) {
                Log.w(TAG, "saveImageToGallery() failed: $e")
                false
            }
        }

        // endregion
    }
}
