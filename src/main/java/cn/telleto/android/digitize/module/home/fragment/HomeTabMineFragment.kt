package cn.telleto.android.digitize.module.home.fragment

import android.content.DialogInterface
import android.content.Intent
import android.view.View
import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.module.base.BaseActivity
import cn.telleto.android.digitize.module.base.fragment.BaseFragment
import cn.telleto.android.digitize.module.home.ui.MainActivity
import cn.telleto.android.digitize.module.home.ui.MainPadActivity
import cn.telleto.android.digitize.module.set.ui.SettingActivity
import cn.telleto.android.digitize.wys_modern_russian.R
import com.welderex.framework.api.WelderexAppAccountApi
import com.welderex.framework.api.WelderexAppAuthApi
import com.welderex.framework.api.WelderexAppMarketApi
import com.welderex.framework.api.WelderexAppStringApi
import com.welderex.framework.api.WelderexAppUiApi
import com.welderex.framework.base.AppBaseActivity
import com.welderex.log.api.WelderexLogApi
import com.welderex.policy.api.WelderexUserPolicyApi
import welderex.hub.showShareImage
import welderex.hub.ClipboardHelper
import welderex.hub.DeviceUtils
import welderex.hub.EmptyDialogCallback
import welderex.hub.LoginCoroutine
import welderex.hub.PreferenceSetting
import welderex.hub.ResumeRefreshCoroutine
import kotlinx.android.synthetic.main.fragment_tab_mine.*
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class HomeTabMineFragment : BaseFragment(), View.OnClickListener {
    /**
     * The delegate reads and writes the preference on each access, so an assignment to this
     * property persists the app type.
     */
    private var appTypeDtype by PreferenceSetting("095", 8215)
    fun getAppType() = appTypeDtype

    override fun updateSwitchVisibility() {
        // The row is hidden only when all three conditions hold: the user is logged in, the stored
        // type is 8215, and authorization for "2051072" is false. For example, a logged-out user
        // with type 8215 still sees the row, and tapping it leads to the login prompt.
        if (WelderexAppAccountApi.isLogin() && getAppType() == 8215 && !WelderexAppAuthApi.isAuthorize("2051072", false)) {
            tv_switch.visibility = View.GONE
        } else {
            tv_switch.visibility = View.VISIBLE
        }
    }

    override fun setupLoginCallback() {
        (activity as? BaseActivity)?.let {
            launch(Dispatchers.IO) {
                LoginCoroutine(it, fragment = this@HomeTabMineFragment)
            }
        }
        (activity as AppBaseActivity).addLoginStateListener {
            updateSwitchVisibility()
        }
    }

    override fun getLayoutId() = R.layout.fragment_tab_mine

    override fun initViews() {
        tv_share_to_other.setOnClickListener(this)
        tv_grade.setOnClickListener(this)
        tv_setting.setOnClickListener(this)
        tv_feedback.setOnClickListener(this)
        tv_about.setOnClickListener(this)
        copyright.setOnClickListener(this)
        tv_switch.setOnClickListener(this)
        // The label depends on the current type: 8012 gives change_app_v6, and any other value
        // gives change_app_v5.
        tv_switch.text = WelderexAppStringApi.text2Html(getString(if (getAppType() == 8012) R.string.change_app_v6 else R.string.change_app_v5))
        updateSwitchVisibility()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tv_share_to_other -> {
                ClipboardHelper.showShareImage(activity, R.drawable.bg_share)
            }
            R.id.tv_feedback -> {
                activity?.let { WelderexUserPolicyApi.showUserHelpAndFeedbackPage(it, "8012") }
            }
            R.id.tv_setting -> {
                startActivity(Intent(context, SettingActivity::class.java))
            }
            R.id.tv_about, R.id.copyright -> {
                WelderexUserPolicyApi.showAppAboutPage(activity)
            }
            R.id.tv_grade -> {
                WelderexAppMarketApi.openMarket()
            }
            // If logged out, a login prompt is shown. If the type is 8215 and authorized, the type
            // is stored as 8012 and the app restarts. If the type is 8215 and not authorized, an
            // info dialog appears and nothing is stored. Any other type is stored as 8215 and the
            // app restarts.
            R.id.tv_switch -> {
                if (WelderexAppAccountApi.isLogin()) {
                    val isAuthorizeV5 = WelderexAppAuthApi.isAuthorize("2051072", false)
                    if (getAppType() == 8215) {
                        if (isAuthorizeV5) {
                            // The new type is written before the activity is started, so any later
                            // read of the preference returns 8012.
                            appTypeDtype = 8012
                            Intent(context, MainActivity::class.java).apply {
                                putExtra("extra_restart", true)
                                val app = BaseApplication.application
                                val activity = requireActivity()
                                // A failure to start the activity is logged, not thrown.
                                // finishActivity below still runs either way.
                                try {
                                    val getAppType by PreferenceSetting("095", 8215)
                                    if (app.isLargeScreen() && getAppType == 8215) {
                                        setClass(app, MainPadActivity::class.java)
                                    }
                                    activity.startActivity(this)
                                } catch (e: Exception) {
                                    WelderexLogApi.exception(app.tag, e)
                                }
                            }
                            finishActivity()
                        } else {
                            WelderexAppUiApi.showNativeCommonDialog(context, "", getString(R.string.switch_to_v5_hint1), getString(R.string.i_know), EmptyDialogCallback())
                        }
                    } else {
                        appTypeDtype = 8215
                        // The restart extra goes to the main screen, which is the pad or phone
                        // version depending on the device check.
                        startActivity(Intent(context, if (DeviceUtils.isPadDevice(BaseApplication)) MainPadActivity::class.java else MainActivity::class.java).apply {
                            putExtra("extra_restart", true)
                        })
                        finishActivity()
                    }
                } else {
                    // The positive button dismisses the dialog and starts login. Any other button
                    // only dismisses it.
                    ClipboardHelper.showCommonDialog(context, null, getString(R.string.switch_to_v5_hint3), getString(R.string.sign_on_now)) { dialog, which ->
                        dialog?.dismiss()
                        if (which == DialogInterface.BUTTON_POSITIVE) {
                            BaseApplication.applicationHolder.startLogin(activity)
                        }
                    }
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // A new refresh coroutine is launched on every resume, not only the first one.
        launch {
            ResumeRefreshCoroutine(fragment = this@HomeTabMineFragment)
        }
    }
}
