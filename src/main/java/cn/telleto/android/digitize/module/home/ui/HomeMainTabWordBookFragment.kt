/*
 * Builds the home word-book tab. It wires the header shortcuts to their activities, shows recent
 * word history in a horizontal list, hosts a column fragment below, and shrinks the header as the
 * app bar collapses. History is read from WordHistoryDao off the main thread and handed to the
 * adapter, and then updateLayoutHeights picks full heights for the search area and history row
 * from whether the list is empty. onAppBarOffsetChanged interpolates between those full heights
 * and the lazy minimums, so setupListeners must assign topMaxHeight and historyMaxHeight before
 * either method reads them, because Delegates.notNull throws on an unset read. A shared checkMap
 * flag and a guard on historyJob decide when history is reloaded.
 */
package cn.telleto.android.digitize.module.home.ui

import android.content.Intent
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.widget.LinearLayout

import androidx.core.app.ActivityOptionsCompat
import androidx.core.view.ViewCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.module.auth.ui.AppDetailActivity
import cn.telleto.android.digitize.module.base.fragment.BaseFragment
import cn.telleto.android.digitize.module.collection.ui.CollectionActivity
import cn.telleto.android.digitize.module.dict.ui.WordSearchActivity
import cn.telleto.android.digitize.module.fulu.ui.FuluCkxxActivity
import cn.telleto.android.digitize.module.home.adapter.HomeHistoryWordAdapter
import cn.telleto.android.digitize.module.home.vm.HomeModelViewModel
import cn.telleto.android.digitize.widgets.ObservableScrollView
import cn.telleto.android.digitize.wys_modern_russian.R

import com.welderex.framework.api.WelderexAppAccountApi
import com.welderex.framework.base.AppDispatcherActivity
import com.welderex.framework.repo.operation.widget.AppPromotionListActivity
import com.welderex.lib.ocr.api.WelderexOcrPpModule
import com.welderex.log.api.WelderexLogApi

import welderex.hub.AnalyticsTracker
import welderex.hub.AppBarOffsetListener
import welderex.hub.DimenUtils
import welderex.hub.HomeHistoryItemClickListener
import welderex.hub.HomeHistoryItemLongClickListener
import welderex.hub.PromotionStore
import welderex.hub.WordHistoryDao
import welderex.hub.loadHomeData

import kotlin.properties.Delegates

import kotlinx.android.synthetic.main.fragment_home_main_v6_wordbook.*
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class HomeMainTabWordBookFragment : BaseFragment(), View.OnClickListener {

    private val viewModel: HomeModelViewModel by activityViewModels()// 使用 Fragment KTX 简化 ViewModel 获取
    /**
     * Holds the running history load so that bindWordHistoryData2 can skip a second load while
     * this one is still active.
     */
    private var historyJob: Job? = null
    /**
     * With its default factor it returns the square of the collapse fraction, so the history row
     * fades slowly at first and fast near full collapse.
     */
    private val fadeInterpolator = AccelerateInterpolator()

    private var topMaxHeight: Int by Delegates.notNull()
    /**
     * Lazy because requireContext throws until the fragment is attached. This is also the search
     * height used when history is empty, so an empty list leaves nothing for the collapse to
     * shrink.
     */
    private val topMinHeight = lazy { DimenUtils.dp2Px(requireContext(), 68f) }

    private var historyMaxHeight: Int by Delegates.notNull()
    private val historyMinHeight = lazy { DimenUtils.dp2Px(requireContext(), 0f) }

    /**
     * Nullable so that the data callbacks can skip their work before initViews has created the
     * adapter.
     */
    private var historyAdapter: HomeHistoryWordAdapter? = null

    override fun getLayoutId(): Int {
        return R.layout.fragment_home_main_v6_wordbook
    }

    override fun initViews() {
        val topBarLayoutParams = (cl_top_bar.layoutParams as LinearLayout.LayoutParams)
        // Pushes the top bar below the status bar; the cast assumes its parent is a LinearLayout.
        topBarLayoutParams.topMargin = DimenUtils.getStatusBarHeight(context)
        ll_home_collection.setOnClickListener(this)
        ll_home_referInfo.setOnClickListener(this)
        ll_home_translate.setOnClickListener(this)
        iv_detail.setOnClickListener(this)
        ic_home_notices.setOnClickListener(this)
        tv_search_content.setOnClickListener(this)

        historyAdapter = HomeHistoryWordAdapter(viewModel)
        home_history_recycleview.adapter = historyAdapter
        val layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        home_history_recycleview.layoutManager = layoutManager

        historyAdapter?.setOnItemClickListener(HomeHistoryItemClickListener(this, 1))
        historyAdapter?.setOnItemLongClickListener(HomeHistoryItemLongClickListener(this))

        // Starts the first history load, whose result arrives asynchronously after initViews has
        // returned.
        bindWordHistoryData2()

        replaceFragment(R.id.ll_content, HomeColumnFragment())

        nsv_home_main_content.setOnScrollStatusListener(object : ObservableScrollView.OnScrollStatusListener {
            // The pending delayed restore of the float container, kept so that a new scroll can
            // cancel it.
            private var job: Job? = null
            override fun onScrollStarted() {
                // Cancelling here stops a restore queued by the last idle period from firing in
                // the middle of a scroll.
                job?.cancel()
                animateFloatContainer(translateIn = true)
            }

            override fun onScrollIdle() {
                // Slide the float button back in once scrolling has been idle for a second
                job = launch {
                    delay(1000)
                    if (isActive) {
                        animateFloatContainer(translateIn = false)
                    }
                }
            }
        })
    }

    private fun animateFloatContainer(translateIn: Boolean) {
        val translationXDistance =
            DimenUtils.dp2Px(context, 50f)
        if (translateIn) {
            // Dims the container to 0.4 and shifts it 50 dp to the right. When it is already at
            // 0.4 or lower it is snapped there without a new animation, so repeated scroll starts
            // do not restart one.
            if ((iv_home_float_container.alpha > 0.4f)) {
                ViewCompat.animate(iv_home_float_container)
                    .translationX(translationXDistance.toFloat())
                    .alpha(.4f)
                    .start()
            } else {
                iv_home_float_container.translationX = translationXDistance.toFloat()
                iv_home_float_container.alpha = .4f
            }
        } else {
            // Returns the container to offset 0 and full alpha.
            ViewCompat.animate(iv_home_float_container)
                .translationX(if (translateIn) translationXDistance.toFloat() else 0f)
                .alpha(if (translateIn) 0.4f else 1f)
                .start()
        }
    }

    private fun bindWordHistoryData2() {
        // A new load starts only when no job exists or the previous one has finished; otherwise
        // the call just logs.
        if (historyJob == null || (historyJob?.isActive == false)) {
            historyJob = launch(Dispatchers.Main) {
                // The query runs on the IO dispatcher, and the result is applied back on Main,
                // where the adapter and views may be touched.
                val historyData = withContext(Dispatchers.IO) {
                    WordHistoryDao.queryHistory(0, 200, "8215")
                }
                WelderexLogApi.info(getLogTag(), "bindWordHistoryData() history.size = ${historyData.size}")
                historyAdapter?.setNewData(historyData.toMutableList<Any?>())
                updateLayoutHeights()
            }
        } else {
            WelderexLogApi.info(getLogTag(), "bindWordHistoryData()= 正在运行")
        }
    }

    private fun updateLayoutHeights() {
        val adapter = historyAdapter
        if (adapter != null) {
            // The heights depend only on emptiness: no history gives 4 dp for the history row and
            // 68 dp for search, and any entries give 40 dp and 120 dp.
            val newHistoryHeight = DimenUtils.dp2Px(requireContext(), if (adapter.data.size == 0) 4f else 40f)
            // Layout params are rewritten only when the emptiness state changes. Because
            // setupListeners starts at 40 dp, a first load that has entries changes nothing here.
            if (historyMaxHeight != newHistoryHeight) {
                val newSearchHeight = DimenUtils.dp2Px(requireContext(), if (adapter.data.size == 0) 68f else 120f)
                historyMaxHeight = newHistoryHeight
                val historyLp = guideline_history.layoutParams
                historyLp.height = historyMaxHeight
                guideline_history.layoutParams = historyLp
                topMaxHeight = newSearchHeight
                val searchLp = cl_search.layoutParams
                searchLp.height = topMaxHeight
                cl_search.layoutParams = searchLp
            }
        }
    }

    override fun setupListeners() {
        historyMaxHeight = DimenUtils.dp2Px(requireContext(), 40f)// Default height
        topMaxHeight = DimenUtils.dp2Px(requireContext(), 120f) // Default height

        appbar_layout.addOnOffsetChangedListener(AppBarOffsetListener(this))

        pageStateViewModel?.checkMap?.observe(
            this,
            Observer { hashMap: HashMap<String, Boolean> ->
                WelderexLogApi.info(getLogTag(), "getSharedViewModel historyWordUpdate $hashMap")
                // The flag is consumed: history reloads, the entry is set back to false and the
                // map is reposted, so the observer's next delivery, now carrying false, does not
                // reload again.
                if (hashMap["home_main_activity"] == true) {
                    bindWordHistoryData2()
                    hashMap["home_main_activity"] = false
                    pageStateViewModel?.checkMap?.postValue(hashMap)
                }
            })

        // Home data loads on the IO dispatcher so that the main thread is not blocked.
        lifecycleScope.launch(Dispatchers.IO) {
            loadHomeData(fragment = this@HomeMainTabWordBookFragment)
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.iv_detail -> {
                val intent = Intent(context, AppDetailActivity::class.java)
                intent.putExtra("extra_page", "detail_page_v6")
                startActivity(intent)
            }

            R.id.ic_home_notices -> {
                val activity = requireActivity() as AppDispatcherActivity
                // Clears the stored promotion before opening the promotion list, then reloads home
                // data in the background.
                PromotionStore.current = null
                activity.startActivity(Intent(activity, AppPromotionListActivity::class.java))
                lifecycleScope.launch(Dispatchers.IO) {
                    loadHomeData(fragment = this@HomeMainTabWordBookFragment)
                }
            }

            R.id.ll_home_translate -> {
                // Each shortcut pushes an analytics event under its visible label with the same
                // prefix.
                AnalyticsTracker.instance.push(getString(R.string.home_module_translation), "app_010_")
                WelderexOcrPpModule.openVoiceTranslation(requireContext(), fromHome = true)
            }

            R.id.ll_home_collection -> {
                // Collections require a signed-in account; otherwise the login flow starts and no
                // analytics event is pushed.
                if (!WelderexAppAccountApi.isLogin()) {
                    BaseApplication.getInstance().toLogin(activity)
                } else {
                    val intent = Intent(context, CollectionActivity::class.java)
                    startActivity(intent)
                    AnalyticsTracker.instance.push(getString(R.string.study_my_collecton), "app_010_")
                }
            }

            R.id.ll_home_referInfo -> {
                AnalyticsTracker.instance.push(getString(R.string.title_fulu_ckxx), "app_010_")
                startActivity(Intent(context, FuluCkxxActivity::class.java))
            }

            R.id.tv_search_content -> {
                // The search activity opens with a clip reveal that starts from a 500 by 500
                // region at the centre of the search area.
                val compat = ActivityOptionsCompat.makeClipRevealAnimation(
                    cl_search, cl_search.measuredWidth / 2, cl_search.measuredHeight / 2, 500, 500
                )
                val intent = Intent(context, WordSearchActivity::class.java)
                startActivity(intent, compat.toBundle())
            }
        }

    }

    override fun onResume() {
        super.onResume()
    }
    /**
     * The app bar's collapse (0 open .. 1 collapsed) shrinks the search area and the history row
     * from their full heights to their least, and fades the history out.
     */
    fun onAppBarOffsetChanged(appBarLayout: com.google.android.material.appbar.AppBarLayout, verticalOffset: Int) {
        val range = appBarLayout.totalScrollRange
        // Returns early when the app bar cannot scroll, which would make the division below divide
        // by zero, or when the fragment's view is gone and the view lookups would have nothing to
        // read.
        if (range <= 0 || view == null) return
        // verticalOffset runs from 0 down to minus the range, so the fraction runs from 0 to 1;
        // for example, a range of 200 and an offset of -100 give 0.5.
        val fraction = (-verticalOffset).toFloat() / range
        val searchLp = cl_search.layoutParams
        // With a 360 px maximum and a 204 px minimum, a fraction of 0.5 gives 360 - 156 × 0.5 =
        // 282 px.
        searchLp.height = (topMaxHeight - (topMaxHeight - topMinHeight.value) * fraction).toInt()
        cl_search.layoutParams = searchLp
        val historyLp = guideline_history.layoutParams
        historyLp.height = (historyMaxHeight - (historyMaxHeight - historyMinHeight.value) * fraction).toInt()
        guideline_history.layoutParams = historyLp
        // At a fraction of 0.5 the interpolator gives 0.25, so the alpha is 0.75.
        home_history_recycleview.alpha = 1f - fadeInterpolator.getInterpolation(fraction)
    }
}
