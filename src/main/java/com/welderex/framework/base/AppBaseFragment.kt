/*
 * Base fragment that inflates the layout from getLayoutId, calls initView on every new view and
 * initData once per instance, and serves as a main-thread coroutine scope tied to the current
 * view. bindPromotionViews stores the promotion binder and containers, then triggers a promotion
 * refresh. Each onResume checks promotion visibility again. If 30 minutes have passed since the
 * last full bind, all promotions are bound again on the host activity's IO coroutine; otherwise
 * they are reloaded or re-shown from the repository. onStop reports the seconds since onResume as
 * an analytics event named after pageName, and permission results run the stored grant or deny
 * callback once.
 */
package com.welderex.framework.base

import android.content.Context
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.app.ActivityCompat
import androidx.fragment.app.Fragment
import cn.telleto.android.digitize.wys_modern_russian.R
import com.welderex.framework.api.WelderexAppAccountApi
import com.welderex.framework.api.WelderexAppUiApi
import com.welderex.framework.repo.db.pojo.AppPromotionInfo
import com.welderex.framework.ui.dialog.BaseLoadingDialog
import com.welderex.log.api.WelderexLogApi
import welderex.hub.AnalyticsTracker
import welderex.hub.CouponRepository
import welderex.hub.LessonUnitUiRunnable
import welderex.hub.PermissionHelper
import welderex.hub.ViewHelper
import kotlin.coroutines.CoroutineContext
import kotlin.math.abs
import kotlin.math.ceil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * initView and initData run only when getLayoutId returns a value above zero; for zero or less,
 * the Fragment default view is used and neither is called.
 */
abstract class AppBaseFragment : Fragment(), CoroutineScope, ActivityCompat.OnRequestPermissionsResultCallback {
    /**
     * Lazy, so it holds the concrete subclass's simple name rather than this base class's.
     */
    val logTag by lazy { javaClass.simpleName }

    /**
     * Each callback is run at most once by onRequestPermissionsResult and then set to null, so it
     * must be set again before every permission request.
     */
    var onPermissionGranted: (() -> Unit)? = null
    var onPermissionDenied: (() -> Unit)? = null

    /** initData()是否已调用 */
    private var viewInitialized: Boolean = false

    /**
     * Set by onCreateView and read by onViewCreated to decide whether the init hooks run.
     */
    private var hasLayoutResource: Boolean = false

    /** 前一次刷新促销信息时间 */
    private var lastPromotionCheckTime = 0L

    /** 促销信息刷新间隔（毫秒），30分钟 */
    val promotionRefreshInterval = 30 * 60_000L

    /**
     * Promotion targets handed unchanged to CouponRepository; all null means refreshPromotionInfo
     * does nothing.
     */
    private var promotionBinder: ((View, AppPromotionInfo) -> Unit)? = null
    private var bannerContainer: ViewGroup? = null
    private var toolbarContainer: ViewGroup? = null
    private var popupContainer: ViewGroup? = null
    private var promotionView: View? = null
    private var popupView: View? = null

    /**
     * The login uid at bind time; onResume compares it with the current uid to detect a user
     * switch.
     */
    private var currentUserUid: String? = null

    /** 给业务模块App页面使用的日志事件名，非空时按页面停留计算时长 */
    var pageName: String? = null

    /**
     * Set in onResume; onStop subtracts it to measure time on the page, and 0 means the page has
     * not resumed yet.
     */
    private var resumeTime :Long = 0
    /**
     * Does nothing when the host is not an AppBaseActivity.
     */
    fun dismissActivityDialog() {
        (activity as? AppBaseActivity)?.let {
            it.dismissDialog()
        }
    }

    abstract fun initView()

    abstract fun initData()

    abstract fun getLayoutId(): Int

    /**
     * Replaces any earlier binding and clears the popup targets. Because lastPromotionCheckTime
     * starts at 0, the first refresh always takes the full-bind path. A later call within 30
     * minutes only shows the banner, toolbar and popup.
     */
    fun bindPromotionViews(
        binder: ((View, AppPromotionInfo) -> Unit)?,
        bannerContainer: FrameLayout?, toolbarContainer: FrameLayout?,
    ) {
        promotionBinder = binder
        this.bannerContainer = bannerContainer
        this.toolbarContainer = toolbarContainer
        this.popupContainer = null
        this.promotionView = null
        this.popupView = null
        currentUserUid = WelderexAppAccountApi.getCurrentLoginUserUid()
        refreshPromotionInfo(showOnlyValid = false)
    }
    
    /** Shows [fr] in [id] among this fragment's children, replacing what is there. */
    fun replaceFragment(id: Int, fr: Fragment?) = replaceFragment(this, id, fr)

    companion object {
        @JvmStatic
        fun replaceFragment(host: Fragment, containerId: Int, fragment: Fragment?) {
            // A null fragment is ignored and no transaction is started.
            fragment ?: return
            // This commit also goes through after the state is saved, but such a change can be
            // lost when the state is restored.
            host.childFragmentManager.beginTransaction().replace(containerId, fragment).commitAllowingStateLoss()
        }

        /** Shows [fragment] in [containerId] among [host]'s children. */
        @JvmStatic
        fun switchChildFragment(host: AppBaseFragment, containerId: Int, fragment: Fragment?) =
            host.switchChildFragment(containerId, fragment)
    }

    fun switchChildFragment(containerId: Int, fragment: Fragment?) {
        // The fragment's own view is searched first, then the activity's. A lookup failure is
        // logged, and a null container is passed on.
        val container = try {
            this.view?.findViewById<ViewGroup>(containerId)
                ?: requireActivity().findViewById<ViewGroup>(containerId)
        } catch (ex: Exception) {
            WelderexLogApi.exception(logTag, ex)
            null
        }

        WelderexAppUiApi.switchFragment(childFragmentManager, container, fragment,
            null, false, null, false)
    }

    /**
     * showOnlyValid is true from onResume and false from bindPromotionViews.
     */
    private fun refreshPromotionInfo(showOnlyValid: Boolean) {
        if (promotionBinder == null && bannerContainer == null && toolbarContainer == null && popupContainer == null) {
            WelderexLogApi.debug(logTag, "current page bindAppPromotionView() not called!")
            return
        }

        // showOnlyValid == true时，按促销信息是否有效显示或隐藏promotionView
        if (showOnlyValid) {
            // Runs in this fragment's scope, so it is cancelled with the view. The repository is
            // queried on IO, and visibility is applied back on the main thread.
            launch {
                val visible = withContext(Dispatchers.IO) {
                    CouponRepository.isPromotionVisible()
                }
                promotionView?.let { ViewHelper.setVisible(it, visible) }
            }
        }

        // 间隔超过刷新间隔时重新绑定全部促销信息
        val interval = abs(System.currentTimeMillis() - lastPromotionCheckTime)
        if (interval >= promotionRefreshInterval) {
            lastPromotionCheckTime = System.currentTimeMillis()
            // Launched in the activity's scope, so the work outlives this fragment's view. It is
            // skipped when the host is not an AppDispatcherActivity.
            val activity = activity as? AppDispatcherActivity
            activity?.launch(Dispatchers.IO) {
                CouponRepository.bindAppPromotions(activity,
                    promotionBinder, bannerContainer, toolbarContainer, popupContainer, null,
                    promotionView, popupView)
            }
        } else {
            val activity = activity as? AppDispatcherActivity
            activity?.launch(Dispatchers.IO) {
                // 显示隐藏促销信息View
                if (showOnlyValid) {
                    // 当前登录用户发生变化时清空缓存的促销信息
                    val currentLoginUserUid = WelderexAppAccountApi.getCurrentLoginUserUid()
                    if ((currentUserUid != currentLoginUserUid)) {
                        CouponRepository.clearCachedPromotion()
                        currentUserUid = currentLoginUserUid
                    }

                    // Example: the bind was made as user A and user B is logged in now, so the
                    // cache is cleared before B's promotions load.
                    CouponRepository.loadPromotionsForUser(activity, promotionBinder)
                } else {
                    CouponRepository.showBanner(activity, bannerContainer, promotionBinder)
                    CouponRepository.showToolbar(activity, toolbarContainer, promotionBinder)
                    CouponRepository.showPopup(activity, popupContainer, promotionBinder, null, null)
                }
            }
        }
    }


    fun finishActivity() {
        activity?.finish()
    }

    /**
     * Unlike replaceFragment, this adds alongside existing children.
     */
    fun addChildFragment(containerId: Int, fragment: AppBaseFragment?) {
        WelderexAppUiApi.addFragment(childFragmentManager, containerId, fragment, null)
    }

    // region ==== LifeCycles ====

    final override fun onAttach(context: Context) {
        super.onAttach(context)
        WelderexLogApi.nLog("[LIFECYCLE]=${javaClass.simpleName} --> onAttach(${activity?.javaClass?.simpleName})")
    }

    final override fun onDetach() {
        super.onDetach()
        WelderexLogApi.nLog("[LIFECYCLE]=${javaClass.simpleName} --> onDetach(${activity?.javaClass?.simpleName})")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) : View? {
        WelderexLogApi.nLog("[LIFECYCLE]=${javaClass.simpleName} --> ${::onCreateView.name}()")
        // Example: a subclass returning 0 gets no inflation and hasLayoutResource is false.
        val layoutId = getLayoutId()
        return if (layoutId > 0) {
            hasLayoutResource = true
            val view = inflater.inflate(layoutId, container, false)
            view
        } else {
            hasLayoutResource = false
            super.onCreateView(inflater, container, savedInstanceState)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // onDestroyView cancelled the previous job, and a cancelled job would reject new launches
        // for this new view.
        if (job.isCancelled) job = Job()

        if (hasLayoutResource) {
            initView()
            // The flag lives on the instance, not the view, so a fragment whose view is rebuilt
            // calls initView again but not initData.
            if (!viewInitialized) {
                // 标记保证仅加载数据一次
                initData()
                viewInitialized = true
            }
        }
    }

    override fun onPause() {
        super.onPause()
        WelderexLogApi.debug(logTag, "onPause()")
    }

    override fun onResume() {
        super.onResume()
        WelderexLogApi.debug(logTag, "onResume()")
        resumeTime = System.currentTimeMillis()
        refreshPromotionInfo(showOnlyValid = true)
    }

    override fun onStop() {
        super.onStop()
        // Skipped when pageName is empty or equals the host activity's pageName.
        if (!pageName.isNullOrEmpty() && pageName != (activity as? AppDispatcherActivity)?.pageName) {
            // ATOMIC keeps the coroutine from being cancelled before it starts, so a job cancel in
            // onDestroyView right after onStop cannot drop the event.
            launch(Dispatchers.IO, start = CoroutineStart.ATOMIC) {
                val diff = System.currentTimeMillis() - resumeTime
                if (diff > 0 && resumeTime > 0L) {
                    // Seconds are rounded up. Example: diff 12300 ms gives ceil(12.3) = 13,
                    // sending "<pageName>_13".
                    AnalyticsTracker.Holder.get().track("${pageName}_${ceil(diff / 1000.0).toInt()}")
                }
            }
        }
    }

    override fun onDestroyView() {
        WelderexLogApi.nLog("[LIFECYCLE]=${javaClass.simpleName} --> ${::onDestroyView.name}()")
        // Cancels the main-thread coroutines of this view before it is torn down.
        job.cancel()
        super.onDestroyView()
    }

    fun showLoadingDialogById(resId: Int, cancelable: Boolean) : BaseLoadingDialog? {
        return (activity as? AppBaseActivity)?.showLoadingDialogById(resId, cancelable)
    }

    fun showLoadingDialog(message: String, cancelable: Boolean) : BaseLoadingDialog? {
        return (activity as? AppBaseActivity)?.showLoadingDialog(message, cancelable)
    }

    // endregion

    final override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        activity?.let {
            if (it is AppDispatcherActivity) {
                it.runOnUiThread(LessonUnitUiRunnable(it, 3))
            }
        }
        // Only the first result is checked. An empty result array is treated as a denial.
        if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            onPermissionGranted?.let { it() }
            onPermissionGranted = null  // 回调后清空
        } else {
            onPermissionDenied?.let { it() }
            onPermissionDenied = null  // 回调后清空
            when (requestCode) {
                1001 -> WelderexAppUiApi.showToast(R.string.need_audio_input_rule)
                1003 -> WelderexAppUiApi.showToast(R.string.need_camera_rule)
                else -> WelderexAppUiApi.showToast(R.string.permission_ask_message)
            }

            // Without a permission name, the rationale check below cannot run.
            if (permissions.isEmpty()) {
                return
            }
            // 用户已勾选“不再询问”时，打开设置页面
            if ((WelderexAppUiApi.getDeviceType() == "phone" || WelderexAppUiApi.getDeviceType() == "tablet")
                && !shouldShowRequestPermissionRationale(permissions[0])) {
                PermissionHelper.instance.openSettings(context)
            }
            WelderexLogApi.uLog("onRefuse permission: ${permissions.contentToString()}")
        }
    }

    // region ====Coroutine====

    /**
     * Coroutine Job: cancelled with each view, made anew for the next view (a tab's fragment is
     * reused after its view was destroyed).
     */
    private var job = Job()

    /**
     * Main dispatcher plus the current view's job, so launch without a dispatcher runs on the UI
     * thread and stops with the view.
     */
    final override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + job

    // endregion

    /** [bindPromotionViews] called with the page that shows the promotions first. */
    fun bindPromotionViews(
        host: Fragment,
        binder: ((View, AppPromotionInfo) -> Unit)?,
        bannerContainer: FrameLayout?, toolbarContainer: FrameLayout?,
    ) = bindPromotionViews(binder, bannerContainer, toolbarContainer)
}
