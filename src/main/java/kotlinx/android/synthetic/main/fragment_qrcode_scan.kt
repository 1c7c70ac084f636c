// Views of layout fragment_qrcode_scan, as the retired kotlin-android-extensions plugin exposed them: only the
// names the app's files use.
package kotlinx.android.synthetic.main.fragment_qrcode_scan

import com.welderex.lib.qrcode.widgets.qrcodereader.view.QRCodeReaderView
import welderex.hub.QrViewFinderView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import cn.telleto.android.digitize.wys_modern_russian.R

/**
 * These getters resolve views in the fragment's own tree through requireView(), so they fail with
 * IllegalStateException before the view exists or after it is destroyed.
 */
val Fragment.iv_back: ImageView get() = requireView().findViewById<ImageView>(R.id.iv_back)
val Fragment.iv_flashlight: ImageView get() = requireView().findViewById<ImageView>(R.id.iv_flashlight)
val Fragment.iv_help: ImageView get() = requireView().findViewById<ImageView>(R.id.iv_help)
val Fragment.ll_history_all: LinearLayout get() = requireView().findViewById<LinearLayout>(R.id.ll_history_all)
/**
 * QrViewFinderView and QRCodeReaderView come from the two imported library packages. Each cast is
 * checked when the getter runs, so the layout must use exactly those classes or subclasses of
 * them.
 */
val Fragment.qr_covor_view: QrViewFinderView get() = requireView().findViewById<QrViewFinderView>(R.id.qr_covor_view)
val Fragment.qrcode_view: QRCodeReaderView get() = requireView().findViewById<QRCodeReaderView>(R.id.qrcode_view)
val Fragment.tv_history_last: TextView get() = requireView().findViewById<TextView>(R.id.tv_history_last)
val Fragment.tv_touch_light: TextView get() = requireView().findViewById<TextView>(R.id.tv_touch_light)
