/*
 * Hosts a Compose screen for choosing a user level, driven by a ReviewViewModel, and decides where
 * to go once the user is done. The composable first makes the content draw behind the system bars
 * and sets a transparent navigation bar on whichever window hosts the view. The callbacks of
 * UserLevelContent start a level sync on the view model's scope and then leave the screen through
 * navigateAfterLevel or show a completion dialog. The "extra_from" intent value is used only to
 * choose between opening a main screen and just closing.
 */
package cn.telleto.android.digitize.module.home.ui

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.view.View
import android.view.ViewParent
import android.view.Window
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.window.DialogWindowProvider
import androidx.core.view.WindowCompat
import androidx.lifecycle.viewModelScope
import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.base.ui.BaseVMComposeActivity
import cn.telleto.android.digitize.widgets.dialog.UserLevelCompleteDialog
import cn.telleto.android.digitize.wys_modern_russian.R
import welderex.hub.AnalyticsTracker
import welderex.hub.DeviceUtils
import welderex.hub.PreferenceSetting
import welderex.hub.ReviewViewModel
import welderex.hub.ScrimColors
import welderex.hub.SystemBarAppearance
import welderex.hub.UserLevelContent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class UserLevelActivity : BaseVMComposeActivity<ReviewViewModel>() {

    /**
     * Stored setting that navigateAfterLevel compares with 8215, together with the tablet check,
     * to pick the tablet main screen.
     */
    private var appTypeDtype by PreferenceSetting("095", 8215)

    @Composable
    override fun setComposeContent() {
        // Content is laid out edge to edge, so the transparent navigation bar set below shows what
        // is drawn beneath it.
        WindowCompat.setDecorFitsSystemWindows(window, false)

        val overlayColor = ScrimColors.overlayFunction
        // Window hosting this view: a dialog's window, else the window of the enclosing activity
        val parent: ViewParent? = LocalView.current.parent
        var hostWindow: Window? = (parent as? DialogWindowProvider)?.window
        if (hostWindow == null) {
            var context: Context = LocalView.current.context
            // Unwraps ContextWrapper layers until an Activity is found; if a context that is not a
            // wrapper is reached first, the loop stops and hostWindow stays null.
            while (true) {
                if (context is Activity) {
                    hostWindow = context.window
                    break
                }
                if (context !is ContextWrapper) {
                    break
                }
                context = context.baseContext
            }
        }
        val view: View = LocalView.current
        // Keyed on the view and the window, so a new SystemBarAppearance is built only when either
        // one changes, not on every recomposition.
        val systemBarAppearance = remember(view, hostWindow) {
            SystemBarAppearance(hostWindow, view)
        }
        // SideEffect runs after each successful composition, so the navigation bar style is
        // applied again whenever this content recomposes.
        SideEffect {
            systemBarAppearance.setNavigationBarStyle(
                color = Color.Transparent,
                enforceContrast = true,
                lightIcons = true,
                transformColorForLightContent = overlayColor,
            )
        }
        // A value of 1 makes the back and confirm actions open a main screen; any other value,
        // including the default 0 when the extra is missing, only closes the page.
        val from = intent.getIntExtra("extra_from", 0)
        UserLevelContent(
            from = from,
            viewModel = viewModel,
            modifier = Modifier,
            onBack = { navigateAfterLevel(from == 1) },
            onConfirmExample = {
                viewModel.viewModelScope.launch(Dispatchers.IO) {
                    // The sync is launched on the IO dispatcher and is not awaited, so navigation
                    // below begins before it finishes.
                    syncUserLevel(viewModel)
                }
                navigateAfterLevel(from == 1)
                AnalyticsTracker.tracker.trackEvent("app_012")
            },
            onShowToast = { showToast(getString(R.string.study_target_full_hint)) },
            onFree = {
                viewModel.viewModelScope.launch(Dispatchers.IO) {
                    syncUserLevel(viewModel)
                }
                val dialog = UserLevelCompleteDialog(UserLevelToggleAction(this,from))
                dialog.show(supportFragmentManager, "userLevelCompleteDialog")
            },
        )
    }

    /**
     * When v is true, for example on a tablet with appTypeDtype equal to 8215, MainPadActivity is
     * started before closing; on a phone, or with any other setting value, MainActivity is started
     * instead.
     */
    internal fun navigateAfterLevel(v: Boolean) {
        if (v) {
            val intent = if (DeviceUtils.isPad(BaseApplication.instance)
                && appTypeDtype == 8215) {
                Intent(this, MainPadActivity::class.java)
            } else {
                Intent(this, MainActivity::class.java)
            }
            startActivity(intent)
            closePage()
        } else {
            closePage()
        }
    }

    override fun initListeners() {}

    override fun observeData() {}

    /**
     * Loading starts in the view model's scope, so it is tied to the view model rather than to
     * this composition.
     */
    override fun loadData() {
        viewModel.viewModelScope.launch {
            loadUserLevel(viewModel)
        }
    }
}
