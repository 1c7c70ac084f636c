/*
 * Provides a base for screens whose UI is a Compose tree instead of an inflated layout. onCreate
 * enables edge-to-edge and sets windowMode before super.onCreate. It then calls the subclass's
 * initData and installs a ComposeView that renders ScreenContent. Subclasses supply only those two
 * members; the other hooks are empty. The nested receivers match ReceiverActions constants but
 * their branches do nothing.
 */
package cn.welderex.lib.welderex_lib_common_base.activity

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.SystemBarStyle
import androidx.activity.enableEdgeToEdge
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.ComposeView
import com.welderex.framework.base.AppBaseActivity
import welderex.hub.ReceiverActions

abstract class BaseComposeActivity : AppBaseActivity() {

    /**
     * 初始化页面数据及其他
     */
    abstract override fun initData()

    /**
     * 创建视图
     */
    @Composable
    abstract fun ScreenContent()

    override fun onCreate(savedInstanceState: Bundle?) {
        // Light status-bar style: a light grey scrim in light mode and a transparent scrim in dark
        // mode; this runs before super.onCreate.
        enableEdgeToEdge(
            statusBarStyle = SystemBarStyle.light(
                scrim = Color(0xFFF1F1F1).toArgb(),
                darkScrim = Color.Transparent.toArgb()
            )
        )
        // Assigned before super.onCreate, so the value is in place for whatever the base class
        // does while creating the activity.
        windowMode = 3
        super.onCreate(savedInstanceState)

        // Runs before the content is set, so the first composition of ScreenContent sees whatever
        // state initData prepared.
        initData()

        // The ComposeView becomes the whole content view, so nothing from getLayoutId is used
        // here.
        setContentView(ComposeView(this).apply {
            setContent {
                ScreenContent()
            }
        })
    }

    override fun getContentFlag(): Int {
        return 0
    }

    override fun onAfterInitViews() {

    }

    override fun onAfterInit() {

    }

    override fun onDestroy() {
        super.onDestroy()
    }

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
