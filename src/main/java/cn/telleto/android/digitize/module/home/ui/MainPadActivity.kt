/*
 * Runs the tablet home screen: a bottom TabLayout switches between the word-book area and the
 * lesson, shop and member pages shown in tab_container. Inside the word-book area, a left segment
 * tab swaps search and collection pages in fl_main_left_content, next to a navigation host whose
 * home destination is homeMainPadFragment. Pages talk to each other mostly through the shared
 * PadMainHomeViewModel: they post events such as wordExtras, backToHome or showLookupHistory, and
 * the observers set up in initViews then pop the navigation stack, pick tabs or swap the left
 * page. observeLoginState reacts to login and favorite changes and opens the page named by the
 * extra_auto_page extra once. It also installs this activity's callbacks into shared hubs for
 * purchase limits, sharing and the OCR module. initViews starts the server data sync, onResume
 * repeats it after an interval, and offline packages offered by the sync are downloaded with this
 * activity as the listener.
 */
package cn.telleto.android.digitize.module.home.ui

import android.Manifest
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import cn.telleto.android.digitize.databinding.ActivityPadMainHomeBinding
import cn.telleto.android.digitize.databinding.LayoutHomeTabItemBinding
import cn.telleto.android.digitize.module.base.BaseBindingActivity
import cn.telleto.android.digitize.module.base.BaseBindingFragment
import cn.telleto.android.digitize.module.base.BaseVmDbFragment
import cn.telleto.android.digitize.module.camera.ui.TextRecognitionActivity
import cn.telleto.android.digitize.module.dict.ui.LookupHistoryPadFragment
import cn.telleto.android.digitize.module.dict.ui.SentenceSearchHomeFragment
import cn.telleto.android.digitize.module.home.study.HomeMainLessonFragment
import cn.telleto.android.digitize.module.home.vm.HomeModelViewModel
import cn.telleto.android.digitize.module.lesson.ui.UserReviewIndexActivity
import cn.telleto.android.digitize.module.nativebook.ui.NativeBookActivity
import cn.telleto.android.digitize.module.pad.CollectionScbTabPadFragment
import cn.telleto.android.digitize.module.pad.WordSearchPadFragment
import cn.telleto.android.digitize.module.purchase.ui.ModuleUserVipInfoFragment
import cn.telleto.android.digitize.pojo.WordExtraInfo
import cn.telleto.android.digitize.repo.database.api.DBReviewApi
import cn.telleto.android.digitize.repo.database.api.DatabaseApi
import cn.telleto.android.digitize.repo.init.RepoInit
import cn.telleto.android.digitize.wys_modern_russian.R
import com.google.android.material.tabs.TabLayout
import com.welderex.account.api.WelderexAccountModuleApi
import com.welderex.framework.api.WelderexAppAccountApi
import com.welderex.framework.api.WelderexAppAuthApi
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.api.WelderexAppKeyboardApi
import com.welderex.framework.api.WelderexAppThreadApi
import com.welderex.framework.api.WelderexAppUiApi
import com.welderex.framework.base.AppBaseActivity
import com.welderex.framework.base.AppBaseApplication
import com.welderex.lib.ocr.api.WelderexOcrPpModule
import com.welderex.lib.ocr.bean.TranslationRequestType
import com.welderex.log.api.WelderexLogApi
import com.welderex.pay.api.WelderexAppPayApi
import com.welderex.shop.ui.WelderexShopHomeFragment
import welderex.hub.BindingConfig
import welderex.hub.ConfigStore
import welderex.hub.VipAuthHelper
import welderex.hub.LexiconDownloadManager
import welderex.hub.LiveDataValue
import welderex.hub.ModuleRouter
import welderex.hub.OnSegmentTabSelectListener
import welderex.hub.PadMainHomeViewModel
import welderex.hub.PageResumeHelper
import welderex.hub.PermissionHelper.PermissionRequester
import welderex.hub.ModuleThemeProvider
import welderex.hub.PhotoTextSearchHandler
import welderex.hub.PinyinTokenizer
import welderex.hub.PreferenceDelegate
import welderex.hub.StatusBarUtils
import welderex.hub.TranslationListener
import welderex.hub.UserRoleViewModel
import welderex.hub.setVisibleOrGone
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.lang.ref.SoftReference

class MainPadActivity : BaseBindingActivity(), OnSegmentTabSelectListener, TabLayout.OnTabSelectedListener, LexiconDownloadManager.DownloadListener {
    /**
     * Created on first use through getViewModel. initViews makes this activity its
     * downloadListener and also passes the activity to each startDownload call.
     */
    val offlinePackageManager: LexiconDownloadManager by lazy { getViewModel(LexiconDownloadManager::class.java) }

    /**
     * Only a finished download with a non-empty package name is reported to PinyinTokenizer.
     * Start, progress and failure events are ignored here.
     */
    override fun onDownloadComplete2(packageName: String?) {
        if (!packageName.isNullOrEmpty()) PinyinTokenizer.finishDownload(packageName)
    }

    override fun onDownloadStart2(packageName: String?) {}

    override fun onDownloadProgress(percent: Int, packageName: String?) {}

    override fun onDownloadFailed(packageName: String?, errorMessage: String) {}

    /**
     * Set in initViews from getBinding. Every use goes through a safe call, so calls made before
     * initViews, or after a failed cast, do nothing.
     */
    var padHomeBinding: ActivityPadMainHomeBinding? = null

    val activityViewModel: PadMainHomeViewModel by viewModels()

    val homeModelViewModel: HomeModelViewModel by viewModels()

    val wordbookViewModel: UserRoleViewModel by viewModels()

    var autoPage: String?=null

    /**
     * The three left-pane pages are created once on first use and reused each time the segment tab
     * swaps them.
     */
    val collectionFragment by lazy { CollectionScbTabPadFragment() }
    val wordSearchFragment by lazy { WordSearchPadFragment() }
    val englishSearchFragment by lazy { SearchEnglishTabPadFragment() }

    // 首页 Tab 文案
    val tabTitles by lazy { resources.getStringArray(R.array.array_home_v6_tabs) }
    // 首页 Tab 图标
    val tabIcons by lazy {
        // Indexed in step with tabTitles when the bottom tabs are built, so the title array must
        // have no more than these four entries. A fifth title would index past the end of this
        // array.
        intArrayOf(
            R.drawable.ic_home_tab_wordbook,
            R.drawable.ic_home_tab_lesson,
            R.drawable.ic_home_tab_mall,
            R.drawable.ic_home_tab_member
        )
    }
    // 课程首页 Fragment
    var homeMainLessonFragment: HomeMainLessonFragment? = null
    // 商城首页 Fragment
    var shopHomeFragment: WelderexShopHomeFragment? = null
    // 会员页 Fragment
    var vipInfoFragment: ModuleUserVipInfoFragment? = null

    /**
     * Shown in the left pane when showLookupHistory posts true. Despite the name, it is a
     * LookupHistoryPadFragment.
     */
    val lessonFragment by lazy { LookupHistoryPadFragment() }
    val sentenceSearchFragment by lazy { SentenceSearchHomeFragment.newInstance("") }

    /**
     * Left segment tab handler. Switching the left page also forces the bottom home tab and takes
     * one step back in the right pane if it is away from its home destination.
     */
    override fun selectTab(position: Int) {
        WelderexLogApi.error(logTag(), "top onTabSelect position=$position")
        ensureFirstTabSelected()
        WelderexAppKeyboardApi.hideKeyboard(padHomeBinding?.flMainLeftContent)
        // Pops a single entry only. If two or more pages sit above homeMainPadFragment, the pane
        // stays on a non-home page.
        if (getNavController().currentDestination?.id != R.id.homeMainPadFragment) {
            getNavController().popBackStack()
        }
        // Positions outside 0 to 2 fall back to the word search page, so an unexpected index never
        // leaves the pane empty.
        val fragment = when (position) {
            0 -> wordSearchFragment
            1 -> englishSearchFragment
            2 -> collectionFragment
            else -> wordSearchFragment
        }
        replaceFragment(R.id.fl_main_left_content, fragment, false)
        // 通知左侧 Tab 位置变更
        getMainViewModel().leftTabIndex.postValue(LiveDataValue(position))
        // The collection page (position 2) is the one whose badge count is refreshed on selection.
        if (position == 2) {
            loadBadgeCounts()
        }
    }

    // 重选左侧 Tab：底部首页 Tab 未选中时按选中处理，否则在收藏页刷新角标
    override fun reselectTab(position: Int) {
        // Does nothing when the binding is not yet set.
        padHomeBinding?.let { b ->
            if (b.tabLayout.getTabAt(0)?.isSelected == false) {
                selectTab(position)
            } else if (position == 2) {
                loadBadgeCounts()
            }
        }
    }

    /**
     * Always true for this screen.
     */
    override val backButtonVisibility: Boolean
        get() = true

    override fun observeLoginState() {
        // The callback receives the login flag: handleLoginState runs in a coroutine on this
        // activity, and when signed in refreshAccount runs separately on the IO dispatcher.
        observeCommonDataSync {isLogin ->
            launch {
                handleLoginState(isLogin)
            }
            if (isLogin) {
                launch(Dispatchers.IO) {
                    refreshAccount()
                }
            } else {
                // Signed out: the home page is still marked for refresh and data is marked synced.
                // The local study books are then loaded on the callback's own thread.
                val hashMap = HashMap<String, Boolean>()
                hashMap["home_main_activity"] = true
                hubService?.pageRefreshMap?.postValue(hashMap)
                hubService?.dataSynced?.postValue(true)
                DatabaseApi.instance.loadStudyBooks()
            }
        }

        // On a favorite change: dataSynced is posted only if it is not already true, then the home
        // refresh, the role update and collectionUpdate(1) follow.
        observeFavoriteDataChange {
            if (it) {
                val favoriteUpdated = hubService?.dataSynced?.value == true
                if(!favoriteUpdated){
                    hubService?.dataSynced?.postValue(true)
                }
                val hashMap = HashMap<String, Boolean>()
                hashMap["home_main_activity"] = true
                hubService?.pageRefreshMap?.postValue(hashMap)
                wordbookViewModel.updateUserRole()
                getMainViewModel().collectionUpdate.postValue(LiveDataValue(1))
            }
        }
        // collectionUpdate carries the favorite flag itself, with 0 standing in when the flag is
        // null.
        observeFavoriteDataChange2 { isFavorite, wordUuid ->
            getMainViewModel().collectionUpdate.postValue(LiveDataValue(isFavorite ?: 0))
        }

        SoftReference(this)

        // Only a non-empty extra is acted on. Each value either starts at most one activity
        // through the shared intent variable or schedules a tab selection.
        autoPage = intent.getStringExtra("extra_auto_page")
        if(!autoPage.isNullOrEmpty()) {
            var intent: Intent?=null
            when (autoPage) {
                "camera" -> {
                    // Asks for the camera permission with request code 1003; the text recognition
                    // screen opens in the callback.
                    PermissionRequester.requestPermissionInActivity(this, Manifest.permission.CAMERA, 1003){
                        startActivity(Intent(hostActivity, TextRecognitionActivity::class.java))
                    }
                }
                "search" -> {}
                "review" -> {
                    // An empty review source list opens MemorizeSelectionActivity instead of the
                    // review index.
                    val reviewList = DBReviewApi.getReviewSourceList()
                    if(reviewList.isEmpty()) {
                        intent = Intent(hostActivity, MemorizeSelectionActivity::class.java)
                    } else {
                        intent = Intent(hostActivity, UserReviewIndexActivity::class.java)
                    }
                }
                "book" -> {
                    intent = Intent(hostActivity, NativeBookActivity::class.java)
                }
                "index" -> {
                    // Runs on the UI thread 1000 ms later. Nothing is scheduled if padHomeBinding is
                    // still null here.
                    padHomeBinding?.let { b -> b.tabMainLeft.postDelayed({ selectTab(0) }, 1000) }
                }
            }
            intent?.let {  startActivity(it) }
            // Removing the extra means a later read of this intent finds no auto page, so the jump
            // is not repeated.
            this.intent.removeExtra("extra_auto_page")
        }

        // The word search page is the initial left page; selectTab and showLookupHistory later
        // replace it.
        addFragment(R.id.fl_main_left_content, wordSearchFragment)

        // The top activity is read when the callback fires, not when it is installed, so the
        // dialog appears over whatever screen asked. The arguments are reordered for
        // showLessonLimit: isAppMembership becomes showLimitDialog, limitType becomes requestCode
        // and grant becomes purchaseCode.
        VipAuthHelper.sUrlCallback = { grant, limitType, isAppMembership, _, resultCallback ->
            val topActivity: FragmentActivity? = AppBaseApplication.getInstance().currentActivity as? FragmentActivity
            WelderexLogApi.dLog("registerLessonAuthLimitCallback() currentActivity=${topActivity?.javaClass?.simpleName} grant=$grant limitType=$limitType isAppMembership=$isAppMembership")
            WelderexAppThreadApi.executeUiTask {
                showLessonLimit(isAppMembership, topActivity, limitType, resultCallback, grant)
            }
        }

        // Forwards lesson auth requests to the VipAuthHelper callback above, replacing a null
        // grant with an empty string and a null success action with a no-op. If sUrlCallback is
        // null, nothing happens.
        welderex.hub.LessonConfigHolder.authRequestCallback = { grant, limitType, isAppMembership, fromLesson, onSuccess ->
            VipAuthHelper.sUrlCallback?.invoke(grant ?: "", limitType, isAppMembership, fromLesson, onSuccess ?: {})
        }
        // The lesson pages' join-study keeps the user's study books, which My lessons lists.
        welderex.hub.LessonConfigHolder.sessionCache = cn.telleto.android.digitize.repo.database.api.DatabaseApi

        // The share callback also targets the activity current at call time; the cast yields null
        // when that activity is not a FragmentActivity.
        VipAuthHelper.sShareCallback = { bitmap: Bitmap ->
            val fragmentActivity = AppBaseApplication.getInstance().currentActivity as? FragmentActivity
            ModuleRouter.showShareBitmap(fragmentActivity, "d", bitmap)
        }

        WelderexOcrPpModule.setPhotoTextSearchListener(PhotoTextSearchHandler())

        // Each getter loads a new Drawable from this activity's resources on every call.
        WelderexOcrPpModule.setModuleThemeProvider(object : ModuleThemeProvider {
            override fun getRephotographDrawable(): Drawable {
                return resources.getDrawable(R.drawable.ic_rephotograph, null)
            }

            override fun getCaptureDrawable(): Drawable {
                return resources.getDrawable(R.drawable.ic_capture_photo, null)
            }

            override fun getScanLineDrawable(): Drawable {
                return resources.getDrawable(R.drawable.scan_ic_line, null)
            }
        })

        WelderexOcrPpModule.setTranslationListener(object : TranslationListener {
            override fun buyNoVip(activity: AppBaseActivity) {
                ModuleRouter.clipboard(activity)
            }

            // The purchase decision is left to homeModelViewModel.checkVipAuth, and its boolean
            // result is returned unchanged.
            override fun buyPhotoVip(activity: AppBaseActivity, type: TranslationRequestType): Boolean {
                return homeModelViewModel.checkVipAuth(activity, 142, "wys_ehhe_8012", null)
            }

            override fun onSpeakRequired(text: String?) {
                var str = text
                // Text longer than 360 characters is cut to its first 360 before it is handed on;
                // for example, a 500-character text passes on characters 0 to 359. Null stays
                // null.
                if ((str?.length ?: 0) > 360) {
                    str = str?.substring(0, 360)
                }

                this@MainPadActivity.openWordSearch(str)
            }
        })
    }

    override fun initViews() {
        // The cast yields null if the binding is of another type, and every later use tolerates
        // that.
        padHomeBinding = getBinding() as? ActivityPadMainHomeBinding

        WelderexAppPayApi.startPayService(this)
        val hasUpgrade = RepoInit.checkForcedUpgrade(this)

        // When a forced upgrade is pending, everything below is skipped: no server sync, no
        // observers, no bottom tabs.
        if(hasUpgrade) {
            return
        }

        // After a one-second delay, a signed-out user who still holds order grants is shown the
        // upgrade-or-account prompt.
        launch {
            delay(1000)

            var grants = WelderexAppAuthApi.getUserOrderGrants(false)
            if (!WelderexAppAccountApi.isLogin() && grants.isNotEmpty()) {
                ModuleRouter.showAppUpgradeOrAccount(hostActivity, null, false)
            }
        }

        // Only a true flag writes the need_restart_main_page setting, and it writes false.
        val onRestart: (Boolean) -> Unit = { needRestart ->
            if (needRestart) {
                ConfigStore.save("0", "wys_ehhe_8012", "need_restart_main_page", false.toString())
            }
        }
        val onAccountChecked: () -> Unit = {
            WelderexAccountModuleApi.checkAccountStatus(hostActivity)
            hubService?.accountChecked?.postValue(true)
        }
        // Stored in seconds (server millis / 1000). onResume compares against this value to decide
        // when to sync again.
        homeModelViewModel.lastVisitTime = WelderexAppEnvApi.getServertime() / 1000
        WelderexLogApi.error(HomeModelViewModel.TAG, "initServerData() time = ${homeModelViewModel.lastVisitTime}")
        // the sync and the offer of the offline packages a new user lacks, as on the phone home
        offlinePackageManager.downloadListener = this
        homeModelViewModel.initServerData(this, onRestart, onAccountChecked) {
            // A download starts only when no active job is recorded under the package name, so
            // repeated offers of the same package do not start it twice.
            if (offlinePackageManager.downloadJobs[it.packagename]?.isActive != true) {
                offlinePackageManager.downloadOfflinePackage(hostActivity, true) {
                    offlinePackageManager.startDownload(this, it.packagename.toString(), it.durl.toString(), this, "", "")
                }
            }
        }

        padHomeBinding?.tabMainLeft?.setOnTabSelectListener(this)
        // Any posted word first brings the bottom home tab forward and steps the right pane back
        // once. The home word page then receives a bundle built from extra_uwid alone.
        getMainViewModel().wordExtras.observe(this){
            padHomeBinding?.tabLayout?.getTabAt(0)?.select()
            if (getNavController().currentDestination?.id != R.id.homeMainPadFragment) {
                getNavController().popBackStack()
            }
            // the home's word page shows the word (its arguments name it "uwid")
            it.getContentIfNotHandled()?.let { extras -> getMainViewModel().wordInpageSearchBundle.postValue(welderex.hub.Event(bundleOf("uwid" to extras.getString("extra_uwid")))) }
        }
        // a word opened on the pad's screens (openWordDetail, the daily-word row) shows as a looked-up word does
        getMainViewModel().primaryWordPage.observe(this) { it.getContentIfNotHandled()?.let { extras -> getMainViewModel().wordExtras.postValue(LiveDataValue(extras)) } }
        // Like popToHome, but also reselects the bottom home tab.
        getMainViewModel().backToHome.observe(this){
            if(getNavController().currentDestination?.id != R.id.homeMainPadFragment){
                getNavController().popBackStack()
            }
            ensureFirstTabSelected()
        }
        getMainViewModel().popToHome.observe(this){
            if (getNavController().currentDestination?.id != R.id.homeMainPadFragment) {
                getNavController().popBackStack()
            }
        }
        // page event 2: a word book's delete page removed its last entry, so the book's list shows again
        getMainViewModel().pageEvent.observe(this) { if (it.takeValue() == 2) pageHandledBack() }
        // Only an empty bundle acts, by stepping the right pane back one entry; non-empty search
        // extras are ignored here.
        getMainViewModel().searchExtras.observe(this){
            val extras = it.content as Bundle
            if(extras.isEmpty){
                if (getNavController().currentDestination?.id != R.id.homeMainPadFragment) {
                    getNavController().popBackStack()
                }
            }
        }

        // The index page's switch button (true) and a new index name (false) open and close its panel.
        getMainViewModel().switchState.observe(this) {
            PadIndexSwitchPanel.showOrHide(supportFragmentManager, it.content)
        }

        getMainViewModel().showLookupHistory.observe(this){
            // true shows the lookup history page, false shows word search, and null leaves the
            // left pane unchanged.
            val lessonMode = it.takeValue() as Boolean?
            if(lessonMode != null){
                if(lessonMode){
                    replaceFragment(R.id.fl_main_left_content, lessonFragment, false)
                } else {
                    replaceFragment(R.id.fl_main_left_content, wordSearchFragment, false)
                }
            }
        }

        getMainViewModel().searchWord.observe(this){
            // Any non-null value moves the segment control to its first item and runs selectTab(0)
            // so the word search page is in front.
            val updateSubTitle = it.takeValue() as String?
            if(updateSubTitle != null) {
                padHomeBinding?.tabMainLeft?.currentTab = 0
                selectTab(0)
            }
        }

        // The listener is attached before the tabs are added, so selecting the home tab below
        // reaches onTabSelected and sets the word-book container visible.
        padHomeBinding?.tabLayout?.addOnTabSelectedListener(this)


        padHomeBinding?.tabLayout?.let { t ->
            tabTitles.forEachIndexed { i, title ->
                val v = LayoutHomeTabItemBinding.inflate(LayoutInflater.from(this), null, false)
                v.tvTabTitle.text = title
                v.ivTabIcon.setImageResource(tabIcons[i])
                val tab = t.newTab().setCustomView(v.root)
                t.addTab(tab)
            }
        }
        padHomeBinding?.tabLayout?.getTabAt(HOME_TAB_INDEX)?.select()

        // The bottom tab bar is 400 dp wide, capped at the screen width. For example, at density
        // 2, 400 dp is 800 px, and on a 720 px wide screen the bar gets 720.
        padHomeBinding?.tabLayout?.layoutParams = padHomeBinding?.tabLayout?.layoutParams?.apply {
            val tabWidth = WelderexAppUiApi.dip2px(400F)
            val screenWidth = WelderexAppUiApi.getScreenWidth(this@MainPadActivity, false)
            width = if (tabWidth > screenWidth) {
                screenWidth
            } else {
                tabWidth
            }
        }
    }

    override fun getBindingConfig(): BindingConfig? {
        // The layout is bound together with the shared main view model.
        return BindingConfig(R.layout.activity_pad_main_home, getMainViewModel())
    }

    /**
     * The word's uwid and auto_uwid are posted as a bundle on wordExtras. The observer in
     * initViews forwards only extra_uwid to the home word page.
     */
    fun postWordExtras(extras: WordExtraInfo) {
        getMainViewModel().wordExtras.postValue(LiveDataValue(bundleOf("extra_uwid" to extras.word_uwid, "auto_uwid" to extras.auto_uwid)))
    }

    fun getMainViewModel() : PadMainHomeViewModel{
        return activityViewModel;
    }

    fun getNavController(): NavController {
        // The non-null cast fails if nav_home_host does not hold a NavHostFragment, so every
        // caller needs that container in place.
        return (supportFragmentManager.findFragmentById(R.id.nav_home_host) as NavHostFragment).navController
    }

    override fun onTabReselected(tab: TabLayout.Tab?) {
        // Tab 重选时不需要额外处理
    }

    override fun onTabSelected(tab: TabLayout.Tab?) {
        // Position 0 only toggles visibility. Other positions hide the word-book container and put
        // their page, created on first selection and kept afterwards, into tab_container.
        when (tab?.position) {
            // 单词本首页：显示左侧搜索/收藏页面
            0 -> {
                padHomeBinding?.llWordbookContainer?.setVisibleOrGone(true)
                padHomeBinding?.tabContainer?.setVisibleOrGone(false)
            }
            // 课程首页
            1 -> {
                padHomeBinding?.llWordbookContainer?.setVisibleOrGone(false)
                padHomeBinding?.tabContainer?.setVisibleOrGone(true)
                if (homeMainLessonFragment == null) {
                    homeMainLessonFragment = HomeMainLessonFragment()
                }
                replaceFragment(R.id.tab_container, homeMainLessonFragment)
            }
            // 商城首页
            2 -> {
                padHomeBinding?.llWordbookContainer?.setVisibleOrGone(false)
                padHomeBinding?.tabContainer?.setVisibleOrGone(true)
                if (shopHomeFragment == null) {
                    shopHomeFragment = WelderexShopHomeFragment(false)
                }
                replaceFragment(R.id.tab_container, shopHomeFragment)
            }
            // 会员页
            3 -> {
                padHomeBinding?.llWordbookContainer?.setVisibleOrGone(false)
                padHomeBinding?.tabContainer?.setVisibleOrGone(true)
                if (vipInfoFragment == null) {
                    vipInfoFragment = ModuleUserVipInfoFragment()
                }
                replaceFragment(R.id.tab_container, vipInfoFragment)
            }
        }
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {
        // Tab 取消选择时不需要额外处理
    }

    // 确保首页 Tab 选中
    fun ensureFirstTabSelected() {
        // Selects the home tab only when it is not already selected, so no extra selection event
        // reaches onTabSelected.
        padHomeBinding?.let { b ->
            if (b.tabLayout.getTabAt(HOME_TAB_INDEX)?.isSelected == false) {
                b.tabLayout.getTabAt(HOME_TAB_INDEX)?.select()
            }
        }
    }

    fun loadBadgeCounts() {
        val mainViewModel = getMainViewModel()
        // queryBadgeCount runs on the IO dispatcher in the view model's scope, and the count is
        // handed back to the UI thread for updateTabBadge.
        val onBadgeCount: (Int) -> Unit = { badgeCount ->
            runOnUiThread {
                updateTabBadge(badgeCount)
            }
        }
        mainViewModel.viewModelScope.launch(Dispatchers.IO) {
            onBadgeCount(mainViewModel.queryBadgeCount())
        }
    }

    private fun updateTabBadge(count: Int) {
    }

    /** Offers a back press to the page in front of nav_home_host; true when it took it. */
    private fun pageHandledBack(): Boolean {
        // The page asked is the navigation host's primary navigation fragment; only the two base
        // fragment types shown can accept the back press.
        val page = supportFragmentManager.findFragmentById(R.id.nav_home_host)?.childFragmentManager?.primaryNavigationFragment
        return (page as? BaseVmDbFragment<*, *>)?.handleBackPressed() == true || (page as? BaseBindingFragment)?.handleBackPressed() == true
    }

    override fun onBackPressed() {
        // The page in front is offered the back press first (handleBackPressed). navigateUp
        // returns false at the start destination, and then the default back handling applies.
        if (pageHandledBack()) return
        if(!getNavController().navigateUp()){
            super.onBackPressed()
        }
    }

    override fun onDestroy() {
        // Detached before super.onDestroy so the tab layout no longer calls into this activity.
        padHomeBinding?.tabLayout?.removeOnTabSelectedListener(this)
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        val onRestart: (Boolean) -> Unit = { }
        val onAccountChecked: () -> Unit = {
            hubService?.accountChecked?.postValue(true)
        }
        // Syncs only after initViews has stored a positive lastVisitTime, and only once more than
        // refreshInterval seconds have passed. For example, last 1000, now 1400 and interval 300
        // gives 400 > 300, so a sync runs and last becomes 1400.
        if (homeModelViewModel.lastVisitTime > 0L) {
            val now = WelderexAppEnvApi.getServertime() / 1000
            if (now - homeModelViewModel.lastVisitTime > homeModelViewModel.refreshInterval) {
                homeModelViewModel.lastVisitTime = now
                WelderexLogApi.error(HomeModelViewModel.TAG, "updateServerData() time = ${homeModelViewModel.lastVisitTime}")
                // When the "087" preference is true, the account status check is skipped both here
                // and inside syncServerData.
                val skipAccountCheck by PreferenceDelegate("087", false)
                if (!skipAccountCheck) {
                    WelderexAccountModuleApi.checkAccountStatus(this)
                }
                homeModelViewModel.viewModelScope.launch(Dispatchers.IO) {
                    homeModelViewModel.syncServerData(this@MainPadActivity, onRestart, onAccountChecked, skipAccountCheck)
                }
            }
        }
        // After 300 ms on the main thread, the keyboard is hidden and PageResumeHelper is
        // notified.
        launch(Dispatchers.Main) {
            delay(300)
            WelderexAppKeyboardApi.hideKeyboard(padHomeBinding?.flMainLeftContent)
            PageResumeHelper.onResume(this@MainPadActivity)
        }
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        // The flag is set before super so the base class's handling runs with it; the style and
        // the theme color are applied after.
        statusBarConfigured = true
        super.onWindowFocusChanged(hasFocus)
        statusBarStyle = 2
        StatusBarUtils.setColor(this, ContextCompat.getColor(this, R.color.theme_color))
    }

    companion object {
        // 首页默认选中的 Tab 下标
        const val HOME_TAB_INDEX = 0
    }

    /** Shows the purchase dialog a module's limit asks for, on [activity] (see PadHomeLimitDialogAction). */
    private fun showLessonLimit(showLimitDialog: Boolean, activity: FragmentActivity?, requestCode: Int?, onPurchased: (() -> Unit)?, purchaseCode: String?) {
        // With no FragmentActivity to show on, the method returns without building the dialog
        // action.
        PadHomeLimitDialogAction(showLimitDialog, activity ?: return, requestCode, this, onPurchased, purchaseCode).invoke()
    }

    /** Brings the home destination (homeMainPadFragment) back to the front of the right pane. */
    fun selectHomeTab() {
        if (getNavController().currentDestination?.id != R.id.homeMainPadFragment) {
            // Unlike the single popBackStack used elsewhere, this pops every entry above
            // homeMainPadFragment and keeps it as the destination.
            getNavController().popBackStack(R.id.homeMainPadFragment, false)
        }
    }
    /** Signed in: the home page is marked for refresh and the user's role data is brought up to date. */
    private fun handleLoginState(isLogin: Boolean) {
        if (!isLogin) return
        hubService?.pageRefreshMap?.postValue(hashMapOf("home_main_activity" to true))
        wordbookViewModel.updateUserRole()
    }

    /** Signed in (runs on IO): the account's study books are reloaded and data marked as synced. */
    private fun refreshAccount() {
        DatabaseApi.instance.loadStudyBooks()
        hubService?.dataSynced?.postValue(true)
    }

    /** The pad home's view model under the name the delayed value job uses. */
    val mainViewModel: PadMainHomeViewModel
        /**
         * A plain getter would compile to getMainViewModel(), clashing with the function of that
         * name, so the getter gets a different JVM name.
         */
        @JvmName("mainViewModelValue") get() = activityViewModel
}
