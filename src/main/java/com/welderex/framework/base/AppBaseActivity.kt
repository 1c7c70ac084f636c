package com.welderex.framework.base

import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.core.view.WindowInsetsControllerCompat
import com.welderex.framework.ui.dialog.BaseLoadingDialog

/**
 * Activity base: sets the content from [getContentFlag] (a layout id; 0 or less means the
 * subclass sets its own content) and then runs the view and data hooks.
 */
abstract class AppBaseActivity : AppDispatcherActivity() {

    /** Set by subclasses that inflate their content through data binding themselves. */
    var useViewBinding = false

    /** Window, status bar and home layout modes the pages set (e.g. 3 for edge to edge). */
    var windowMode = 0

    var statusBarMode = 0

    var homeMode = 0

    /** 2: light status bar (dark icons), 1: dark status bar, 0: left as the theme sets it. */
    var statusBarLightMode = 0

    /** The same light/dark status bar choice under the pad page's name. */
    var statusBarStyle: Int
        get() = statusBarLightMode
        set(value) {
            statusBarLightMode = value
        }

    /** Set by pages that style the status bar themselves once they have the window focus. */
    var statusBarConfigured = false

    var pageStatisticsCode: String? = null

    val logTag: String by lazy { javaClass.simpleName }

    fun logTag(): String = logTag

    @JvmName("logTagValue")
    fun getLogTag(): String = logTag

    private var loadingDialog: BaseLoadingDialog? = null

    open fun getLayoutId(): Int = getLayoutResId()

    open fun getLayoutResId(): Int = 0

    open fun getContentFlag(): Int = getLayoutId()

    open fun findCachedViewById(id: Int): View? = findViewById(id)

    /** View hook; by default runs (in this order) the other names subclasses give its steps. [setupToolbar] runs before it, in onCreate, also for pages with their own initView. */
    open fun initView() {
        initPageFromIntent()
        onInitView()
        initToolbar()
        setupTitle()
        setToolbarTitle()
        setupStatusBar()
        initMenu()
        initFragments()
        setupFragment()
        initViews()
        // after initViews: a page may hand its extras straight to the views it built (WebShowActivity)
        readIntentExtras()
        setupViews()
        initContent()
        initWebView()
        bindViews()
        initListeners()
        setupListeners()
        bindListeners()
        initObservers()
        observeDataSync()
        observeLoginState()
    }

    open fun readIntentExtras() {}
    open fun initPageFromIntent() {}
    open fun onInitView() {}
    open fun initToolbar() {}
    open fun setupToolbar() {}
    open fun setupTitle() {}
    open fun setToolbarTitle() {}
    open fun setupStatusBar() {}
    open fun initMenu() {}
    open fun initFragments() {}
    open fun setupFragment() {}
    open fun initViews() {}
    open fun setupViews() {}
    open fun initContent() {}
    open fun initWebView() {}
    open fun bindViews() {}
    open fun initListeners() {}
    open fun setupListeners() {}
    open fun bindListeners() {}
    open fun initObservers() {}
    open fun observeDataSync() {}
    open fun observeLoginState() {}

    /** Data hook, run after the view hook; by default runs the other names subclasses give it. */
    open fun initData() {
        loadInitialData()
        loadData()
        setupData()
        initData2()
        initPayAndWeb()
        loadLessons()
        loadLessonPages()
        loadChatHistory()
    }

    open fun loadInitialData() {}
    open fun loadData() {}
    open fun setupData() {}
    open fun initData2() {}
    open fun initPayAndWeb() {}
    open fun loadLessons() {}
    open fun loadLessonPages() {}
    open fun loadChatHistory() {}

    open fun onAfterInitViews() {}

    open fun onAfterInit() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (statusBarLightMode != 0) {
            WindowInsetsControllerCompat(window, window.decorView).isAppearanceLightStatusBars = statusBarLightMode == 2
        }
        val layoutId = getContentFlag()
        if (layoutId > 0) setContentView(layoutId)
        setupToolbar()
        if (layoutId > 0) {
            initView()
            initData()
        }
    }

    /** Finishes this page the platform way (subclasses route finish() here). */
    open fun finishPage() {
        super.finish()
    }

    fun closePage() = finishPage()

    fun showLoadingDialog(message: String?, cancelable: Boolean): BaseLoadingDialog? {
        if (isFinishing || isDestroyed) return null
        dismissDialog()
        return BaseLoadingDialog(this, message, cancelable).also {
            loadingDialog = it
            it.show()
        }
    }

    fun showLoadingDialogById(resId: Int, cancelable: Boolean): BaseLoadingDialog? =
        showLoadingDialog(getString(resId), cancelable)

    fun showLoading(resId: Int, cancelable: Boolean): BaseLoadingDialog? = showLoadingDialogById(resId, cancelable)

    fun showLoading(message: String?, cancelable: Boolean): BaseLoadingDialog? = showLoadingDialog(message, cancelable)

    fun dismissDialog() {
        loadingDialog?.takeIf { it.isShowing }?.dismiss()
        loadingDialog = null
    }

    fun hideLoading() = dismissDialog()

    fun hideProgress() = dismissDialog()

    fun showProgress(resId: Int, cancelable: Boolean): BaseLoadingDialog? = showLoadingDialogById(resId, cancelable)

    fun showToastRes(resId: Int) {
        Toast.makeText(this, resId, Toast.LENGTH_SHORT).show()
    }

    override fun onDestroy() {
        dismissDialog()
        super.onDestroy()
    }

    private val loginStateListeners = ArrayList<() -> Unit>()
    private var loginStateUid: String? = null

    /** [listener] runs when the page comes back after the signed-in user changed (sign-in or sign-out). */
    fun addLoginStateListener(listener: () -> Unit) {
        if (loginStateListeners.isEmpty()) {
            loginStateUid = com.welderex.framework.api.WelderexAppAccountApi.getCurrentLoginUserUid()
        }
        loginStateListeners.add(listener)
    }

    override fun onResume() {
        super.onResume()
        if (loginStateListeners.isNotEmpty()) {
            val uid = com.welderex.framework.api.WelderexAppAccountApi.getCurrentLoginUserUid()
            if (uid != loginStateUid) {
                loginStateUid = uid
                loginStateListeners.toList().forEach { it() }
            }
        }
    }

    /** [listener] gets whether a user is signed in, each time the page comes back after the signed-in user changed. */
    fun observeLoginResult(listener: (Boolean) -> Unit) =
        addLoginStateListener { listener(com.welderex.framework.api.WelderexAppAccountApi.isLogin()) }
    private val stateListeners = ArrayList<(Boolean) -> Unit>()

    /** Hears changes of the user's rights (sign-in, purchase); [notifyStateChanged] tells them. */
    fun addStateListener(listener: (Boolean) -> Unit) {
        stateListeners.add(listener)
    }

    fun notifyStateChanged(state: Boolean) {
        stateListeners.toList().forEach { it(state) }
    }

    /** The same listeners under the name the lesson pages use. */
    fun registerAuthListener(listener: (Boolean) -> Unit) = addStateListener(listener)

    /** This page, for code written against a held activity reference. */
    val mActivity: AppBaseActivity? get() = this

    /** [listener] runs each time the page comes back after the signed-in user changed. */
    fun observeLoginState(listener: () -> Unit) = addLoginStateListener(listener)
}
