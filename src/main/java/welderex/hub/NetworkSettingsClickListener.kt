package welderex.hub

import android.content.Context
import android.content.Intent
import android.provider.Settings
import android.view.View

/** The network-error dialog's commit button: opens the system's network settings. */
class NetworkSettingsClickListener(private val context: Context, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        val intent = Intent(Settings.ACTION_WIRELESS_SETTINGS).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }
}
