/*
 * Reads the home sections' modules off the main thread, then shows them in one multi-type list and
 * shows the modules that have a banner in a pager. loadLessons runs buildItems on IO, which sets
 * each module's row type and collects the recommended lessons into a temporary map. Afterwards
 * that map replaces recommendations and the adapter data is replaced, so binding reads
 * recommendations. The pager turns through a main-looper Runnable that re-posts itself until
 * showBanners or onDestroyView removes it. VideoLaunchCoroutine looks up a lesson's video id in
 * the course contents and then starts the player.
 */
package cn.telleto.android.digitize.module.home.ui

import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import cn.telleto.android.digitize.module.base.fragment.BaseFragment
import cn.telleto.android.digitize.module.home.vm.HomeModelViewModel
import cn.telleto.android.digitize.module.home.vm.LessonViewModel
import cn.telleto.android.digitize.pojo.HomeModuleInfo
import cn.telleto.android.digitize.pojo.HomeModuleTitleBean
import cn.telleto.android.digitize.pojo.RecommendTodayInfo
import cn.telleto.android.digitize.pojo.VideoPlayExtraData
import cn.telleto.android.digitize.wys_modern_russian.R
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.welderex.framework.api.WelderexAppUiApi
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import welderex.hub.ClickActionHandler
import welderex.hub.HomeClickListener
import welderex.hub.HomeItemClickListener
import welderex.hub.ViewClickListener
import kotlin.coroutines.Continuation

/**
 * The home's lesson tab: a banner pager of the modules that have a banner, turning every few
 * seconds, over the home sections' modules, each section under a header row (type 2) and each
 * module as a banner card (type 3) or a row (type 4). A module row shows today's recommended lesson,
 * which opens on a tap, and an introduction button.
 */
class HomeTabLessonFragment : BaseFragment() {

    companion object {
        const val INITIAL_STATE = 0

        /** Time a banner page stays before the pager turns to the next one. */
        private const val BANNER_INTERVAL = 5000L
    }

    /**
     * The home view model is scoped to the host activity, so the module data is shared with it;
     * the lesson view model belongs to this fragment alone.
     */
    val homeViewModel by activityViewModels<HomeModelViewModel>()
    val lessonViewModel by viewModels<LessonViewModel>()

    @JvmField
    var lessonAdapter: HomeTabLessonAdapter? = null

    /** Today's recommended lesson of each module row, by module. */
    val recommendations = HashMap<HomeModuleInfo.HomeModuleIntroInfo, RecommendTodayInfo>()

    /**
     * The handler is on the main looper, so each tick, and with it the pager scroll, runs on the
     * UI thread.
     */
    private val bannerHandler = Handler(Looper.getMainLooper())
    private val bannerScroll = PagerAutoScroll(this)
    /**
     * Each run turns the pager once and re-posts itself, so one post starts a chain that repeats
     * every BANNER_INTERVAL (5000 ms) until removeCallbacks.
     */
    private val bannerTick = object : Runnable {
        override fun run() {
            bannerScroll.run()
            bannerHandler.postDelayed(this, BANNER_INTERVAL)
        }
    }

    override fun getLayoutResId(): Int = R.layout.fragment_home_tab_lesson

    override fun initViews() {
        val adapter = HomeTabLessonAdapter(this)
        lessonAdapter = adapter
        // The adapter is stored before loadLessons, so setNewData in the coroutine finds it.
        adapter.onItemClickListener = HomeItemClickListener(this)
        val list = findCachedViewById(R.id.recycle_view) as RecyclerView
        list.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        list.adapter = adapter
        loadLessons()
    }

    /** Reads the sections' modules and their recommended lessons, then shows them and the banners. */
    fun loadLessons() {
        val homeModel = homeViewModel
        val lessonModel = lessonViewModel
        launch {
            // found is filled on IO and copied into recommendations only afterwards, so the map
            // that binding reads is never written from the IO thread.
            val found = HashMap<HomeModuleInfo.HomeModuleIntroInfo, RecommendTodayInfo>()
            val items = withContext(Dispatchers.IO) { buildItems(homeModel, lessonModel, found) }
            recommendations.clear()
            recommendations.putAll(found)
            lessonAdapter?.setNewData(items)
            // Only cards of type 3 go to the pager. Header rows are also HomeModuleIntroInfo, but
            // their type 2 keeps them out.
            showBanners(items.filterIsInstance<HomeModuleInfo.HomeModuleIntroInfo>().filter { it.layoutItemType == 3 })
        }
    }

    /** The rows of every section with modules; each module's recommended lesson goes into [found]. */
    private fun buildItems(
        homeViewModel: HomeModelViewModel,
        lessonViewModel: LessonViewModel,
        found: MutableMap<HomeModuleInfo.HomeModuleIntroInfo, RecommendTodayInfo>
    ): MutableList<MultiItemEntity> {
        val items = ArrayList<MultiItemEntity>()
        val structInfo = homeViewModel.getModuleInfoMap()
        for ((key, intros) in structInfo) {
            // A section with no modules is skipped and gets no header row.
            if (intros.isEmpty()) continue
            val titleBean = HomeModuleTitleBean()
            // getModuleInfos fills titleBean. Its title is used, otherwise sectionTitle(key).
            homeViewModel.getModuleInfos(titleBean, key, structInfo)
            items.add(HomeModuleInfo.HomeModuleIntroInfo().apply {
                layoutItemType = 2
                groupKey = key
                title = titleBean.title ?: homeViewModel.sectionTitle(key)
                childDtypes = intros.mapNotNull { it.dtype }
            })
            for (intro in intros) {
                // The row type is decided here: a null or empty banner gives a plain row (4), and
                // any other banner gives a card (3).
                intro.layoutItemType = if (intro.banner.isNullOrEmpty()) 4 else 3
                items.add(intro)
                // A module without a recommendation is absent from found, so its row hides the
                // today view.
                lessonViewModel.getRecommendTodayInfo(intro.dtype, intro.grant, intro.id)?.let { found[intro] = it }
            }
        }
        return items
    }

    private fun showBanners(banners: List<HomeModuleInfo.HomeModuleIntroInfo>) {
        // When the pager view is missing, the method returns before any tick is scheduled.
        val pager = findCachedViewById(R.id.view_pager) as ViewPager? ?: return
        pager.visibility = if (banners.isEmpty()) View.GONE else View.VISIBLE
        pager.adapter = BannerAdapter(banners)
        // Removing the pending tick first keeps a single chain running when loadLessons runs
        // again. Zero or one banner leaves the pager still.
        bannerHandler.removeCallbacks(bannerTick)
        if (banners.size > 1) bannerHandler.postDelayed(bannerTick, BANNER_INTERVAL)
    }

    override fun onDestroyView() {
        // Stops the tick chain so it no longer re-posts after the views are gone.
        bannerHandler.removeCallbacks(bannerTick)
        super.onDestroyView()
    }

    /** One page per banner module; a page opens the module's introduction. */
    inner class BannerAdapter(private val banners: List<HomeModuleInfo.HomeModuleIntroInfo>) : PagerAdapter() {
        override fun getCount(): Int = banners.size

        /**
         * Each page's key is its ImageView itself, as returned by instantiateItem.
         */
        override fun isViewFromObject(view: View, obj: Any): Boolean = view === obj

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val image = ImageView(container.context)
            image.scaleType = ImageView.ScaleType.CENTER_CROP
            WelderexAppUiApi.loadNetImage(image, banners[position].banner, R.drawable.book_default_img)
            image.setOnClickListener(ViewClickListener(1, this@HomeTabLessonFragment, banners[position]))
            container.addView(image, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            return image
        }

        override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
            container.removeView(obj as View)
        }
    }

    /** The tab's rows: section headers (2), banner cards (3) and module rows (4). */
    class HomeTabLessonAdapter(val fragment: HomeTabLessonFragment) :
        BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>(null) {

        /** Card width: the screen less its margins. */
        val itemWidth: Int by lazy(FragmentContentWidth(fragment))

        val itemHeight: Int by lazy(TabLessonItemHeight(this))

        init {
            // Types 3 and 4 share one layout; convert tells them apart by sizing and by which
            // image it loads.
            addItemType(2, R.layout.item_home_tab_lesson_group)
            addItemType(3, R.layout.item_home_tab_lesson_module)
            addItemType(4, R.layout.item_home_tab_lesson_module)
        }

        /**
         * Any row that is not a HomeModuleIntroInfo gets type 0.
         */
        override fun getDefItemViewType(position: Int): Int =
            (data.getOrNull(position) as? HomeModuleInfo.HomeModuleIntroInfo)?.layoutItemType ?: 0

        override fun convert(helper: BaseViewHolder, item: MultiItemEntity?) {
            val entity = item as? HomeModuleInfo.HomeModuleIntroInfo ?: return
            // A header binds only its title and click listener, then returns before the module
            // views are touched.
            if (entity.layoutItemType == 2) {
                helper.setText(R.id.tv_group_title, entity.title)
                helper.itemView.setOnClickListener(HomeClickListener(1, entity, fragment))
                return
            }
            val image = helper.getView<ImageView>(R.id.iv_lesson_banner)
            // Only cards are resized to itemWidth × itemHeight and show the banner; plain rows
            // show the cover at the layout's size.
            if (entity.layoutItemType == 3) {
                image.layoutParams = image.layoutParams.apply {
                    width = itemWidth
                    height = itemHeight
                }
                WelderexAppUiApi.loadNetImage(image, entity.banner, R.drawable.book_default_img)
            } else {
                WelderexAppUiApi.loadNetImage(image, entity.cover, R.drawable.book_default_img)
            }
            helper.setText(R.id.tv_lesson_title, entity.title)
            helper.setText(R.id.tv_lesson_sub_title, entity.subtitle ?: entity.introduction)
            val today = helper.getView<View>(R.id.tv_recommend_today)
            val info = fragment.recommendations[entity]
            // Recycled holders can carry the previous row's state, so the view is hidden and its
            // listener cleared when there is no recommendation.
            if (info == null) {
                today.visibility = View.GONE
                today.setOnClickListener(null)
            } else {
                today.visibility = View.VISIBLE
                helper.setText(R.id.tv_recommend_today, fragment.getString(R.string.home_tab_lesson_today, info.title ?: ""))
                today.setOnClickListener(ClickActionHandler(info, fragment, 3, entity))
            }
            helper.getView<View>(R.id.tv_lesson_intro)
                .setOnClickListener(ViewClickListener(1, fragment, entity))
        }

        /**
         * Plays today's recommended lesson [info] of a video course (5017, 5018): finds the
         * lesson's video in the course contents and opens the player on it.
         */
        class VideoLaunchCoroutine(
            private val fragment: HomeTabLessonFragment,
            private val info: RecommendTodayInfo,
            @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
        ) : suspend (CoroutineScope) -> Unit {
            override suspend fun invoke(scope: CoroutineScope) {
                val course = withContext(Dispatchers.IO) {
                    // The course contents are read on IO; a null result leaves videoId null and
                    // the title extra null.
                    fragment.lessonViewModel.getHomeCalligraphyInfoByJson2(info.dtype, info.id)
                }
                var videoId: String? = null
                // Every chapter's lessons are scanned. If several lessons match the recommended
                // uwid, the last one's videoid wins.
                course?.content?.forEach { chapter ->
                    chapter.subid?.forEach { lesson ->
                        if (lesson.id == info.uwid) videoId = lesson.videoid
                    }
                }
                val playExtra = VideoPlayExtraData(videoId).apply {
                    lessonId = info.uwid
                    dtype = info.dtype
                    grant = info.grant
                }
                // If the fragment has no context once the read returns, nothing is started.
                val context = fragment.context ?: return
                val intent = Intent(context, VideoPlayerActivity1::class.java).apply {
                    putExtra("extra_data", playExtra)
                    // Besides the play data and course title, the player receives the page extra
                    // "extra_page_info".
                    putExtra("EXTRA_PAGE", "extra_page_info")
                    putExtra("extra_title", course?.title)
                }
                fragment.startActivity(intent)
            }
        }
    }
}
