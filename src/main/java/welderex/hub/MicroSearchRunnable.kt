/*
 * Runnable that, when run, shows the market-support dialog with true for the activity's host
 * activity.
 */
package welderex.hub

import cn.telleto.android.digitize.module.home.ui.VideiMicroSearchActivity

class MicroSearchRunnable(private val activity:VideiMicroSearchActivity): Runnable {
    override fun run() {
        DialogHelper2.showMarketSupport(true, activity.hostActivity)
    }
}
