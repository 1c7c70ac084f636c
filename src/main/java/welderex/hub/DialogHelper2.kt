package welderex.hub

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.appcompat.app.AlertDialog

/** The app's dialogs (only the members callers in the build use so far). */
class DialogHelper2 {
    companion object {
        /**
         * The upgrade dialog: [positive] opens the app's store page, [negative] closes the
         * activity. A [force]d upgrade cannot be dismissed otherwise.
         */
        fun showAppUpgrade(
            activity: Activity,
            force: Boolean,
            title: String?,
            content: String?,
            positive: String?,
            negative: String?
        ): AlertDialog? {
            if (activity.isFinishing) return null
            return AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(content)
                .setCancelable(!force)
                .setPositiveButton(positive) { _, _ ->
                    try {
                        activity.startActivity(
                            Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.packageName))
                        )
                    } catch (e: Exception) {
                        // no store app on the device
                    }
                }
                .setNegativeButton(negative) { _, _ -> activity.finish() }
                .show()
        }
    }
}
