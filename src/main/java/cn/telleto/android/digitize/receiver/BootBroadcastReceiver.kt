package cn.telleto.android.digitize.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

/** Base of the app's broadcast receivers; by itself it ignores what it hears. */
open class BootBroadcastReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent) {
    }
}
