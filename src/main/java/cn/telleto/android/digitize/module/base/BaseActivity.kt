/*
 * Supplies the shared behaviour of the app's activities. At creation it picks the status-bar mode
 * from the brightness of the status bar colour, wires the toolbar back button and, on the main
 * pages, starts the socket connection. At destruction it unregisters the broadcast receivers that
 * the add-listener methods registered. Pages open word details, word search and home modules
 * through it, and on MainPadActivity word details go through the activity-scoped
 * PadMainHomeViewModel instead of a new activity. Many properties are other names for the
 * inherited pageName or for hubService, so each of them reads and writes the same state.
 */
package cn.telleto.android.digitize.module.base

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.module.dict.ui.WordPagesActivity
import cn.telleto.android.digitize.module.dict.ui.WordSearchActivity
import cn.telleto.android.digitize.module.home.ui.HomeModuleIdiomStoryWebActivity
import cn.telleto.android.digitize.module.home.ui.HomeModuleWanXianChuActivity
import cn.telleto.android.digitize.module.home.ui.MainActivity
import cn.telleto.android.digitize.module.home.ui.MainPadActivity
import cn.telleto.android.digitize.module.lesson.ui.LessonIntroductionActivity
import cn.telleto.android.digitize.module.purchase.ui.ProductPurchaseActivity
import cn.telleto.android.digitize.pojo.HomeModuleInfo
import cn.telleto.android.digitize.pojo.WordExtraInfo
import cn.telleto.android.digitize.wys_modern_russian.R
import com.google.android.material.snackbar.Snackbar
import com.google.gson.Gson
import com.welderex.framework.api.WelderexAppResApi
import com.welderex.framework.api.WelderexAppSocketApi
import com.welderex.framework.api.WelderexAppUiApi
import com.welderex.framework.base.AppBaseActivity
import com.welderex.log.api.WelderexLogApi
import welderex.hub.ClickHandler
import welderex.hub.DimenUtils
import welderex.hub.GsonProvider
import welderex.hub.AppContainer
import welderex.hub.AnalyticsTracker
import welderex.hub.ModuleConfigStore
import welderex.hub.PadMainHomeViewModel
import welderex.hub.PageStateViewModel
import welderex.hub.LiveDataValue
import welderex.hub.PlaybackCallbacks
import welderex.hub.hasShowingDialog

/**
 * Activity基类
 */
abstract class BaseActivity:AppBaseActivity() {


    /**
     * Created on the first getViewModel call and reused after that, so every call shares this
     * activity's ViewModelStore.
     */
    private var viewModelProvider: ViewModelProvider? = null

    /**
     * Set to this in onCreate and cleared in onDestroy. The word-page intents use it as their
     * context, so those methods need the activity to be between those two calls.
     */
    var hostActivity: BaseActivity? = null
    /**
     * Registered at most once by addFavoriteDataChangeListener and unregistered in onDestroy.
     */
    private var favoriteReceiver: BroadcastReceiver? = null
    /**
     * Registered at most once by addCommonDataSyncCompleteListener and unregistered in onDestroy.
     */
    private var commonSyncReceiver: BroadcastReceiver? = null

    /**
     * True between onResume and onPause, false otherwise, including before the first resume.
     */
    var resumed = false
        protected set

    /**
     * Fetched from the application's ViewModelProvider rather than this activity's, so every
     * activity sees the same instance. It is null until onCreate runs.
     */
    var hubService: PageStateViewModel? = null


    /**
     * Holds views by id once found. Entries are kept for the activity's life.
     */
    private val viewCache = mutableMapOf<Int, View>()

    /**
     * Returns the cached view or looks it up and caches it. A miss (null) is not cached, so an id
     * not yet in the layout is looked up again on each call.
     */
    open fun findCachedView(id: Int) = viewCache[id] ?: findViewById<View?>(id)?.also {
        viewCache[id] = it
    }

    /**
     * 监听通用的数据刷新
     */
    fun addCommonDataSyncCompleteListener(listener: ((completed: Boolean) -> Unit)?) {
        // Only the first call registers a receiver. Later calls are ignored, so their listener
        // never replaces the first one. The "common" action reports true and the "start" action
        // false; a signed-in user's sync start (it carries the login state) is reported only by
        // its completion.
        if (commonSyncReceiver == null) {
            commonSyncReceiver = object : BroadcastReceiver() {
                override fun onReceive(context: Context?, intent: Intent?) {
                    intent?.apply {
                        when (action) {
                            "cn.dict.android.digitize.8012.sync.common.data.receiver" -> {
                                listener?.invoke(true)
                            }
                            "cn.dict.android.digitize.8012.sync.start.data.receiver" -> {
                                if (!getBooleanExtra(EXTRA_LOGIN_STATUS, false)) listener?.invoke(false)
                            }
                        }
                    }
                }
            }
            val filter = IntentFilter().apply {
                addAction("cn.dict.android.digitize.8012.sync.common.data.receiver")
                addAction("cn.dict.android.digitize.8012.sync.start.data.receiver")
            }
            // Registers with LocalBroadcastManager, so only broadcasts sent through it in this
            // process reach the receiver.
            LocalBroadcastManager.getInstance(this).registerReceiver(commonSyncReceiver!!, filter)
        }
    }


    /**
     * Another name for addCommonDataSyncCompleteListener, with the same first-call-wins rule.
     */
    fun observeCommonDataSync(listener: ((completed: Boolean) -> Unit)?) = addCommonDataSyncCompleteListener(listener)

    /**
     * 监听收藏数据发生变化时的广播
     */
    fun addFavoriteDataChangeListener(listener: ((fid: Int?, type: Int?) -> Unit)?) {
        // As with the sync receiver, only the first call registers. A listener passed later is
        // never invoked.
        if (favoriteReceiver == null) {
            favoriteReceiver = object : BroadcastReceiver() {
                override fun onReceive(context: Context?, intent: Intent?) {
                    if (intent?.action == "cn.dict.android.digitize.8012.favorite.data.receiver") {
                        listener?.apply {
                            // A missing extra reads as the default, and the defaults 0 and -1
                            // become null. For example, a broadcast with only
                            // "favorite_type_event" = 3 gives fid null and type 3.
                            val fid: Int? =
                                intent?.getIntExtra("favorite_fid_event", 0)?.takeIf { it != 0 }
                            val type: Int? =
                                intent?.getIntExtra("favorite_type_event", -1)
                                    ?.takeIf { it != -1 }
                            this(fid, type)
                        }
                    }
                }
            }
            val filter = IntentFilter().apply {
                addAction("cn.dict.android.digitize.8012.favorite.data.receiver")
            }
            LocalBroadcastManager.getInstance(this).registerReceiver(favoriteReceiver!!, filter)
        }
    }

    /**
     * Another name for addFavoriteDataChangeListener.
     */
    fun observeFavoriteDataChange(listener: ((fid: Int?, type: Int?) -> Unit)?) = addFavoriteDataChangeListener(listener)

    /**
     * Another name for addFavoriteDataChangeListener.
     */
    fun observeFavoriteDataChange2(listener: ((fid: Int?, type: Int?) -> Unit)?) = addFavoriteDataChangeListener(listener)

    override fun onCreate(savedInstanceState: Bundle?) {
        // Set before super.onCreate so that anything the base class runs during creation already
        // sees the host and hubService.
        hostActivity = this
        hubService =
            (applicationContext as BaseApplication).getViewModelProvider()
                .get(PageStateViewModel::class.java)

        //状态栏颜色跟随
        val statusBarColor = ContextCompat.getColor(this, R.color.status_bar_color)
        // Weighted brightness of the colour on a 0 to 255 scale, truncated. White gives 255 and so
        // mode 2. Pure red gives 0.299 × 255 = 76.2, which truncates to 76 and so gives mode 1.
        val luminance =
            (0.299 * Color.red(statusBarColor) + 0.587 * Color.green(statusBarColor) + 0.114 * Color.blue(
                statusBarColor
            )).toInt()
        // Set before super.onCreate so it is in place while the base class creates the page.
        statusBarLightMode = if (luminance >= 100) 2 else 1
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            // Colours the status bar only above API 21.
            DimenUtils.setColor(this, statusBarColor)
        }

        // Runs after the status-bar setup but before the back-button lookup, which needs the
        // layout. BaseBindingActivity returns 0 from getLayoutId, so its pages skip the
        // back-button step here.
        super.onCreate(savedInstanceState)

        // The back button gets the shared click handler only when the page has not set its own
        // listener, so a page's handler is never replaced.
        if (getLayoutId() > 0) {
            (findCachedView(R.id.iv_back) as ImageView?)?.takeIf { !it.hasOnClickListeners() }?.apply {
                (findCachedView(R.id.iv_back) as ImageView?)?.setOnClickListener(
                    ClickHandler(this@BaseActivity, 0)
                )
            }
        }

        // Only the two main pages start the socket connection, register playback callbacks (whose
        // methods do nothing) and set the statistics code.
        if (this is MainActivity || this is MainPadActivity) {
            WelderexAppSocketApi.startConnecting()
            BaseApplication.getInst().registerPlaybackCallbacks(object : PlaybackCallbacks {
                override fun onStarted() {}
                override fun onStopped() {}
            })
            pageStatisticsCode = "app_46"
        }
        WelderexLogApi.dLog("[MJB] FLAVOR_SEED=2780ab44")
    }

    /**
     * Every finish, including finishActivity and searchWord, goes through finishPage. super.finish
     * is not called here.
     */
    override fun finish() {
        finishPage()
    }

    /**
     * Final, so every single-argument start goes through the two-argument overload with an empty
     * bundle.
     */
    final override fun startActivity(intent: Intent?) {
        startActivity(intent, bundleOf());
    }

    /**
     * Unregisters only the receivers held in the fields. The overloads that watch the lifecycle
     * unregister their own receivers.
     */
    override fun onDestroy() {
        super.onDestroy()

        //移除"用户收藏"观察者
        favoriteReceiver?.takeIf {
            // takeIf serves as a null-guarded block here. The receiver is unregistered and the
            // field cleared, so a second pass does nothing.
            LocalBroadcastManager.getInstance(this).unregisterReceiver(it)
            favoriteReceiver = null
            true
        }
        //移除"通用的数据刷新"观察者
        commonSyncReceiver?.takeIf {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(it)
            commonSyncReceiver = null
            true
        }
        // Cleared so that later word-page intents see no host.
        hostActivity = null
    }


    /**
     * Shows nothing for null or empty text. Any exception from Snackbar is logged and swallowed.
     */
    fun showSnackbar(content: String?) {
        try {
            if (!content.isNullOrEmpty()) {
                Snackbar.make(window.decorView, content, Snackbar.LENGTH_SHORT).show()
            }
        } catch (e: Exception) {
            WelderexLogApi.exception(getLogTag(), e)
        }
    }

    fun showToast(resId: Int) {
        WelderexAppUiApi.showToast(resId)
    }

    fun showToast(message: String?) {
        WelderexAppUiApi.showToast(message)
    }

    /**
     * 打开词条详情
     */
    fun openWordDetail(uwid: String?, fromRecommended: Boolean = false) {
        // A null uwid returns without opening anything.
        uwid ?: return
        // Used only on the phone branch. On MainPadActivity, fromRecommended picks the secondary
        // page LiveData, otherwise the primary one, and the bundle carries the uwid at location 0
        // with no auto_uwid.
        val extraInfo = WordExtraInfo(uwid).apply {
            auto_uwid = null
            uwidIndex = 0
            gtype = "8215"
        }
        //pad端通过共享ViewModel打开详情页
        if (this@BaseActivity is MainPadActivity) {
            //是否是推荐词条
           if (fromRecommended) {
               (sharedViewModel.secondaryWordPage).postValue(
                   LiveDataValue(
                       bundleOf(
                           Pair(
                               "extra_uwid", uwid
                           ),
                           Pair("auto_uwid", null),
                           Pair("extra_uwid_location", 0)
                       )
                   )
               )
           } else {
               (sharedViewModel.primaryWordPage).postValue(
                   LiveDataValue(
                       bundleOf(
                           Pair(
                               "extra_uwid", uwid
                           ),
                           Pair("auto_uwid", null),
                           Pair("extra_uwid_location", 0)
                       )
                   )
               )
           }

        } else {
            // Puts the uwid at the head of the shared uwid queue before the pages activity starts.
            WelderexAppResApi.getUwidQueue().add(0, uwid)
            // Uses hostActivity as the context, so it needs onCreate to have run and onDestroy not
            // yet.
            startActivity(Intent(hostActivity, WordPagesActivity::class.java).apply {
                putExtra("extra_data", extraInfo)
            })
        }
    }

    /**
     * Unlike openWordDetail, a null uwid is not checked and goes into the intent or bundle as it
     * is. On pad, the target is always the primary page, and auto_uwid equals uwid with no
     * location.
     */
    fun openWordWithActiveType(uwid: String?, dtype: String) {
        //pad端通过共享ViewModel打开详情页
        if (this@BaseActivity is MainPadActivity) {
            (sharedViewModel.primaryWordPage).postValue(
                LiveDataValue(
                    bundleOf(
                        Pair(
                            "extra_uwid", uwid
                        ),
                        Pair("auto_uwid", uwid)
                    )
                )
            )
        } else {
            // The active dtype and hasTabs "0" are set only on the phone path. The pad bundle
            // carries neither.
            val extraInfo = WordExtraInfo(uwid).apply {
                auto_uwid = uwid
                needActives = null
                activeDtype = dtype
                uwidIndex = 0
                hasTabs = "0"
            }
            startActivity(Intent(hostActivity, WordPagesActivity::class.java).apply {
                putExtra("extra_data", extraInfo)
            })
        }
    }

    /**
     * On pad, a pageMode content of 2 sends the word to the secondary page. Any other value,
     * including a null pageMode, sends it to the primary page.
     */
    fun openWordPages(extraInfo: WordExtraInfo) {
        if (this is MainPadActivity) {
            (if (sharedViewModel.pageMode.value?.content == 2) sharedViewModel.secondaryWordPage else sharedViewModel.primaryWordPage).postValue(
                LiveDataValue(
                    bundleOf(
                        Pair("extra_uwid", extraInfo.word_uwid),
                        Pair("auto_uwid", extraInfo.auto_uwid),
                        Pair("extra_uwid_location", extraInfo.uwidIndex)
                    )
                )
            )
        } else {
            // The caller's WordExtraInfo goes through unchanged, unlike openWordDetail, which
            // builds its own.
            startActivity(Intent(hostActivity, WordPagesActivity::class.java).apply {
                putExtra("extra_data", extraInfo)
            })
        }
    }


    /**
     * 打开词条搜索
     */
    fun openWordSearch(searchKey: String?) {
        // A null key is put into the intent as a null extra.
        startActivity(Intent(this@BaseActivity, WordSearchActivity::class.java).apply {
            putExtra("extra_search_key", searchKey)
        })
    }

    /**
     * 根据dtype，创建并启动界面
     */
    fun createIntentByDtype(dtype: String?, id: String? = null, contentId: String? = null,forCurrent: Boolean = false): Intent? {
        // A null or empty dtype returns null without starting anything.
        if (dtype.isNullOrEmpty()) {
            return null
        } else {
            AppContainer.getInstance()
            val gson = Gson()
            // The module info may be null. createHomeModuleIntent then sees a null category, falls
            // to its else branch, logs the dtype as unsupported and opens the purchase page.
            val homeModuleIntroInfo = ModuleConfigStore.getModuleInfo(dtype, gson)
            return createHomeModuleIntent(homeModuleIntroInfo, id, contentId, forCurrent)
        }
    }

    /**
     * The category picks the target. With forCurrent the intent is returned unstarted; otherwise
     * it is started and the method returns null. Category "7" does nothing and returns null even
     * with forCurrent. Any category not listed opens the purchase page.
     */
    fun createHomeModuleIntent(homeModuleIntroInfo: HomeModuleInfo.HomeModuleIntroInfo?, id: String? = null, contentId: String? = null,forCurrent: Boolean = false): Intent? {
        when (homeModuleIntroInfo?.category) {
            "1" -> {
                val gson = GsonProvider.getGson()
                // Looked up again by dtype only to read the module's parent.
                val nextInfo = ModuleConfigStore.getModuleInfo(homeModuleIntroInfo?.dtype, gson)
                //有父模块时，按父模块的dtype判断
                var realDtype = nextInfo?.parent
                // When the module has a parent, the parent's dtype and id choose the branch and
                // the web page id. For example, a child of a "5018" module opens the 5017/5018
                // page, though with the child's own dtype and id.
                val realId: String?
                if (!realDtype.isNullOrEmpty()) {
                    realId = ModuleConfigStore.getModuleInfo(realDtype, gson)?.id
                } else {
                    realDtype = homeModuleIntroInfo?.dtype
                    realId = homeModuleIntroInfo?.id
                }

                // This page gets the module's own dtype and id, not realDtype and realId.
                if (realDtype == "5017" || realDtype == "5018") {
                    val intent = Intent(this@BaseActivity, HomeModuleWanXianChuActivity::class.java).apply {
                        putExtra("extra_dtype",homeModuleIntroInfo?.dtype)
                        putExtra("extra_id",homeModuleIntroInfo?.id)
                    }
                    if (forCurrent) {
                        return intent
                    }
                    startActivity(intent)
                } else if (realDtype == "5041") {
                    // The graded-reading module opens its bookshelf on the module's own book.
                    val intent = Intent(this@BaseActivity, cn.telleto.android.digitize.module.reader.ui.ReadBookshelfActivity::class.java)
                    // The module id is written through this delegate under "read_root_id", with an
                    // empty string when the id is null. The bookshelf intent itself carries no
                    // extras.
                    var readRootId: String by welderex.hub.PreferenceDelegate("read_root_id", "")
                    readRootId = homeModuleIntroInfo?.id ?: ""
                    if (forCurrent) {
                        return intent
                    }
                    startActivity(intent)
                } else if (realDtype == "5039" || realDtype == "5011") {
                    // Dictation: the textbook dictation's book shelf (5039); the local dictation and
                    // class homework (5011) through the study-preference choice, which goes straight
                    // on to a preference already stored.
                    val intent = if (realDtype == "5039") {
                        Intent(this@BaseActivity, cn.telleto.android.digitize.module.common.dictation.ui.DictationSelectionBookActivity::class.java)
                    } else {
                        Intent(this@BaseActivity, cn.telleto.android.digitize.module.dictation.ui.StudyPreferenceChoiceAcitivity::class.java)
                            .putExtra("extra_action_login", true)
                    }
                    if (forCurrent) {
                        return intent
                    }
                    startActivity(intent)
                } else if (realDtype == "5042") {
                    // The AI tutor module (a dtype chosen here, beside the reading module's: no
                    // first-commit line names one) opens the tutor's chat.
                    val intent = Intent(this@BaseActivity, cn.telleto.android.digitize.module.robot.ui.RobotChatActivity::class.java)
                    if (forCurrent) {
                        return intent
                    }
                    startActivity(intent)
                } else {
                    // The web page gets the module's dtype and the resolved id. The caller's id
                    // parameter (not the module id) chooses the page: "1" opens the detail page
                    // with contentId and recommend_path, and anything else, including null, opens
                    // the list page with list_path.
                    val intent = Intent(this@BaseActivity, HomeModuleIdiomStoryWebActivity::class.java).apply {
                        putExtra("extra_data",homeModuleIntroInfo?.dtype)
                        putExtra("extra_id",realId)
                        if (id =="1") {
                            putExtra("extra_content_id",contentId)
                            putExtra("extra_html",homeModuleIntroInfo?.recommend_path)
                            putExtra("extra_page","go_to_detail_page")
                        }else {
                            putExtra("extra_page","go_to_list_page")
                            putExtra("extra_html",homeModuleIntroInfo?.list_path)
                        }
                    }
                    if (forCurrent) {
                        return intent
                    }
                    startActivity(intent)
                }
            }

            //向"课程引介"界面跳转
            "2" -> {
                // The course introduction page gets only the module's dtype.
                val intent = Intent(this@BaseActivity, LessonIntroductionActivity::class.java).apply {
                    putExtra("product_dtype",homeModuleIntroInfo?.dtype)
                }
                if (forCurrent) {
                    return intent
                }
                startActivity(intent)
            }

            "7" -> {
            }

            //向"选择商品（课程）"界面跳转
            "4" -> {
                // The purchase page opens with no extras.
                val intent = Intent(this@BaseActivity, ProductPurchaseActivity::class.java)
                if (forCurrent) {
                    return intent
                }
                startActivity(intent)
            }
            else -> {
                // The unsupported category is logged before the purchase page opens, with or
                // without forCurrent.
                val intent = Intent(this@BaseActivity, ProductPurchaseActivity::class.java)
                WelderexLogApi.nLog("openHomeModule() dtype=${homeModuleIntroInfo?.dtype} category=${homeModuleIntroInfo?.category} not support！")
                if (forCurrent) {
                    return intent
                }
                startActivity(intent)
            }
        }
        // Reached after a page has been started, or for category "7".
        return null
    }

    override fun onPause() {
        super.onPause()
        // Cleared here, so resumed is false while another page covers this one.
        resumed = false
    }

    override fun onResume() {
        super.onResume()
        val currentTimeMillis = System.currentTimeMillis()
        resumed = true

        //开始上报
        if (this is MainActivity || this is MainPadActivity)
        // Reported on every resume of a main page, so each return to it reports again.
        AnalyticsTracker.getInstance().report("app_00")
    }


    /**
     * While hasShowingDialog reports a showing dialog, the back key is consumed here and the page
     * stays. goBack follows the same rule.
     */
    override fun onBackPressed() {
        //查询当前界面下是否有显示悬浮框
        val currentDialog = supportFragmentManager.hasShowingDialog()
        if (!currentDialog) {
            super.onBackPressed()
        }
    }


    /**
     * Activity-scoped: repeated calls with one class return the same instance for this activity.
     */
    fun <T : ViewModel> getViewModel(modelClass: Class<T>): T =
        viewModelProvider?.get(modelClass)
            ?: ViewModelProvider(this).also { viewModelProvider = it }.get(modelClass)

    /**
     * Lazy and activity-scoped. The pad word-page methods post to this instance, so anything
     * reading the same activity's PadMainHomeViewModel sees those posts.
     */
    val sharedViewModel by lazy {
        getViewModel(PadMainHomeViewModel::class.java)
    }

    /** The page's statistics name ("app_41_<title>" on module pages); the same field as pageName. */
    var pageTitle: String?
        get() = pageName
        set(value) {
            pageName = value
        }

    /** The same statistics name under the lesson pages' name. */
    var pageTag: String?
        get() = pageName
        set(value) {
            pageName = value
        }

    /** The same statistics name under the micro-lesson page's name. */
    var pageDesc: String?
        get() = pageName
        set(value) {
            pageName = value
        }

    /** The same statistics name under the web pages' name. */
    var statsKey: String?
        get() = pageName
        set(value) {
            pageName = value
        }

    /** The same statistics name under the video page's name. */
    var settingKey: String?
        get() = pageName
        set(value) {
            pageName = value
        }

    /** This activity as a context. */
    val mContext: Context get() = this

    /** The app-wide page state, under the names the pages use for [hubService]. */
    val pageState: PageStateViewModel? get() = hubService

    /**
     * Another name for hubService, null until onCreate.
     */
    val pageStateViewModel: PageStateViewModel? get() = hubService

    /** The page state under the home pages' name. */
    val homeState: PageStateViewModel? get() = hubService

    /** The "home columns changed" flag of the page state (set in onCreate, so read it after). */
    val visibleState: androidx.lifecycle.MutableLiveData<Boolean> get() = hubService!!.visibleState

    /** Leaves the page the way the back key does (an open dialog closes first). */
    open fun goBack() {
        // Goes through onBackPressed, so an open dialog keeps the page.
        onBackPressed()
    }

    /** Closes this page (finish() runs finishPage). */
    fun finishActivity() = finish()

    /** Whether the page shows a back button in its toolbar (pages with one override it). */
    open val backButtonVisibility: Boolean
        get() = false

    /** Adds the page's fragments; runs with the view hooks. */
    open fun addFragment() {}

    /**
     * The base class's fragment hook delegates to addFragment, which does nothing unless a page
     * overrides it.
     */
    override fun initFragments() {
        addFragment()
    }

    /** Shows [fragment] in the container [id], replacing what is there. */
    fun replaceContent(id: Int, fragment: androidx.fragment.app.Fragment) = replaceFragment(id, fragment)

    /** Set by pages that keep one orientation for their whole life. */
    var orientationLocked: Boolean = false

    /** The page's statistics name; the same field as pageName. */
    var analyticsTag: String?
        get() = pageName
        set(value) {
            pageName = value
        }

    /** The page's statistics name; the same field as pageName. */
    var pageTrackName: String?
        get() = pageName
        set(value) {
            pageName = value
        }

    /** The page's analytics name (pageName) under the name the screens set it by. */
    var pageId: String?
        get() = pageName
        set(value) {
            pageName = value
        }

    /** The same statistics name under the names the collection pages use. */
    var pageStatName: String?
        get() = pageName
        set(value) {
            pageName = value
        }

    /**
     * Another name for pageName. Reads and writes go straight to that field.
     */
    var studyTitle: String?
        get() = pageName
        set(value) {
            pageName = value
        }

    /**
     * [listener] gets true each time the user's favourite data changes (the same broadcast as
     * [addFavoriteDataChangeListener], for pages that only refresh on it). Registered until the
     * page is destroyed.
     */
    fun observeFavoriteDataChange(listener: (Boolean) -> Unit) {
        // Unlike addFavoriteDataChangeListener, each call registers its own receiver, so two calls
        // invoke both listeners on one broadcast.
        val receiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {
                if (intent?.action == "cn.dict.android.digitize.8012.favorite.data.receiver") listener(true)
            }
        }
        val manager = LocalBroadcastManager.getInstance(this)
        manager.registerReceiver(receiver, IntentFilter("cn.dict.android.digitize.8012.favorite.data.receiver"))
        // The receiver lives until the lifecycle's destroy, not onDestroy's field cleanup, which
        // never sees it.
        lifecycle.addObserver(object : androidx.lifecycle.DefaultLifecycleObserver {
            override fun onDestroy(owner: androidx.lifecycle.LifecycleOwner) {
                manager.unregisterReceiver(receiver)
            }
        })
    }
    /** How the page lays out (1: the search pages, which resize with the keyboard). */
    var displayMode: Int = 0

    /** The same display mode under the name the sentence search page sets it by. */
    var searchMode: Int
        get() = displayMode
        set(value) {
            // Writes displayMode, so both names always hold the same value.
            displayMode = value
        }

    /** [listener] hears changes of the user's rights (see addStateListener). */
    fun observeAuthority(listener: (Boolean) -> Unit) = addStateListener(listener)

    /** Opens the word search with [key]; with [finishSelf] this page closes behind it. */
    fun searchWord(key: String?, finishSelf: Boolean) {
        openWordSearch(key)
        // Starts the search before finishing, and the finish goes through finishPage.
        if (finishSelf) finish()
    }

    companion object {
        /** Read (unused) by the shared click handler. */
        const val ZERO = 0

        /** The login state a sync-start broadcast carries to the data-sync listeners. */
        const val EXTRA_LOGIN_STATUS = "extra_login_status"
    }

    /**
     * Display options of the collection lists: [listener] gets the option set a favourite-data
     * broadcast carries ("favorite_show_type", an int array), or null when it carries none.
     */
    fun observeDisplayOptionsChange(listener: (Set<Int>?) -> Unit) {
        // Duplicates in the array collapse. An extra of [1, 2, 2] gives {1, 2}, and a missing
        // extra gives null.
        val receiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {
                if (intent?.action == "cn.dict.android.digitize.8012.favorite.data.receiver") {
                    listener(intent.getIntArrayExtra("favorite_show_type")?.toSet())
                }
            }
        }
        val manager = LocalBroadcastManager.getInstance(this)
        manager.registerReceiver(receiver, IntentFilter("cn.dict.android.digitize.8012.favorite.data.receiver"))
        // Each call registers its own receiver, which is removed when the lifecycle is destroyed.
        lifecycle.addObserver(object : androidx.lifecycle.DefaultLifecycleObserver {
            override fun onDestroy(owner: androidx.lifecycle.LifecycleOwner) {
                manager.unregisterReceiver(receiver)
            }
        })
    }
}
