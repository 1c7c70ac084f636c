/*
 * Shows one course's detail screen: a chapter list and an intro web page under two tabs, a banner
 * and notice line taken from module settings, and an embedded payment fragment. initViews reads
 * dtype and the lesson id from the intent and loads lesson data, module info and course info on
 * the IO dispatcher. It then builds the list, header, web view and payment fragment on the main
 * thread. Tapping a chapter, or a VIP change reported by the payment fragment, goes to playLesson,
 * which either opens the video player or shows a purchase prompt. Free-lesson access and the
 * payment panel are refreshed on data sync and on return from the player.
 */
package cn.telleto.android.digitize.module.home.ui

import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RadioGroup
import android.widget.TextView

import androidx.core.view.isGone
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.module.auth.ui.StudyVipPaymentFragment
import cn.telleto.android.digitize.module.base.BaseActivity
import cn.telleto.android.digitize.module.home.adapter.CalligraphyAdapter
import cn.telleto.android.digitize.module.home.vm.HomeModelViewModel
import cn.telleto.android.digitize.module.home.vm.LessonViewModel
import cn.telleto.android.digitize.pojo.CourseContentBean
import cn.telleto.android.digitize.pojo.CourseContentDataInfo
import cn.telleto.android.digitize.pojo.HomeModuleCalligraphyInfo
import cn.telleto.android.digitize.pojo.HomeModuleInfo
import cn.telleto.android.digitize.pojo.VideoPlayExtraData
import cn.telleto.android.digitize.repo.web.js.LessonJsInterface
import cn.telleto.android.digitize.wys_modern_russian.R

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.welderex.framework.api.WelderexAppRequestApi
import com.welderex.framework.api.WelderexAppUiApi
import com.welderex.log.api.WelderexLogApi
import com.welderex.web.listener.OnWelderexWebLoadListener
import com.welderex.web.view.WelderexWebView

import welderex.hub.AppViewModelFactory
import welderex.hub.DailyFreeQuota
import welderex.hub.LimitTipsListener
import welderex.hub.ModuleSettingsViewModel
import welderex.hub.PaymentFragmentAction
import welderex.hub.PromptDialogUtil
import welderex.hub.ReviewPromptTask
import welderex.hub.ModuleConfigStore
import welderex.hub.DbPreference
import welderex.hub.ShowPurchaseDialog
import welderex.hub.getGson

import java.io.InputStream
import java.util.HashMap

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 *  详情页
 */
class HomeModuleWanXianChuActivity : BaseActivity(), RadioGroup.OnCheckedChangeListener,
    View.OnClickListener, OnWelderexWebLoadListener {
    /**
     * Views found by findCachedView, keyed by resource id, so repeated lookups skip findViewById.
     */
    private val viewCache = mutableMapOf<Int, View?>()
    /**
     * Scoped to this activity; it is also handed to the intro page's JS interface and supplies the
     * Gson used in playLesson's grant lookup.
     */
    private val homeViewModel: HomeModelViewModel by
    lazy { ViewModelProvider(this@HomeModuleWanXianChuActivity, AppViewModelFactory()).get(HomeModelViewModel::class.java) }

    private val settingsViewModel: ModuleSettingsViewModel by
    lazy { ViewModelProvider(this@HomeModuleWanXianChuActivity, AppViewModelFactory()).get(ModuleSettingsViewModel::class.java) }

    /**
     * Scoped to hostActivity rather than this, so it lives as long as that activity does; the !!
     * throws if hostActivity is null when this is first read.
     */
    private val lessonViewModel: LessonViewModel by
    lazy { ViewModelProvider(hostActivity!!, AppViewModelFactory()).get(LessonViewModel::class.java) }

    var dtype: String? = null
    private var lessonId: String? = null //课程id
    private var adapter: CalligraphyAdapter? = null

    /**
     * Module settings for this dtype, read in initViews; supplies the banner, the notice line and
     * the free lesson ids.
     */
    private var moduleInfo: HomeModuleInfo? = null
    /**
     * Course for dtype and lessonId; its content chapters hold the sub-lessons in subid, and its
     * grant decides whether the payment panel shows.
     */
    private var courseInfo: HomeModuleCalligraphyInfo? = null
    private var chapterStates: Map<String, Boolean>? = null

    private var recommendLessonId: String? = null
    private var introWebView: WelderexWebView? = null
    private var lessonJsInterface: LessonJsInterface? = null

    //当前项目下标
    private var currentIndex = -1
    /**
     * Lesson ids that may be played without a check; filled by refreshFreeAccess and shared with
     * the adapter. Entries are only ever set to true here, never removed.
     */
    private val freeLessonMap = mutableMapOf<String?, Boolean?>()
    var paymentFragment: StudyVipPaymentFragment? = null
    private var pendingReview: Boolean = false

    override fun getLayoutId() = R.layout.activity_module_calligraphy

    /**
     * Everything after the intent check runs in one main-thread coroutine, so views are set up
     * only after the IO block has filled moduleInfo and courseInfo.
     */
    override fun initViews() {
        findCachedView<ImageView>(R.id.iv_back).setOnClickListener(this)
        //顶部图片广告
        findCachedView<ImageView>(R.id.iv_banner).setOnClickListener(this)

        findCachedView<ImageView>(R.id.iv_toolbar_right2).visibility = View.VISIBLE
        findCachedView<ImageView>(R.id.iv_toolbar_right2).setImageResource(R.drawable.ic_tab_share)
        findCachedView<ImageView>(R.id.iv_toolbar_right2).setOnClickListener {
            ShowShare(mContext)
        }
        if (intent != null) {
            launch(Dispatchers.Main) {
                dtype = intent.getStringExtra("extra_dtype")
                lessonId = intent.getStringExtra("extra_id")
                // Lesson data, module info and course info are read here, in this order, off the
                // main thread.
                withContext(Dispatchers.IO) {
                    lessonViewModel.initLessonData2(dtype, lessonId)
                    moduleInfo = ModuleConfigStore.getModuleInfoByDtype(dtype, settingsViewModel.getGson())
                    courseInfo = lessonViewModel.getHomeCalligraphyInfoByJson2(dtype, lessonId)
                }
                // Read through the DbPreference delegate under a key built from dtype, so each
                // dtype keeps its own recommended lesson.
                val recommendId: String by DbPreference("recommend_lesson_id_$dtype", String())
                recommendLessonId = recommendId
                findCachedView<TextView>(R.id.tv_toolbar_title).text = courseInfo?.title
                pageName = "app_41_${courseInfo?.title}"


                findCachedView<RecyclerView>(R.id.recycler_view).layoutManager = LinearLayoutManager(this@HomeModuleWanXianChuActivity)
                adapter = CalligraphyAdapter()
                findCachedView<RecyclerView>(R.id.recycler_view).adapter = adapter
                // This launch is dispatched, not run inline; since the outer coroutine does not
                // suspend again, it runs once the rest of this block has finished and the rows and
                // payment fragment exist.
                this@HomeModuleWanXianChuActivity.launch(Dispatchers.Main) {
                    loadHomeDataJob()
                }

                // Inflated with the recycler as parent only to get layout params; attachToRoot is
                // false because the adapter adds it as a header.
                val chapterHeaderView = LayoutInflater.from(hostActivity).inflate(R.layout.course_chapter_header_item, findCachedView<RecyclerView>(R.id.recycler_view), false)
                // Counts sub-lessons across all chapters for the header; for chapters holding 3
                // and 4 sub-lessons it shows 7. Chapters with null or empty subid add nothing.
                var textBookSum = 0
                courseInfo?.content?.forEach {
                    if (!it.subid.isNullOrEmpty()) {
                        textBookSum += it.subid?.size ?: 0
                    }
                }
                chapterHeaderView.findViewById<TextView>(R.id.tv_all_chapter).text = getString(R.string.all_course_num, textBookSum.toString())
                // The sort button starts labelled reverse_order; onClick toggles this label
                // between reverse_order and positive_order.
                chapterHeaderView.findViewById<TextView>(R.id.btn_chapter_sort).text = getString(R.string.reverse_order)
                chapterHeaderView.findViewById<TextView>(R.id.btn_chapter_sort).setOnClickListener(this@HomeModuleWanXianChuActivity)
                chapterHeaderView.findViewById<TextView>(R.id.btn_chapter_play).visibility = View.GONE
                chapterHeaderView.findViewById<TextView>(R.id.btn_chapter_play).setOnClickListener(this@HomeModuleWanXianChuActivity)
                adapter?.addHeaderView(chapterHeaderView)

                // Runs before the rows are set so the adapter already holds the free-lesson map
                // when it first binds.
                refreshFreeAccess()

                // One row per chapter; each row wraps the chapter item, and its sub-lessons stay
                // in dataItem.subid.
                val listData = mutableListOf<MultiItemEntity>()
                courseInfo?.content?.forEach { page ->
                    val itemBean = CourseContentBean()
                    itemBean.dataItem = page
                    listData.add(itemBean)
                }
                adapter?.setNewData(listData)

                adapter?.setOnItemClickListener { adapter, view, position ->

                }
                // A row tap plays the chapter's own id with continuousPlay false, so it is free
                // only if that id is the recommended one or in freeLessonMap.
                adapter?.setOnItemClickListener { adapter, view, position ->
                    playLesson((adapter.data[position] as CourseContentBean).dataItem?.id,false)
                }
                //子项按钮点击
                adapter?.setOnItemChildClickListener { adapter, view, position ->
                }
                // The notice line sits in the adapter's header and is hidden when the configured
                // text is null or blank.
                adapter?.headerLayout?.findViewById<TextView>(R.id.tv_broadcast)?.setText(moduleInfo?.introInfo?.broadcastText)
                adapter?.headerLayout?.findViewById<TextView>(R.id.tv_broadcast)
                    ?.isGone = (moduleInfo?.introInfo?.broadcastText.isNullOrBlank()) //设置可见
//                设置字号
                adapter?.headerLayout?.findViewById<TextView>(R.id.tv_broadcast)?.textSize = moduleInfo?.introInfo?.broadcastFontSize?.toFloat() ?: 12f
//                设置颜色
                adapter?.headerLayout?.findViewById<TextView>(R.id.tv_broadcast)?.setTextColor(Color.parseColor(moduleInfo?.introInfo?.broadcastColor ?: "#E4504F"))
                // Only the values bold and italic change the style; any other value or null gives
                // the normal typeface.
                adapter?.headerLayout?.findViewById<TextView>(R.id.tv_broadcast)?.typeface = when (moduleInfo?.introInfo?.broadcastFontStyle) {
                    "bold" -> Typeface.defaultFromStyle(Typeface.BOLD)
                    "italic" -> Typeface.defaultFromStyle(Typeface.ITALIC)
                    else -> Typeface.defaultFromStyle(Typeface.NORMAL)
                }
                WelderexLogApi.info(logTag, "banner = ${moduleInfo?.introInfo?.banner}")
                // The fyyfk drawable is passed alongside the banner url for the image loader to
                // use.
                WelderexAppUiApi.loadNetImage(findCachedView<ImageView>(R.id.iv_banner), moduleInfo?.introInfo?.banner, R.drawable.fyyfk)

                //简介
                lessonJsInterface = LessonJsInterface(hostActivity).apply { baseViewModel = homeViewModel }
                // Built on the application context, with this activity as load listener, so the
                // page's requests reach onRequest below.
                introWebView = WelderexWebView(BaseApplication.getInstance(), lessonJsInterface, this@HomeModuleWanXianChuActivity);
                findCachedView<FrameLayout>(R.id.fl_intro)?.removeAllViews()
                findCachedView<FrameLayout>(R.id.fl_intro)?.addView(introWebView)
                // addView on the FrameLayout gives the web view FrameLayout params, which are then
                // widened to fill the frame.
                val webLayoutParams = introWebView?.layoutParams as FrameLayout.LayoutParams
                webLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
                webLayoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
                introWebView!!.layoutParams = webLayoutParams
                lessonJsInterface?.webView = introWebView
                lessonJsInterface?.dtype = dtype
                // The JS interface's dtypeName receives the lesson id, not a name.
                lessonJsInterface?.dtypeName = lessonId
                // The intro page is served through onRequest, which hands the url to the lesson
                // view model.
                introWebView?.loadUrl("https://localhost/html/intro.html")

                findCachedView<RadioGroup>(R.id.rg_tab).setOnCheckedChangeListener(this@HomeModuleWanXianChuActivity)
                // Checking rb_index fires onCheckedChanged, so the list shows and the intro frame
                // starts hidden.
                findCachedView<RadioGroup>(R.id.rg_tab).check(R.id.rb_index) // default

                updatePaymentVisibility()

                // 配置付费Fragment
                val tryViewRes = R.string.try_watch
                val purchasedViewText = R.string.watch_video
                val freeDrawableTry = R.drawable.kc_play
                val vipPriceText = getString(R.string.fyyfk_vip_tips)
                val normalPriceText: String? = null
                val dtype: String? = this@HomeModuleWanXianChuActivity.dtype ?: null

                // The fragment gets its grant, trial and purchased labels, icon and VIP price text
                // through arguments; dtype is added only when non-null.
                val paymentFragment = StudyVipPaymentFragment().apply {
                    arguments = Bundle().apply {
                        putString("bundle_grant", "2051073")
                        putInt("trial_text", tryViewRes)
                        putInt("trial_img", freeDrawableTry)
                        putInt("purchased_text", purchasedViewText)
                        putString("vip_price", vipPriceText)
                        putString("normal_price", normalPriceText)
                        putBoolean("purchased_show_view", false)
                        putBoolean("is_vip_grant", false)
                        dtype?.let { putString("dtype", it) }
                    }
                }
                // The local val shadows the field, so the field is set explicitly for refreshView
                // in observeDataSync and for the callback below.
                this@HomeModuleWanXianChuActivity.paymentFragment = paymentFragment
                addFragment(R.id.fl_payment_content, paymentFragment)

                this@HomeModuleWanXianChuActivity.paymentFragment?.paymentCallback = object : StudyVipPaymentFragment.PaymentCallback {
                    override fun onPaySuccess() {
                    }

                    // On a VIP change, plays the first sub-lesson of the first row, passing the
                    // new VIP state as continuousPlay.
                    override fun onVipStateChanged(isVip: Boolean) {
                        val firstId = (adapter?.data?.firstOrNull() as? CourseContentBean)?.dataItem?.subid?.firstOrNull()?.id
                        playLesson( firstId, isVip)
                    }

                }

            }
        }
    }

    /**
     * Returns the view for resId, caching it after the first lookup; a null lookup is not cached,
     * so it is searched for again next time. The cast is unchecked, so a wrong T fails only where
     * the caller uses the view.
     */
    @Suppress("UNCHECKED_CAST")
    @JvmName("findCachedViewAs") private fun <T : View> findCachedView(resId: Int): T {
        var view = viewCache[resId]
        if (view == null) {
            view = this.findViewById<View>(resId)
            if (view != null) {
                viewCache[resId] = view
            }
        }
        return view as T
    }

    /**
     * Hides the payment frame when the course's grant is authorized and shows it otherwise; called
     * again on resume, on sync and after playback.
     */
    private fun updatePaymentVisibility() {
        // 已获得该课程权限时隐藏付费界面
        val isVipCourse = DailyFreeQuota.isAuthorized(courseInfo?.grant, false)
        if (isVipCourse) {
            findCachedView<FrameLayout>(R.id.fl_payment_content).visibility = View.GONE
        } else {
            findCachedView<FrameLayout>(R.id.fl_payment_content).visibility = View.VISIBLE
        }
    }
    //播放课程视频：
    private fun playLesson(lessonId: String?,continuousPlay: Boolean?) {
        // Without a network it only shows the internet prompt; nothing is played or offered for
        // purchase.
        val network: Boolean = WelderexAppRequestApi.isNetworkAvailable(BaseApplication.getInstance())
        if (!network) {
            PromptDialogUtil.promptInternet(this)
            return
        }
        WelderexLogApi.info(logTag, "todayRecommend = $recommendLessonId  lessonId = ${lessonId}  continuousPlay = $continuousPlay")
        // Free when the id equals the stored recommended lesson or is marked in freeLessonMap;
        // otherwise playback needs the fixed grant checked on the next line.
        val freePlay = (recommendLessonId != null && lessonId == recommendLessonId) || (freeLessonMap[lessonId] == true)
        val canPlay = freePlay || DailyFreeQuota.isAuthorized("2051073", true)
        if (canPlay) {
            var videoId: String? = null
            val contentList = HashMap<String?, CourseContentDataInfo>()
            val lessonList = mutableListOf<String?>()
            //跟播放器顺序一致
            adapter?.data?.forEach {
                (it as CourseContentBean)?.dataItem?.subid?.forEach {
                    contentList[it.videoid] = it
                    if (it.id == lessonId)
                        videoId = it.videoid
                    lessonList.add(it.videoid)
                }
            }

            val playExtra = VideoPlayExtraData(videoId).apply {
                this.lessonId = lessonId
                dtype = courseInfo?.dtype
                grant = courseInfo?.grant
            }
            val freePlayStrBuilder = StringBuilder()
            // joinTo uses its default ", " separator, so free ids a and b are passed as "a, b".
            moduleInfo?.introInfo?.free?.joinTo(freePlayStrBuilder)
            // Makes the next onResume, which follows the player's return, post the review prompt
            // once.
            pendingReview = true

            val intent = Intent(this@HomeModuleWanXianChuActivity, VideoPlayerActivity1::class.java).apply {
                putExtra("extra_data", playExtra)
                putExtra("extra_free", freePlayStrBuilder.toString())
                putExtra("EXTRA_PAGE", "extra_page_info")
                putExtra("extra_title", courseInfo?.title)
            }
            // The result code 2020 is matched in onActivityResult to refresh access after
            // playback.
            startActivityForResult(intent, 2020)
        }
        else {
            // With a null grant the tap does nothing; otherwise the module found by grant decides
            // which prompt shows.
            val grant = courseInfo?.grant
            if (grant != null) {
                val moduleInfo= ModuleConfigStore.getModuleInfoByGrant(grant ,homeViewModel.getGson())
                if (!moduleInfo?.introInfo?.buyConfirmText.isNullOrEmpty()) {
                    PromptDialogUtil.checkAuth(this, moduleInfo?.introInfo?.buyConfirmText ?: "", 1, ShowPurchaseDialog(this@HomeModuleWanXianChuActivity, grant))
                } else if (!moduleInfo?.introInfo?.buyConfirmText.isNullOrEmpty()) {
                    PromptDialogUtil.checkAuth(this, moduleInfo?.introInfo?.buyConfirmText ?: "", 1, PaymentFragmentAction(this@HomeModuleWanXianChuActivity, moduleInfo))
                } else if (moduleInfo != null) {
                    PromptDialogUtil.promptPurchase(this, 5036)?.apply {
                        mLimitTips = LimitTipsListener(this@HomeModuleWanXianChuActivity)
                    }
                }
            }

        }
    }

    /**
     * When the fixed grant is authorized, every sub-lesson id of the course is marked free;
     * otherwise only the module's free ids are. Ids marked earlier stay marked because the map is
     * not cleared.
     */
    private fun refreshFreeAccess() {
        val hasVip = DailyFreeQuota.isAuthorized("2051073", true)
        if (hasVip) {
            //如果是  VIP 会员：则 吧全部的 id 置位true
            courseInfo?.content?.forEach {
                it.subid?.forEach {
                    it.id?.let { id -> freeLessonMap[id] = true }
                }
            }
        } else {
            moduleInfo?.introInfo?.free?.forEach {
                freeLessonMap[it] = true
            }
        }
        adapter?.freeLessonMap = freeLessonMap
    }

    /**
     * Runs only for a successful sync: panel visibility, payment fragment, free map, then every
     * row is rebound.
     */
    override fun observeDataSync() {
        observeCommonDataSync { b ->
            WelderexLogApi.error(logTag, "addCommonDataSyncCompleteListener Sync=$b")
            if (b) {
                updatePaymentVisibility()
                paymentFragment?.refreshView()
                refreshFreeAccess()
                adapter?.notifyDataSetChanged()
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 2020) {
            //刷新
            launch(Dispatchers.Main) {
                loadHomeDataJob()
            }
        }
    }

    /**
     * The two tabs swap which of the intro frame and the list is visible.
     */
    override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
        when (checkedId) {
            R.id.rb_index -> {
                findCachedView<FrameLayout>(R.id.fl_intro).visibility = View.GONE
                findCachedView<RecyclerView>(R.id.recycler_view).visibility = View.VISIBLE
            }
            R.id.rb_intro -> {
                findCachedView<FrameLayout>(R.id.fl_intro).visibility = View.VISIBLE
                findCachedView<RecyclerView>(R.id.recycler_view).visibility = View.GONE

            }
        }
    }

    override fun onClick(v: View) {
        when {
            v.id == R.id.iv_back -> goBack()
            // Toggles the label, collapses each chapter that has sub-lessons, reverses that
            // chapter's subid list in place and reverses the row order. For chapters A[1,2] and
            // B[3] the list becomes B[3], A[2,1]. Rows without sub-lessons are left out of the new
            // list.
            v.id == R.id.btn_chapter_sort -> {
                if (adapter?.headerLayout?.findViewById<TextView>(R.id.btn_chapter_sort)?.text == getString(R.string.reverse_order))
                    adapter?.headerLayout?.findViewById<TextView>(R.id.btn_chapter_sort)?.text = getString(R.string.positive_order)
                else
                    adapter?.headerLayout?.findViewById<TextView>(R.id.btn_chapter_sort)?.text = getString(R.string.reverse_order)

                val expandList = mutableListOf<MultiItemEntity>()
                adapter?.data?.filter { it is CourseContentBean && it.dataItem?.subid?.isNotEmpty() == true }?.forEach {
                    (it as CourseContentBean).isShowChild=false
                    expandList.add(it)
                }

                //倒叙列表
                expandList.forEach {
                    if (it is CourseContentBean) {
                        it.dataItem?.subid = it.dataItem?.subid?.reversed()
                    }
                }

                adapter?.setNewData(expandList.reversed())
            }
        }
    }

    /**
     * The JS interface is released before the base class tears the activity down.
     */
    override fun onDestroy() {
        lessonJsInterface?.run { release() }
        super.onDestroy()
    }

    override fun onProgressChanged(newProgress: Int) {

    }

    override fun onScaleChanged(oldScale: Float, newScale: Float) {

    }

    override fun onPageStarted(url: String?) {

    }

    override fun onPageFinished(url: String?) {

    }

    /**
     * Each web request url goes to the lesson view model, whose stream is returned as the
     * response.
     */
    override fun onRequest(url: String?): InputStream? {
        return lessonViewModel.handleLessonUrlRequest(url, null)
    }

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {

    }

    override fun onResume() {
        super.onResume()
        // The elvis binds before the comparison, so a null adapter gives a bound of -1 and the
        // check fails. The header takes position 0, so index 2 of the data is refreshed at adapter
        // position 3.
        if (currentIndex >= 0 && currentIndex < adapter?.itemCount ?: -1) {
            adapter?.notifyItemChanged(currentIndex + 1)
            currentIndex = -1
        }
        updatePaymentVisibility()

        if (pendingReview) {
            pendingReview = false
            try {
                WelderexLogApi.info(logTag, "显示法语语法课的好评。")
                // Posted to the decor view with a 500 ms delay rather than shown at once; any
                // exception is logged, not thrown.
                window?.decorView?.postDelayed(ReviewPromptTask(this), 500L)
            } catch (e: Exception) {
                WelderexLogApi.exception(logTag, e)
            }
        }
    }

    /** Re-reads the lessons' access (payment panel, free ids) and rebinds every row. */
    private fun loadHomeDataJob() {
        updatePaymentVisibility()
        // Must run before notifyDataSetChanged so the rebound rows read the updated free map.
        refreshFreeAccess()
        adapter?.notifyDataSetChanged()
    }
}
