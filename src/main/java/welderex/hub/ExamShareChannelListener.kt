/*
 * When a share channel is picked, builds share data from that channel and the activity's default
 * selection. It draws the data as a QR code in the result card, then captures the card for sharing
 * through ShareCaptureCallback. Any exception along the way is logged with the activity's tag
 * instead of being thrown.
 */
package welderex.hub

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import cn.telleto.android.digitize.module.lesson.popup.ShareChannelBottomDialog
import cn.telleto.android.digitize.module.lesson.ui.ExamResultShareActivity
import cn.telleto.android.digitize.wys_modern_russian.R
import com.google.android.material.card.MaterialCardView
import com.welderex.log.api.WelderexLogApi

class ExamShareChannelListener(private val activity: ExamResultShareActivity) : ShareChannelBottomDialog.OnChannelSelectedListener {

    override fun onChannelSelected(channel: String) {
        try {
            val data = ShareLinkBuilder.build("", channel, activity.defaultSelection)
            val path = AudioStore.getRootPath() + "share_picture.png"
            //生成二维码
            AudioStore.prepareFile(path)
            activity.shareBitmap = QrCodeGenerator.createQrCode(data, 140, 140, 4)
            activity.findViewById<ImageView>(R.id.iv_review_QR)?.setImageBitmap(activity.shareBitmap)
            // The QR block is made visible before the capture starts, so that it is part of the
            // card image that gets shared.
            activity.findViewById<LinearLayout>(R.id.ll_review_result_qr).visibility = View.VISIBLE
            QrCodeGenerator.captureView(activity.window, activity.findViewById<MaterialCardView>(R.id.cv_share_content), ShareCaptureCallback(activity, channel))
        } catch (e: Exception) {
            WelderexLogApi.exception(activity.logTag(), e)
        }
    }

}
