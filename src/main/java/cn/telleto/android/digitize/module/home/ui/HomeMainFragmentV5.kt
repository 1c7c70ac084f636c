/*
 * Runs the home screen: it lays out a two-column grid of study columns, sends taps on the header
 * views to search, profile, detail, camera or relaunch screens, and loads the column entries from
 * a bundled JSON asset. initViews builds the adapter from whatever introInfos holds at that
 * moment, which may be null. loadData parses the asset off the main thread, stores the result in
 * introInfos, then pushes it to the adapter if one exists. So whichever of the two runs later is
 * the one that shows the parsed entries, and neither call depends on the other having run first.
 */
package cn.telleto.android.digitize.module.home.ui

import android.Manifest
import android.content.Context
import android.content.Intent
import android.os.Build
import android.view.Surface
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.ActivityOptionsCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.module.account.ui.UserMineInfoActivity
import cn.telleto.android.digitize.module.auth.ui.AppDetailActivity
import cn.telleto.android.digitize.module.base.BaseActivity
import cn.telleto.android.digitize.module.base.fragment.BaseFragment
import cn.telleto.android.digitize.module.camera.ui.TextRecognitionActivity
import cn.telleto.android.digitize.module.dict.ui.WordSearchV5Activity
import cn.telleto.android.digitize.module.home.adapter.HomeColumnAdapterV5
import cn.telleto.android.digitize.module.home.vm.HomeModelViewModel
import cn.telleto.android.digitize.pojo.FavoriteCategory
import cn.telleto.android.digitize.pojo.HomeModuleInfo
import cn.telleto.android.digitize.wys_modern_russian.R
import com.google.gson.reflect.TypeToken
import com.welderex.framework.api.WelderexAppStringApi
import welderex.hub.AudioStore
import welderex.hub.DimenUtils
import welderex.hub.EventTracker
import welderex.hub.GridSpacingItemDecoration
import welderex.hub.HomeDataUpdatedObserver
import welderex.hub.HomeMainModuleClickListener
import welderex.hub.MemorizeViewModel
import welderex.hub.PermissionHelper.PermissionRequester
import welderex.hub.UnitInfoObserver
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONArray

/**
 * The fragment is its own click listener, so a single onClick dispatches by view id for all six
 * header views registered in initViews.
 */
class HomeMainFragmentV5 : BaseFragment(), View.OnClickListener {
    /**
     * Scoped to the host activity, so other fragments of that activity share this instance; here
     * only its gson is used, by loadData.
     */
    private val homeViewModel: HomeModelViewModel by activityViewModels()
    private val columnViewModel: MemorizeViewModel by activityViewModels()

    override fun getLayoutId() = R.layout.fragment_home_main_v5_layout
    /**
     * Stays null until loadData finishes parsing; it is written on an IO thread and read on the
     * main thread.
     */
    private var introInfos: List<HomeModuleInfo.HomeModuleIntroInfo>? = null
    var adapter: HomeColumnAdapterV5? = null
    /**
     * Lazy so the activity is read only on first use in initViews, after the fragment is attached.
     */
    private val smallGapPx by lazy {
        DimenUtils.dpToPx(activity, 6f)
    }
    private val largeGapPx by lazy {
        DimenUtils.dpToPx(activity, 20f)
    }

    override fun initViews() {
        requireView().findViewById<TextView>(R.id.upgrade_hint).text =
            WelderexAppStringApi.text2Html(getString(R.string.upgrade_to_six_hint))
        requireView().findViewById<TextView>(R.id.upgrade_hint).setOnClickListener(this)
        requireView().findViewById<View>(R.id.ll_home_title_input).setOnClickListener(this)
        requireView().findViewById<ImageView>(R.id.ic_home_menu).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.iv_detail).setOnClickListener(this)
        requireView().findViewById<ImageView>(R.id.iv_camera).setOnClickListener(this)
        requireView().findViewById<ImageView>(R.id.iv_voice).setOnClickListener(this)
        // API 30 and above ask ContextCompat for the display; older versions use
        // WindowManager.defaultDisplay. Either path yields null when there is no context.
        val rotation = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            context?.let { ContextCompat.getDisplayOrDefault(it) }?.rotation
        } else {
            val wm = context?.getSystemService(Context.WINDOW_SERVICE) as? WindowManager
            wm?.defaultDisplay?.rotation
        }
        val contentView = requireView().findViewById<RecyclerView>(R.id.rv_column_content)
        val rvParams = contentView.layoutParams as ConstraintLayout.LayoutParams
        // Only a tablet rotated to 90 or 270 degrees takes the first branch; a null rotation
        // always falls to the wrap-content layout.
        if (BaseApplication.isTablet() && (
                    (rotation != null && Surface.ROTATION_90 == rotation) ||
                            (rotation != null && Surface.ROTATION_270 == rotation)
                    )
        ) {
            // A height of 0 in ConstraintLayout means match constraints, so the list fills its
            // constrained area and scrolls inside it instead of growing with its items.
            rvParams.height = 0
            contentView.layoutParams = rvParams
            contentView.setPadding(smallGapPx, largeGapPx, smallGapPx, 0)
        } else {
            rvParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            contentView.layoutParams = rvParams
            contentView.setPadding(smallGapPx, 0, smallGapPx, 0)
        }
        adapter = HomeColumnAdapterV5()
        // introInfos may still be null here; loadData refreshes the adapter once parsing
        // completes.
        adapter?.setNewData(introInfos)
        contentView.adapter = adapter
        requireView().findViewById<RecyclerView>(R.id.rv_column_content).layoutManager =
            GridLayoutManager(activity, 2)
        requireView().findViewById<RecyclerView>(R.id.rv_column_content).addItemDecoration(
            GridSpacingItemDecoration(
                DimenUtils.dpToPx(
                    activity,
                    DimenUtils.dpToPx(activity, 3f).toFloat()
                ), DimenUtils.dpToPx(activity, DimenUtils.dpToPx(activity, 3f).toFloat())
            )
        )
        // Both observers get the fragment itself as lifecycle owner, so they stop delivering once
        // the fragment is destroyed.
        columnViewModel.unitInfoMap.observe(this, UnitInfoObserver(this))
        // Skipped when pageStateViewModel or its textValue is null.
        pageStateViewModel?.textValue?.observe(this, HomeDataUpdatedObserver(this))
        adapter?.onItemClickListener = HomeMainModuleClickListener(this)
    }

    /**
     * A null view or an unlisted id matches no branch and does nothing.
     */
    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.upgrade_hint -> {
                // Same tracking event as the confirm button in ShowUpgradeDialogCoroutine, so both
                // upgrade paths are counted alike.
                EventTracker.trackEvent("095", 8215)
                (activity as? MainActivity)?.relaunch()
            }
            R.id.ll_home_title_input -> {
                // The input bar is the shared element under the name "search_view"; the transition
                // only animates if the target screen gives a view that same name.
                val optionsCompat = ActivityOptionsCompat
                    .makeSceneTransitionAnimation(
                        requireActivity(),
                        requireView().findViewById<View>(R.id.ll_home_title_input),
                        "search_view"
                    )
                startActivity(
                    Intent(context, WordSearchV5Activity::class.java),
                    optionsCompat.toBundle()
                )
            }
            R.id.ic_home_menu -> {
                val imageView = requireView().findViewById<ImageView>(R.id.ic_home_menu)
                // The reveal starts at the icon's bottom-right corner, using the measured width
                // and height as the start offset and as the initial clip size.
                val option = ActivityOptionsCompat.makeClipRevealAnimation(
                    imageView,
                    imageView.measuredWidth,
                    imageView.measuredHeight,
                    imageView.measuredWidth,
                    imageView.measuredHeight
                )
                val intent = Intent(context, UserMineInfoActivity::class.java)
                ContextCompat.startActivity(requireContext(), intent, option.toBundle()
                )
            }
            R.id.iv_detail -> {
                val intent = Intent(context, AppDetailActivity::class.java)
                // The target screen reads this string extra under the key extra_page.
                intent.putExtra("extra_page", "detail_page_v5")
                startActivity(intent)
            }
            R.id.iv_camera -> {
                // Request code 1003 and the trailing lambda go to the requester, which decides
                // when the recognition screen is started.
                PermissionRequester.requestPermissionInFragment(
                    this,
                    Manifest.permission.CAMERA,
                    1003
                ) {
                    startActivity(Intent(context, TextRecognitionActivity::class.java))
                }
            }
            R.id.iv_voice -> {
                val optionsCompat = ActivityOptionsCompat
                    .makeSceneTransitionAnimation(
                        requireActivity(),
                        requireView().findViewById<View>(R.id.ll_home_title_input),
                        "search_view"
                    )
                val intent = Intent(context, WordSearchV5Activity::class.java)
                // Search type 1 marks a voice launch; a tap on the text bar opens the same
                // activity without this extra.
                intent.putExtra("extra_search_type", 1)
                startActivity(intent)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // A new list is built on every resume, so favourites are reloaded each time the fragment
        // comes back to the foreground.
        val categories: MutableList<FavoriteCategory> = ArrayList()
        launch(Dispatchers.Main) {
            categories.loadFavoriteCategories(this@HomeMainFragmentV5)
        }
        (activity as? MainActivity)?.countOpenAndPrompt()
    }

    override fun loadData() {
        launch(Dispatchers.Main) {
            // Parsing runs on IO; the outer coroutine resumes on Main after withContext returns,
            // so setNewData below runs on the main thread.
            withContext(Dispatchers.IO) {
                val parsedIntroInfos = ArrayList<HomeModuleInfo.HomeModuleIntroInfo>()
                val json =
                    AudioStore.readAsset(BaseApplication.getInstance(), "json/study_column_v5.json")
                // A malformed asset makes JSONArray throw, so introInfos keeps its old value and
                // the adapter update below is never reached.
                val array = JSONArray(json)
                for (i in 0 until array.length()) {
                    // Each element is turned back into a string and parsed by gson on its own; an
                    // array of three objects yields three entries in the same order.
                    val str = array[i].toString()
                    val homeModuleInfo: HomeModuleInfo.HomeModuleIntroInfo = homeViewModel.gson.fromJson(
                        str,
                        object :
                            TypeToken<HomeModuleInfo.HomeModuleIntroInfo>() {}.type
                    )
                    parsedIntroInfos.add(homeModuleInfo)
                }
                // Assigned only after the loop completes, so a partly filled list is never
                // visible.
                introInfos = parsedIntroInfos
            }
            adapter?.setNewData(introInfos)
            val categoryNames: MutableList<String> = ArrayList()
            // Called on the fragment's scope rather than as a child of this coroutine, so these
            // loads run independently of the block around them.
            this@HomeMainFragmentV5.launch {
                categoryNames.loadCategoryNames(this@HomeMainFragmentV5)
            }
            val categories: MutableList<FavoriteCategory> = ArrayList()
            this@HomeMainFragmentV5.launch(Dispatchers.Main) {
                categories.loadFavoriteCategories(this@HomeMainFragmentV5)
            }
        }
        // Runs right after the launch, without waiting for parsing, and only when the host is a
        // BaseActivity; requireView needs the view to exist.
        if (activity is BaseActivity) {
            bindPromotionViews(
                null,
                requireView().findViewById(R.id.iv_gift_promotion_container),
                requireView().findViewById(R.id.iv_home_float_container)
            )
        }
    }
}
