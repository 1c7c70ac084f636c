/*
 * Binds the QR code scanner screen: inflate builds the layout and passes it to bind, which wraps
 * the root RelativeLayout, and the constructor looks up the reader, finder, toolbar, light text
 * and flashlight views once for callers to reuse.
 */
package welderex.hub

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import cn.telleto.android.digitize.wys_modern_russian.R
import com.welderex.lib.qrcode.widgets.qrcodereader.view.QRCodeReaderView

/** View binding of activity_qr_code_scan (the QR code scanner screen). */
class ActivityQrCodeScanBinding private constructor(private val rootView: RelativeLayout) : ViewBinding {
    val qrCodeReaderView: QRCodeReaderView = rootView.findViewById(R.id.qr_code_reader_view)
    val viewFinderView: QrViewFinderView = rootView.findViewById(R.id.view_finder_view)
    val layoutToolbar: RelativeLayout = rootView.findViewById(R.id.layout_toolbar)
    val tvTouchLight: TextView = rootView.findViewById(R.id.tv_touch_light)
    val ivFlashlight: ImageView = rootView.findViewById(R.id.iv_flashlight)

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ActivityQrCodeScanBinding {
            // Inflating against the parent without attaching gives the view the parent's layout
            // params; attaching is left to the next line.
            val view = inflater.inflate(R.layout.activity_qr_code_scan, parent, false)
            if (attachToParent) parent?.addView(view)
            return bind(view)
        }

        /**
         * A root that is not a RelativeLayout makes the cast throw ClassCastException.
         */
        @JvmStatic
        fun bind(view: View): ActivityQrCodeScanBinding = ActivityQrCodeScanBinding(view as RelativeLayout)
    }
}
