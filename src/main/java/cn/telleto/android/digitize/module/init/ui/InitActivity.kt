package cn.telleto.android.digitize.module.init.ui

import android.content.Intent
import androidx.lifecycle.lifecycleScope
import cn.telleto.android.digitize.module.home.ui.MainActivity
import cn.telleto.android.digitize.module.home.ui.MainPadActivity
import cn.telleto.android.digitize.wys_modern_russian.R
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.base.AppBaseActivity
import com.welderex.log.api.WelderexLogApi
import com.welderex.policy.ui.UserPolicyAgreeDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import welderex.hub.DatabaseProvider
import welderex.hub.DeviceUtils
import welderex.hub.PreferenceSetting

/**
 * The launcher: shows [InitLoadingFragment] while the local database opens, then, until the user
 * has agreed, the privacy policy ([UserPolicyAgreeDialog]; agreeing lets the app talk to its
 * server), then on a first run the image guide (skipped when it has no pages), which calls [startNextPage] to go on to [UserInfoCollectActivity]; later runs go
 * straight to the main screen.
 */
class InitActivity : AppBaseActivity() {

    /** Set once the first-run guide has been passed. */
    private var guideShown by PreferenceSetting("init_guide_shown", false)

    private val loadingFragment = InitLoadingFragment()

    override fun getLayoutId(): Int = R.layout.activity_init

    override fun initView() {
        supportFragmentManager.beginTransaction()
            .replace(R.id.fragment_container, loadingFragment)
            .commitNow()
    }

    override fun initData() {
        lifecycleScope.launch {
            loadingFragment.progress.set(0)
            withContext(Dispatchers.IO) {
                // opening a new database file creates its tables
                runCatching { DatabaseProvider.openDatabase(false) }
                    .onFailure { WelderexLogApi.error(logTag, it.message) }
            }
            loadingFragment.progress.set(100)
            if (WelderexAppEnvApi.isAgreeWelderexProtocol) showGuide() else showPolicy()
        }
    }

    private fun showPolicy() {
        val dialog = supportFragmentManager.findFragmentByTag(UserPolicyAgreeDialog.TAG) as? UserPolicyAgreeDialog
            ?: UserPolicyAgreeDialog().also { it.show(supportFragmentManager, UserPolicyAgreeDialog.TAG) }
        dialog.listener = object : UserPolicyAgreeDialog.OnAgreeListener {
            override fun onAgreeClick() {
                WelderexAppEnvApi.isAgreeWelderexProtocol = true
                dialog.dismissAllowingStateLoss()
                showGuide()
            }
        }
    }

    private fun showGuide() {
        if (guideShown) {
            startNextPage()
        } else {
            val guide = InitImageGuideFragment()
            supportFragmentManager.beginTransaction()
                .replace(R.id.fragment_container, guide)
                .commitNow()
            // a guide without pages has nothing to tap on: go on at once
            if (guide.pagerAdapter?.count == 0) startNextPage()
        }
    }

    /** Leaves the start screens: the role questions on a first run, the main screen after. */
    fun startNextPage() {
        if (isFinishing) return
        val firstRun = !guideShown
        guideShown = true
        startActivity(
            Intent(
                this,
                when {
                    firstRun -> UserInfoCollectActivity::class.java
                    DeviceUtils.isPad(this) -> MainPadActivity::class.java
                    else -> MainActivity::class.java
                }
            ).putExtras(intent) // a launcher shortcut's extra_auto_page: the main screen opens its page
        )
        finish()
    }
}
