/*
 * Provides a base activity that adds nothing beyond AppBaseActivity except two nested
 * BroadcastReceiver classes. They match intent actions against ReceiverActions constants, but
 * every branch is empty, so receiving them has no effect. Nothing in this class registers them.
 */
package cn.welderex.lib.welderex_lib_common_base.activity

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.welderex.framework.base.AppBaseActivity
import welderex.hub.ReceiverActions

abstract class BaseCommonObserverActivity : AppBaseActivity() {

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * As a nested, not inner, class it holds no reference to the enclosing activity.
     */
    class FavoriteDataChangeReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            intent?.let {
                when (it.action) {
                    ReceiverActions.favoriteReceiverAction -> {
                    }
                }
            }
        }
    }

    class CommonDataSyncCompleteReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            intent?.let {
                when (it.action) {
                    ReceiverActions.syncStartReceiverAction -> {

                    }

                    ReceiverActions.syncCommonReceiverAction -> {

                    }
                }
            }
        }
    }
}
