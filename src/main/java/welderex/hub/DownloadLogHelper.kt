/*
 * Puts one ImageView in a full-screen dialog with the translucent theme. The dialog's tap-to-close
 * and dismiss hooks are wired at build time, and show builds the dialog on demand if build was
 * never called.
 */
package welderex.hub

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.ViewGroup
import android.widget.ImageView

/**
 * A one-time guide: a picture over the whole screen, dismissed by a tap; [onDismiss] runs after
 * it closes. Call [setImage], then [build], then [show].
 */
class DownloadLogHelper(private val activity: Activity) {

    var onDismiss: Runnable? = null

    private var imageRes = 0
    private var dialog: Dialog? = null

    fun setImage(resId: Int) {
        imageRes = resId
    }

    fun build(): DownloadLogHelper {
        val image = ImageView(activity).apply {
            // A resource id of 0 means no image was set, and the dialog then shows only its
            // backdrop.
            if (imageRes != 0) setImageResource(imageRes)
            scaleType = ImageView.ScaleType.FIT_CENTER
        }
        val d = Dialog(activity, android.R.style.Theme_Translucent_NoTitleBar)
        d.setContentView(image, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        d.window?.setBackgroundDrawable(ColorDrawable(Color.parseColor("#99000000")))
        // A tap anywhere on the full-screen image closes the dialog, and that fires the dismiss
        // listener below.
        image.setOnClickListener { d.dismiss() }
        // onDismiss is read only when the dialog closes, so it may be assigned after build.
        d.setOnDismissListener { onDismiss?.run() }
        dialog = d
        return this
    }

    fun show() {
        // A finishing activity can no longer show a window, so show returns early.
        if (activity.isFinishing) return
        (dialog ?: build().dialog)?.show()
    }
}
