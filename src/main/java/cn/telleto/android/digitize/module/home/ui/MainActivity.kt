/*
 * Runs the app's home screen. It picks the home fragment from a stored app-type preference,
 * registers this activity's callbacks with the paywall, lesson, share and OCR modules, starts the
 * pay and server-data services, and relaunches itself when sync or server checks ask for it.
 * initView runs setupLoginCallbacks to register the observers and global callbacks, opening any
 * requested auto page once. initData starts the services, then shows the V6 or V5 fragment.
 * onResume refreshes server data on every return. The appTypeDtype preference, the restarting flag
 * and the intent extras are the state shared by the relaunch path, the fragment choice and
 * onDestroy.
 */
package cn.telleto.android.digitize.module.home.ui

import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout

import androidx.core.view.WindowCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider

import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.module.base.BaseActivity
import cn.telleto.android.digitize.module.dict.ui.WordSearchActivity
import cn.telleto.android.digitize.module.dict.ui.WordSearchV5Activity
import cn.telleto.android.digitize.module.home.vm.HomeModelViewModel
import cn.telleto.android.digitize.module.lesson.ui.UserReviewIndexActivity
import cn.telleto.android.digitize.repo.database.api.DBReviewApi
import cn.telleto.android.digitize.repo.database.api.DatabaseApi
import cn.telleto.android.digitize.repo.init.RepoInit
import cn.telleto.android.digitize.widgets.dialog.DialogOldUserBenefits
import cn.telleto.android.digitize.wys_modern_russian.R

import com.welderex.account.api.WelderexAccountModuleApi
import com.welderex.framework.api.WelderexAppAccountApi
import com.welderex.framework.api.WelderexAppAuthApi
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.api.WelderexAppKeyboardApi
import com.welderex.framework.api.WelderexAppRequestApi
import com.welderex.framework.api.WelderexAppThreadApi
import com.welderex.framework.base.AppBaseActivity
import com.welderex.framework.base.AppBaseApplication
import com.welderex.lib.ocr.api.WelderexOcrPpModule
import com.welderex.lib.ocr.bean.TranslationRequestType
import com.welderex.log.api.WelderexLogApi
import com.welderex.pay.api.WelderexAppPayApi

import welderex.hub.AppViewModelFactory
import welderex.hub.DialogHelper2
import welderex.hub.DimenUtils
import welderex.hub.DownloadProgressRunnable
import welderex.hub.Event
import welderex.hub.EventTracker
import welderex.hub.LexiconDownloadManager
import welderex.hub.ModuleThemeProvider
import welderex.hub.OcrPhotoListenerImpl
import welderex.hub.PermissionHelper
import welderex.hub.PreferenceDelegate
import welderex.hub.PreferenceSetting
import welderex.hub.ResumeCheckHelper
import welderex.hub.TranslationListener
import welderex.hub.UserRoleViewModel
import welderex.hub.VipAuthHelper

import java.lang.ref.SoftReference

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import welderex.hub.PinyinTokenizer

class MainActivity : BaseActivity(), LexiconDownloadManager.DownloadListener {
    /**
     * Finishes the tokenizer download only for a non-empty package name. It then copies the
     * version now held in versionEvent into preference "158" and reposts that version paired with
     * true. For example, a held ("2.3", false) is stored as "2.3" and reposted as ("2.3", true);
     * an empty versionEvent stores and posts "1.0".
     */
    override fun onDownloadComplete2(packageName: String?) {
        WelderexLogApi.error(logTag(), "onDownloadComplete:$packageName")
        if (!packageName.isNullOrEmpty()) PinyinTokenizer.finishDownload(packageName)
        // Local delegated property: reading or assigning it goes through the preference stored
        // under "158".
        var bianxAdgzVer by PreferenceDelegate("158", "1.0")
        bianxAdgzVer = homeViewModel.versionEvent.value?.content?.first ?: "1.0"
        homeViewModel.versionEvent.postValue(Event(bianxAdgzVer to true))
    }

    var homeMainFragmentV5: HomeMainFragmentV5? = null
    var homeMainFragmentV6: HomeMainFragmentV6? = null
    /**
     * Stored as Any? with default 0; countOpenAndPrompt casts it to Int before counting.
     */
    private var openHomeCount: Any? by PreferenceSetting("open_home_count", 0)

    /**应用类型*/
    var appTypeDtype: Int by PreferenceDelegate("095", 8215)
        private set

    val homeViewModel: HomeModelViewModel by lazy {
        ViewModelProvider(this, AppViewModelFactory()).get(HomeModelViewModel::class.java)
    }
    private val userViewModel: UserRoleViewModel by lazy {
        ViewModelProvider(this, AppViewModelFactory()).get(UserRoleViewModel::class.java)
    }
    /**
     * Created on first use; initData registers this activity as its download listener before any
     * download can be triggered.
     */
    val offlinePackageManager: LexiconDownloadManager by lazy { getViewModel(LexiconDownloadManager::class.java) }

    var oldUserBenefitsDialog: DialogOldUserBenefits? = null

    override fun findCachedViewById(resId: Int): View? {
        // The non-local return inside getOrPut leaves the map untouched when the view is missing,
        // so a later call retries findViewById; views that are found stay cached for the
        // activity's lifetime.
        return viewCache.getOrPut(resId) { findViewById(resId) ?: return null }
    }

    override fun initView() {
        setupLoginCallbacks()
    }

    private fun setupLoginCallbacks() {
        // A sync that ends logged in restarts the screen once. Otherwise the result depends on the
        // app type: 8012 is switched to 8215 and relaunched so the new instance shows the V6
        // fragment, and any other type just posts refresh signals.
        observeCommonDataSync { loggedIn ->
            if (loggedIn) {
                // The screen a completed sync restarted (its intent marked) does not restart again
                // for the syncs its own start runs, so the restarts end.
                if (intent.getBooleanExtra("extra_sync_restarted", false)) return@observeCommonDataSync
                // The flag must be on the intent before relaunch, because relaunch starts this
                // same intent and the new instance reads the flag from it.
                intent.putExtra("extra_sync_restarted", true)
                launch(Dispatchers.Main) {
                    relaunch()
                }
            } else {
                when (appTypeDtype) {
                    8012 -> {
                        DatabaseApi.instance.loadStudyBooks()
                        appTypeDtype = 8215
                        relaunch()
                    }
                    else -> {
                        hubService?.pageRefreshMap?.postValue(hashMapOf("home_main_activity" to true))
                        hubService?.refreshState?.postValue(true)
                        DatabaseApi.instance.loadStudyBooks()
                    }
                }
            }
        }

        // Acts only on true. refreshState is posted only when it is not already true, while the
        // page refresh and the role update run on every true value.
        observeFavoriteDataChange { isVipLevel ->
            if (isVipLevel) {
                if (hubService?.refreshState?.value != true) {
                    hubService?.refreshState?.postValue(true)
                }
                hubService?.pageRefreshMap?.postValue(hashMapOf("home_main_activity" to true))
                userViewModel.updateUserRole()
            }
        }

        val weakActivity = SoftReference(this)
        // The auto page is handled at most once. After navigating, both the field and the extra
        // are cleared, so relaunch, which reuses this intent, does not open the page again. An
        // empty value, such as the one onNewIntent sets, skips navigation.
        pendingAutoPage = intent.getStringExtra("extra_auto_page")
        if (!pendingAutoPage.isNullOrEmpty()) {
            val nav = Ref.ObjectRef<Intent?>()
            when (pendingAutoPage) {
                "camera" -> {
                    if (homeViewModel.currentAppType() == 8012) {
                        nav.element = Intent(hostActivity, WordSearchV5Activity::class.java)
                    } else {
                        // Here the screen opens from CameraPermissionCallback once the camera
                        // permission is granted, not through nav; 1003 is the request code.
                        PermissionHelper.PermissionRequester.requestPermissionInActivity(this, "android.permission.CAMERA", 1003,
                            CameraPermissionCallback(nav, this))
                    }
                }
                "index" -> {
                    nav.element = Intent(hostActivity, WordSearchActivity::class.java)
                    nav.element?.putExtra("extra_default_tab", 1)
                }
                "review" -> {
                    // With no review sources the user is sent to choose material to memorize;
                    // otherwise to the review index.
                    if (DBReviewApi.getReviewSourceList().isNullOrEmpty()) {
                        nav.element = Intent(hostActivity, MemorizeSelectionActivity::class.java)
                    } else {
                        nav.element = Intent(hostActivity, UserReviewIndexActivity::class.java)
                    }
                }
                "search" -> {
                    if (homeViewModel.currentAppType() == 8012) {
                        nav.element = Intent(hostActivity, WordSearchV5Activity::class.java)
                    } else {
                        nav.element = Intent(hostActivity, WordSearchActivity::class.java)
                    }
                }
            }
            nav.element?.apply { startActivity(this) }
            pendingAutoPage = null
            intent.removeExtra("extra_auto_page")
        }

        // The fourth argument is ignored. The top activity is looked up each time the callback
        // runs, not when it is registered, and becomes null if that activity is not a
        // FragmentActivity. The dialog action is then posted to the UI thread.
        val imageModuleCallback: (String, Int?, Boolean, Boolean, () -> Unit) -> Unit = { grant, limitType, isAppMembership, _, onSuccess ->
            val topActivity = AppBaseApplication.currentApp.currentActivity as? FragmentActivity
            WelderexLogApi.dLog("registerLessonAuthLimitCallback() currentActivity=${topActivity?.javaClass?.simpleName} grant=$grant limitType=$limitType isAppMembership=$isAppMembership")
            WelderexAppThreadApi.executeUiTask(
                HomeLimitDialogAction(
                    isAppMembership,
                    topActivity,
                    limitType,
                    this,
                    onSuccess,
                    grant
                )
            )
        }

        // The same lambda serves VipAuthHelper directly. The lesson holder's version replaces a
        // null grant with "" and a null onSuccess with a no-op before delegating.
        VipAuthHelper.sUrlCallback = imageModuleCallback
        // The lesson pages (the Flutter lesson channel's buy request) ask for the paywall here.
        welderex.hub.LessonConfigHolder.authRequestCallback = { grant, limitType, isAppMembership, fromLesson, onSuccess ->
            imageModuleCallback(grant ?: "", limitType, isAppMembership, fromLesson, onSuccess ?: {})
        }
        // The lesson pages' join-study keeps the user's study books, which My lessons lists.
        welderex.hub.LessonConfigHolder.sessionCache = cn.telleto.android.digitize.repo.database.api.DatabaseApi

        VipAuthHelper.sShareCallback = shareCallback

        //--------------------------OCR模块------------------------------------

        WelderexOcrPpModule.setPhotoTextSearchListener(
            OcrPhotoListenerImpl()
        )

        // Each getter loads a fresh drawable from this activity's resources, so the provider keeps
        // a reference to this activity.
        WelderexOcrPpModule.setModuleThemeProvider(object : ModuleThemeProvider {
            override fun getScanLineDrawable(): Drawable {
                return resources.getDrawable(R.drawable.scan_ic_line, null)
            }

            override fun getCaptureDrawable(): Drawable {
                return resources.getDrawable(R.drawable.ic_capture_photo, null)
            }

            override fun getRephotographDrawable(): Drawable {
                return resources.getDrawable(R.drawable.ic_rephotograph, null)
            }

        })

        //--------------------------OCR翻译------------------------------------

        WelderexOcrPpModule.setTranslationListener(object : TranslationListener {
            override fun buyPhotoVip(context: AppBaseActivity, type: TranslationRequestType): Boolean {
                // Returns the result of the view model's VIP check with the fixed arguments; the
                // request type is not used.
                return homeViewModel.checkVipAuth(context, 142, "wys_ehhe_8012", null)
            }

            override fun buyNoVip(context: AppBaseActivity) {
                DialogHelper2.showPurchaseDefault(context, 142)
            }

            override fun onSpeakRequired(text: String?) {
                // Text longer than 360 characters is cut to its first 360; for example, a
                // 500-character string passes only characters 0 to 359. Null is passed as null.
                openWordSearch(text?.let { if (it.length > 360) it.substring(0, 360) else it })
            }

        })


    }

    override fun getLayoutId(): Int = R.layout.activity_home_main_layout

    var pendingAutoPage: String? = null
    /**
     * Set by relaunch before the old screen closes; onDestroy reads it to tell a relaunch from a
     * real exit.
     */
    var restarting = false

    /**缓存View，避免频繁调用findViewById*/
    private val viewCache: LinkedHashMap<Int, View> = linkedMapOf()

    override fun initData() {
        //--------------------- required service start---------------------

        WelderexAppPayApi.startPayService(this)
        // A forced upgrade returns here, after the pay service has started but before the
        // listeners, server data and the home fragment are set up.
        if (RepoInit.checkForcedUpgrade(this)) {
            return
        }
        val userOrderGrants = WelderexAppAuthApi.getUserOrderGrants(false)
        if (!WelderexAppAccountApi.isLogin() && userOrderGrants.isNotEmpty()) {
            DialogHelper2.showPurchaseSuccess(hostActivity, null, false)
        }
        // Set before initServerData, so downloads it triggers report back to this activity.
        offlinePackageManager.downloadListener = this

        homeViewModel.run {
            initServerData(
                this@MainActivity,
                needBoughtFuzzyOrder = { needRestart ->
                    if (needRestart) {
                        EventTracker.onEvent("0",
                            "wys_ehhe_8012",
                            "need_restart_main_page",
                            "false")
                        relaunch()
                    }
                },
                forceQueryBoughtStatus = {
                    WelderexAccountModuleApi.checkAccountStatus(hostActivity)
                    hubService?.accountStatusChecked?.postValue(true)
                },
                notifyDownloadOfflinePackage = {
                    if (offlinePackageManager.downloadJobs[it.packagename]?.isActive != true) {
                        offlinePackageManager.downloadOfflinePackage(hostActivity, true, InstallOfflinePackageAction(this@MainActivity, it))
                    }
                },
            )
        }

        WelderexAppRequestApi.registerDownloadProgressUpdate(
            startDownloadTask = { url: String ->
                runBlocking {
                    // runBlocking holds the calling thread until startDownload returns. Progress
                    // updates are moved onto the UI thread separately.
                    offlinePackageManager.startDownload(hostActivity, url)
                }
            },
            progressCallback = { url: String, progress: Int ->
                runOnUiThread(DownloadProgressRunnable(this, url, progress))
            }
        )

        //--------------------- required service end---------------------
        when (appTypeDtype) {
            // Only 8215 and 8012 are handled; any other stored type leaves the content frame
            // empty.
            8215 -> {
                showV6Fragment()
            }
            8012 -> {
                if (homeMainFragmentV5 == null) {
                    homeMainFragmentV5 = HomeMainFragmentV5()
                }
                replaceFragment(R.id.fl_home_content, homeMainFragmentV5, false)
            }
        }
    }

    /**
     * Trace from a stored 0. With type 8012 the first authorized call stores 3 and shows the
     * focused dialog, and every later call returns at the first check. With type 8215 the first
     * call stores 1 and the second stores 2 and shows the unfocused dialog. Without authorization
     * nothing is counted.
     */
    fun countOpenAndPrompt() {
        val openCount = openHomeCount as Int
        if (openCount > 1) {
            return
        }
        if (!WelderexAppAuthApi.isAuthorize("2051072", false)) {
            return
        }
        val count = openCount + 1
        if (count == 1 && appTypeDtype == 8012) {
            openHomeCount = 3
            showOldUserBenefits(true)
            return
        }
        if (count == 2 && appTypeDtype == 8215) {
            showOldUserBenefits(false)
        }
        openHomeCount = count
    }

    fun relaunch() {
        // Must be set before closePage, or onDestroy on the "miui" channel would exit the whole
        // app instead of restarting the screen.
        restarting = true
        val application = BaseApplication.instance
        try {
            intent.apply {
                closePage()
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
                // Read from the preference again rather than the field, so a type changed just
                // before relaunch is seen. Large screens with type 8215 get the pad activity
                // instead.
                val appTypeSetting by PreferenceDelegate("095", 8215)
                if (application.isLargeScreen && appTypeSetting == 8215 && this != null) {
                    setClass(application, MainPadActivity::class.java)
                }
                startActivity(this)
            }
        } catch (e: Exception) {
            // Any failure while closing or restarting is only logged, which leaves the screen
            // closed if closePage already ran.
            WelderexLogApi.exception(application.tag, e)
        }
    }

    fun showV6Fragment() {
        // The fragment instance is kept and reused across calls instead of being rebuilt.
        if (homeMainFragmentV6 == null) {
            homeMainFragmentV6 = HomeMainFragmentV6()
        }
        replaceFragment(R.id.fl_home_content, homeMainFragmentV6, false)
        homeMode = 2
    }

    fun showOldUserBenefits(focus: Boolean) {
        val localOrderInfo = WelderexAppAuthApi.getOrderInfo("2051073")
        // The check runs only when order "2051073" has a non-zero ettl or the user is logged out.
        if ((localOrderInfo?.ettl ?: 0L) != 0L || !WelderexAppAccountApi.isLogin()) {
            homeViewModel.checkNewUserInfo { isUpload: Boolean, msg: String? ->
                val isFocus = Ref.BooleanRef()
                // The dialog starts focused only when the check reports no upload. The same Ref
                // goes to the action handler, but dialog.isFocus receives the value it holds right
                // now.
                isFocus.element = !isUpload
                oldUserBenefitsDialog = DialogOldUserBenefits(focus)
                oldUserBenefitsDialog?.actionListener = OldUserBenefitsActionHandler(isFocus, this)
                val dialog = oldUserBenefitsDialog!!
                dialog.isFocus = isFocus.element
                dialog.show(supportFragmentManager, null)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        homeMode = 3
        WindowCompat.setDecorFitsSystemWindows(window, false)
        DimenUtils.adaptScreen(this)
        // Acts only when getContentIfNotHandled returns content, then repeats initData's fragment
        // choice for the current app type.
        homeViewModel.refreshEvent.observe(this) { event: Event<String> ->
            if (event.getContentIfNotHandled() != null) {
                when (appTypeDtype) {
                    8215 -> {
                        showV6Fragment()
                    }
                    8012 -> {
                        if (homeMainFragmentV5 == null) {
                            homeMainFragmentV5 = HomeMainFragmentV5()
                        }
                        replaceFragment(R.id.fl_home_content, homeMainFragmentV5, false)
                    }
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Closing the screen on the "miui" channel exits the app, unless relaunch is in progress.
        if (!restarting && WelderexAppEnvApi.channel == "miui") {
            BaseApplication.instance.exitApp()
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // A null intent yields null here, which fails the true check, so nothing happens.
        val restart = intent?.getBooleanExtra("extra_restart", false)
        if (true == restart) {
            // The empty auto page makes the relaunched screen skip navigation.
            this.intent.putExtra("extra_auto_page", "")
            relaunch()
        }
    }

    override fun onResume() {
        super.onResume()
        homeViewModel.run {
            // Runs on every resume. A restart request is logged and relaunches the screen, and the
            // second callback only posts that the account status was checked.
            updateServerData(
                this@MainActivity,
                { needRestart ->
                    if (needRestart) {
                        EventTracker.onEvent("0",
                            "wys_ehhe_8012",
                            "need_restart_main_page",
                            "false")
                        relaunch()
                    }
                }, {
                    hubService?.accountStatusChecked?.postValue(true)
                }
            )
        }
        launch(Dispatchers.Main) {
            // Waits 300 ms on the main thread before hiding the keyboard on the content frame and
            // running the resume checks.
            delay(300)
            WelderexAppKeyboardApi.hideKeyboard(findCachedViewById(R.id.fl_home_content) as FrameLayout?)
            ResumeCheckHelper.check(this@MainActivity)
        }
    }


    override fun onDownloadFailed(packageName: String?, msg: String) {
    }

    override fun onDownloadStart2(packageName: String?) {
        WelderexLogApi.error(logTag(), "onDownloadStart:$packageName")
    }

    override fun onDownloadProgress(originPercent: Int, packageName: String?) {
        WelderexLogApi.error(logTag(), "onDownloadProgressUpdate:$packageName,progress:$originPercent")
    }

    companion object {
        /** Sets the app type (8215 or 8012) of [activity]; the type only changes from here and inside the page. */
        fun setAppTypeDtype(activity: MainActivity, dtype: Int) {
            activity.appTypeDtype = dtype
        }
    }
}
