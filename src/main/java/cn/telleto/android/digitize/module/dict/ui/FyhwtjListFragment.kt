/*
 * Shows a grid of lessons chosen by the "extra_dtype" and "extra_id" fragment arguments, and opens
 * a lesson in a web activity. initViews puts lessonAdapter on the RecyclerView, attaches click
 * listeners and registers LiveData observers on LessonViewModel. initData then builds the lesson
 * lists off the main thread and refreshes their per-id states. openLesson starts the web page only
 * for free or authorized content, otherwise it shows a purchase dialog. The grid's column count
 * follows screen orientation, and cached views are dropped when the view is destroyed.
 */
package cn.telleto.android.digitize.module.dict.ui

import android.content.Intent
import android.content.res.Configuration
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.module.base.fragment.BaseFragment
import cn.telleto.android.digitize.module.home.adapter.FyhwtjLessonAdapter
import cn.telleto.android.digitize.module.home.adapter.VideoMicrolessonSimpleAdapter
import cn.telleto.android.digitize.module.home.ui.HomeModuleIdiomStoryWebActivity
import cn.telleto.android.digitize.module.home.vm.LessonViewModel
import cn.telleto.android.digitize.pojo.VideoMicrolessonContentInfo
import cn.telleto.android.digitize.wys_modern_russian.R
import com.welderex.framework.api.WelderexAppAuthApi
import welderex.hub.DimenUtils
import welderex.hub.LessonCategoryObserver
import welderex.hub.LessonChildClickListener
import welderex.hub.LessonItemClickListener
import welderex.hub.LessonMapObserver
import welderex.hub.LessonSearchResultObserver
import welderex.hub.SimpleAdapterItemClickListener
import welderex.hub.SpacingItemDecoration
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class FyhwtjListFragment : BaseFragment() {
    /**
     * Maps view ids to views found earlier; it must be cleared when the view is destroyed, or
     * lookups would return views from a layout that no longer exists.
     */
    val viewCache = mutableMapOf<Int, View>()

    // Looks a view up by id once and keeps it for later calls.
    override fun findViewById(id: Int): View? {
        viewCache[id]?.let { return it }
        // When the view is not yet created, null is returned without caching, so a later call
        // searches again.
        val found = view?.findViewById<View>(id) ?: return null
        viewCache[id] = found
        return found
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_fyhwtj_layout
    }

    var lessonAdapter: FyhwtjLessonAdapter? = null

    val simpleAdapter: VideoMicrolessonSimpleAdapter by lazy {
        VideoMicrolessonSimpleAdapter().apply {
            setOnItemClickListener(SimpleAdapterItemClickListener(this@FyhwtjListFragment))
            // The empty view's parent is looked up on first access to simpleAdapter, so the result
            // depends on whether the layout exists at that moment.
            setEmptyView(
                R.layout.layout_search_result_empty,
                this@FyhwtjListFragment.findViewById(R.id.root_view) as ConstraintLayout?
            )
        }
    }

    /**
     * Span count depends on orientation: portrait gives 3 columns, landscape gives 2, and any
     * other state gives 1.
     */
    fun createLayoutManager(): GridLayoutManager {
        return GridLayoutManager(
            context,
            if (BaseApplication.applicationHolder.isPortrait()) {
                3
            } else if (BaseApplication.applicationHolder.isLandscape()) {
                2
            } else 1
        )
    }

    /**
     * Each argument is read once on first access and kept for the fragment's lifetime; a missing
     * bundle or key gives null.
     */
    val dtype: String? by lazy {
        arguments?.getString("extra_dtype")
    }

    val lessonId: String? by lazy {
        arguments?.getString("extra_id")
    }

    val childKey: String? by lazy {
        arguments?.getString("extra_child_key")
    }

    val lessonViewModel: LessonViewModel by viewModels()

    fun openLesson(info: VideoMicrolessonContentInfo) {
        // The lesson opens when the item is marked free or when the authorization check passes; a
        // null isFree counts as not free.
        if (info.isFree == true || WelderexAppAuthApi.isAuthorize(
                "2051073", false
            )
        ) {
            Intent(
                activity, HomeModuleIdiomStoryWebActivity::class.java
            ).apply {
                putExtra("extra_data", dtype)
                putExtra("extra_id", lessonId)
                putExtra("extra_content_id", info.id)
                putExtra("extra_html", info.path)
                putExtra("extra_page", "go_to_detail_page")
                startActivity(this)
            }
            // Marks this lesson id as true in the shared state map and re-posts the same map so
            // that stateLiveData observers are notified; a null id is stored under an empty key,
            // and a null map is posted as null.
            val stateMap = lessonViewModel.stateLiveData.value
            stateMap?.put(info.id.orEmpty(), true)
            lessonViewModel.stateLiveData.postValue(stateMap)
        } else {
            lessonViewModel.showPurchaseDialog(activity, 5037)
        }
    }

    override fun initViews() {
        lessonAdapter = FyhwtjLessonAdapter()
        (findViewById(R.id.rv_fyhwtj_lesson) as RecyclerView).run {
            adapter = lessonAdapter
            layoutManager = createLayoutManager()
            addItemDecoration(
                SpacingItemDecoration(
                    spaceHorizontal = DimenUtils.DimenConverter.dpToPx(this@FyhwtjListFragment.context, 6f),
                    spaceVertical = DimenUtils.DimenConverter.dpToPx(this@FyhwtjListFragment.context, 6f)
                )
            )
        }
        lessonAdapter?.apply {
            onItemClickListener = LessonItemClickListener(this@FyhwtjListFragment)
            onItemChildClickListener = LessonChildClickListener(this@FyhwtjListFragment)
            this.dictName = lessonId
            imageUrlResolver = { url ->
                lessonViewModel.getLessonResourceUrl2(dtype, lessonId, url)
            }
        }
        // All three observers use the fragment as lifecycle owner, so their updates stop when it
        // is destroyed.
        lessonViewModel.stateLiveData.observe(this, LessonMapObserver(this))
        lessonViewModel.categoryLiveData.observe(this, LessonCategoryObserver(this))
        lessonViewModel.searchResultLiveData.observe(
            this, LessonSearchResultObserver(this)
        )
    }

    override fun initData() {
        launch(Dispatchers.Main) {
            // withContext suspends until the lists are built, so microlessonInfo is read only
            // after buildHomeLessonLists has finished.
            withContext(Dispatchers.IO) {
                lessonViewModel.buildHomeLessonLists(dtype, lessonId)
            }
            // The state update runs as a separate child coroutine on IO; the outer block does not
            // wait for it to finish.
            launch(Dispatchers.IO) {
                lessonViewModel.updateIdStates(
                    lessonViewModel.microlessonInfo?.dtype,
                    lessonViewModel.microlessonInfo?.content
                )
            }
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // The layout manager is replaced only while the list still shows lessonAdapter, so the
        // column count follows the new orientation.
        if ((findViewById(R.id.rv_fyhwtj_lesson) as RecyclerView).adapter == lessonAdapter) {
            (findViewById(R.id.rv_fyhwtj_lesson) as RecyclerView).layoutManager = createLayoutManager()
        }
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewCache.clear()
    }
}
