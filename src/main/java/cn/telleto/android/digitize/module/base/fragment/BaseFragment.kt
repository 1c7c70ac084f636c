package cn.telleto.android.digitize.module.base.fragment

import android.view.View
import android.widget.Toast
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import welderex.hub.PageStateViewModel
import androidx.core.content.ContextCompat
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.fragment.app.Fragment
import com.welderex.framework.api.WelderexAppAccountApi
import com.welderex.framework.base.AppBaseActivity
import com.welderex.framework.base.AppBaseFragment

/**
 * The app's fragment base. Subclasses name their layout and their hooks in several ways; the
 * layout is the first non-zero of getLayoutId/getLayoutResId/getBindingLayoutId/setupLayout, the
 * view hooks run (in the order below) each time the view is created and the data hooks once.
 */
abstract class BaseFragment : AppBaseFragment() {

    fun logTag(): String = logTag

    @JvmName("logTagValue")
    fun getLogTag(): String = logTag

    override fun getLayoutId(): Int = getLayoutResId()

    open fun getLayoutResId(): Int = getBindingLayoutId()

    open fun getBindingLayoutId(): Int = setupLayout()

    open fun setupLayout(): Int = 0

    // region view hooks, run from initView()
    open fun applyArguments() {}
    open fun parseArguments() {}
    open fun initArguments() {}
    open fun initBinding() {}
    open fun setupVmAndDb() {}
    open fun initViews() {}
    open fun setupProbationView() {}
    open fun setupLoginCallback() {}
    open fun setupViews() {}
    open fun setupView() {}
    open fun bindViews() {}
    open fun initToolbar() {}
    open fun setupToolbar() {}
    open fun initRecyclerView() {}
    open fun setupRecyclerView() {}
    open fun setupAdapter() {}
    open fun initContent() {}
    open fun initListeners() {}
    open fun initListener() {}
    open fun setupListeners() {}
    open fun bindListeners() {}
    open fun bindEvents() {}
    open fun afterViewBound() {}
    open fun bindObservers() {}
    open fun observeData() {}
    open fun observeViewModel() {}
    open fun createObserver() {}
    open fun setupObserver() {}
    // endregion

    // region data hooks, run once from initData()
    open fun initOnce() {}
    open fun onInitEmpty() {}
    open fun loadData() {}
    open fun addWebFragment() {}
    open fun loadScanHistory() {}
    // endregion

    /** Analytics id of the page this fragment shows. */
    var pageId: String? = null

    /** Runs the first time the fragment is resumed. */
    open fun onLazyLoad() {}

    /** Back press offered by the host; true when the fragment handled it. */
    open fun handleBackPress(): Boolean = false

    open fun onBackPressed(): Boolean = false

    private var lazyLoaded = false

    private var viewHooksRan = false
    private var viewHooksChecked = false

    override fun onViewCreated(view: View, savedInstanceState: android.os.Bundle?) {
        viewHooksRan = false
        viewHooksChecked = false
        super.onViewCreated(view, savedInstanceState)
    }

    /** Pages that set their views in their own initView still start their observers, once per view. */
    override fun onStart() {
        super.onStart()
        if (!viewHooksChecked && view != null) {
            viewHooksChecked = true
            if (!viewHooksRan) startObservers()
        }
    }

    private fun startObservers() {
        bindObservers()
        observeData()
        observeViewModel()
        createObserver()
        setupObserver()
    }

    override fun initView() {
        viewHooksRan = true
        parseArguments()
        initArguments()
        initBinding()
        setupVmAndDb()
        initViews()
        setupProbationView()
        setupLoginCallback()
        setupViews()
        setupView()
        // after the views and their listeners, so arguments put into them (a search key) act
        applyArguments()
        setupWebView()
        bindViews()
        initToolbar()
        setupToolbar()
        initRecyclerView()
        setupRecyclerView()
        setupAdapter()
        initContent()
        initListeners()
        initListener()
        setupListeners()
        bindListeners()
        bindEvents()
        afterViewBound()
        startObservers()
    }

    override fun initData() {
        initOnce()
        onInitEmpty()
        loadData()
        addWebFragment()
        loadScanHistory()
    }

    private val loginListeners = ArrayList<() -> Unit>()
    private var loginUid: String? = null

    /** [listener] runs when the fragment comes back after the signed-in user changed (sign-in or sign-out). */
    fun addFragmentUserLoginListener(listener: () -> Unit) {
        if (loginUid == null) loginUid = WelderexAppAccountApi.getCurrentLoginUserUid()
        loginListeners.add(listener)
    }

    override fun onResume() {
        super.onResume()
        if (loginListeners.isNotEmpty()) {
            val uid = WelderexAppAccountApi.getCurrentLoginUserUid()
            if (uid != loginUid) {
                loginUid = uid
                loginListeners.toList().forEach { it() }
            }
        }
        if (!lazyLoaded) {
            lazyLoaded = true
            onLazyLoad()
        }
    }

    open fun findViewById(id: Int): View? = view?.findViewById(id)

    open fun findViewCached(id: Int): View? = findViewById(id)

    open fun findCachedViewById(id: Int): View? = findViewById(id)

    fun showLoading(resId: Int, cancelable: Boolean) {
        (activity as? AppBaseActivity)?.showLoadingDialogById(resId, cancelable)
    }

    fun showLoading(message: String?, cancelable: Boolean) {
        (activity as? AppBaseActivity)?.showLoadingDialog(message, cancelable)
    }

    fun showLoading() {
        (activity as? AppBaseActivity)?.showLoadingDialog(null, true)
    }

    open fun hideLoading() {
        dismissActivityDialog()
    }

    fun showToast(resId: Int) {
        context?.let { Toast.makeText(it, resId, Toast.LENGTH_SHORT).show() }
    }

    fun showToast(message: String?) {
        if (message.isNullOrEmpty()) return
        context?.let { Toast.makeText(it, message, Toast.LENGTH_SHORT).show() }
    }

    /** Log tag of this fragment (its class name). */
    val TAG: String get() = logTag

    /** A view model of this fragment, created on first use. */
    fun <T : ViewModel> getViewModel(modelClass: Class<T>): T = ViewModelProvider(this)[modelClass]

    /**
     * The app-wide page state (the same [PageStateViewModel] the activities hold as hubService),
     * kept in the application's view model store; null before the fragment is attached.
     */
    val pageState: PageStateViewModel?
        get() {
            val app = activity?.application ?: return null
            val owner = app as? ViewModelStoreOwner ?: return null
            return ViewModelProvider(owner, ViewModelProvider.AndroidViewModelFactory.getInstance(app))[PageStateViewModel::class.java]
        }

    val pageStateViewModel: PageStateViewModel? get() = pageState

    fun showMessage(message: String?) = showToast(message)

    fun showMessage(resId: Int) = showToast(resId)

    /** Loads the page's data again (pages with a list override it). */
    open fun reloadData() {}

    /** The colour [resId] in this fragment's theme. */
    fun getColorA(resId: Int): Int = androidx.core.content.ContextCompat.getColor(requireContext(), resId)

    /** Leaves the page the way the back key does. */
    open fun goBack() {
        activity?.onBackPressed()
    }

    /** Shows or hides the page's dictionary switch (pages that have one override it). */
    open fun updateSwitchVisibility() {}
    /** Leaves the page by finishing the host activity. */
    fun finishPage() = finishActivity()

    /** The NavController of the navigation host this fragment sits in. */
    fun findNavController(): NavController = NavHostFragment.findNavController(this)

    fun getColor(resId: Int): Int = ContextCompat.getColor(requireContext(), resId)

    val navController: NavController get() = findNavController()

    fun navController(): NavController = findNavController()

    @JvmName("obtainNavController")
    fun getNavController(): NavController = findNavController()

    fun showError(message: String?) = showToast(message)
    /** The colour [id] of the app's resources. */
    fun getColorRes(id: Int): Int = ContextCompat.getColor(requireContext(), id)

    /** Shows [fragment] as the child in [containerId] (see switchChildFragment). */
    fun showChildFragment(containerId: Int, fragment: Fragment?) = switchChildFragment(containerId, fragment)
    /** Called when the fragment's page is ready; subclasses override it. */
    open fun onReady() {}

    /** Called when the page the fragment shows is ready; subclasses override it. */
    open fun onPageReady() {}

    /** Tag this fragment's dialogs are shown under. */
    fun fragmentTag(): String = logTag

    /** The pad home screen's view model, shared by the host activity and its fragments. */
    @JvmName("getMainViewModelFun") fun getMainViewModel(): welderex.hub.PadMainHomeViewModel =
        ViewModelProvider(requireActivity())[welderex.hub.PadMainHomeViewModel::class.java]

    /** The colour [id] of the app's resources (see getColorRes). */
    fun getColorById(id: Int): Int = getColorRes(id)

    /** Closes the host page (see finishActivity). */
    fun finish() = finishActivity()

    /** The view model the host activity shares with its fragments (the pad home one, see getMainViewModel). */
    @JvmName("getSharedViewModelFun") fun getSharedViewModel(): welderex.hub.PadMainHomeViewModel = getMainViewModel()

    /** Hook for pages that host a web view: builds it, with the view hooks (after setupView). */
    open fun setupWebView() {}


    fun getResColor(id: Int): Int = getColorRes(id)

    /** Adds [fragment] (any fragment, not only the app's own) to [containerId] among the children. */
    fun addChildFragment(containerId: Int, fragment: Fragment?) {
        com.welderex.framework.api.WelderexAppUiApi.addFragment(childFragmentManager, containerId, fragment, null)
    }

    /** A view model shared with the host activity and its other fragments (activity scope). */
    open fun <T : ViewModel> obtainViewModel(modelClass: Class<T>): T = ViewModelProvider(requireActivity())[modelClass]

    /** Leaves the page the way the back key does, as [goBack]. */
    open fun navigateBack() = goBack()

    /** The view [id] under this fragment's root (pages that keep a view cache override it). */
    open fun findCachedView(id: Int): View? = findViewById(id)

    /** Removes the child [fragment] added with addChildFragment. */
    fun cancelChildFragment(fragment: Fragment?) {
        fragment ?: return
        if (!fragment.isAdded) return
        childFragmentManager.beginTransaction().remove(fragment).commitAllowingStateLoss()
    }

    /** The NavController of the navigation host this fragment sits in (as findNavController). */
    fun requireNavController(): NavController = findNavController()

    /** The view model the host activity shares with its pages (see getMainViewModel). */
    fun appViewModel(): welderex.hub.PadMainHomeViewModel = getMainViewModel()
    // --- c5-hubui: opening a lesson module from a home list ---
    /** Hook for observing the lesson data a subclass shows; nothing by default. */
    open fun observeLessons() {}

    companion object {
        /**
         * Opens the lesson module [introInfo] tapped in [fragment]'s list ([from] is the list's
         * source, [id] the module's id): its lesson config is set for the lesson auth checks, the
         * way the lesson list sets it without a price, then its unit list opens.
         */
        @JvmStatic
        fun openModule(
            fragment: Fragment,
            introInfo: cn.telleto.android.digitize.pojo.HomeModuleInfo.HomeModuleIntroInfo,
            from: String?,
            id: String?
        ) {
            com.welderex.log.api.WelderexLogApi.nLog("openModule() dtype=${introInfo.dtype} from=$from id=$id")
            val config = com.welderex.lib.lesson.pojo.LessonConfig()
            val isAuthorised = com.welderex.framework.api.WelderexAppAuthApi.isAuthorize(introInfo.grant)
            config.isNeedJoinToStudy = true
            config.isNeedActivate = (introInfo.isActivate ?: 1) == 0 && !isAuthorised
            config.isFreeDownload = (introInfo.isFreeDownload ?: 0) == 1
            config.goodIds = introInfo.goodsid.toString()
            config.cdb = introInfo.cdb.toString()
            config.isFree = introInfo.isFree != 0 && introInfo.isExclusive != 1
            config.isVipGrant = introInfo.isVipGrant == 1
            config.realGrant = if (config.isVipGrant) "2051073" else introInfo.grant
            @Suppress("UNCHECKED_CAST")
            config.free = introInfo.free as ArrayList<String>?
            welderex.hub.ModuleLauncher.callback = null
            welderex.hub.ModuleLauncher.moduleListener = null
            welderex.hub.ModuleLauncher.grant = introInfo.grant
            welderex.hub.ModuleLauncher.lessonConfig = config
            var realGrant = config.realGrant ?: introInfo.grant
            if (config.isNeedActivate) {
                realGrant = introInfo.grant
                config.realGrant = realGrant
            }
            welderex.hub.ModuleLauncher.launch(introInfo.dtype, fragment.requireActivity(), realGrant)
        }
    }
}
