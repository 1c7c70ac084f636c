/*
 * Logs the install result and then toasts the success or failure string on the activity.
 */
package welderex.hub

import android.app.Activity
import android.widget.Toast
import cn.telleto.android.digitize.wys_modern_russian.R
import com.welderex.log.api.WelderexLogApi

/** Shows on [activity] the outcome of installing the offline package [packageName]. */
class InstallResultRunnable(
    private val success: Boolean,
    private val activity: Activity,
    private val packageName: String
) : Runnable {
    override fun run() {
        // Logged at error level whatever the outcome.
        WelderexLogApi.error("InstallResultRunnable", "install $packageName success=$success")
        // A finishing activity gets the log line but no toast.
        if (activity.isFinishing) return
        val message = activity.getString(if (success) R.string.ciku_install_success else R.string.ciku_install_fail)
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show()
    }
}
