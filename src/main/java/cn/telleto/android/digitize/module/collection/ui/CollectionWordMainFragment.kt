/*
 * Shows the collected words of one collection item as a list or grid, depending on the screen.
 * onCreate reads the item id, name and type from the arguments, and loadData asks
 * CollectionViewModel for the words using the persisted sort order. The collectionWords observer
 * fills the adapter and posts the empty or non-empty state to the activity-scoped
 * CollectionShareViewModel. That state's observer rebuilds the layout manager, whose column count
 * depends on it. The toolbar's manage button opens a settings popup. Its callbacks open sort or
 * display dialogs, or switch the host activity to its edit or move fragment.
 */
package cn.telleto.android.digitize.module.collection.ui

import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.module.base.fragment.BaseFragment
import cn.telleto.android.digitize.module.collection.adapter.CollectionEnglishWordContentAdapter
import cn.telleto.android.digitize.module.collection.vm.CollectionViewModel
import cn.telleto.android.digitize.module.home.ui.MainPadActivity
import cn.telleto.android.digitize.pojo.StudyBookEntity
import cn.telleto.android.digitize.repo.database.api.DatabaseApi
import cn.telleto.android.digitize.wys_modern_russian.R

import com.welderex.log.api.WelderexLogApi

import welderex.hub.CollectItemPopup
import welderex.hub.CollectionSettingsPopup
import welderex.hub.CollectionShareViewModel
import welderex.hub.DeviceUtils
import welderex.hub.DialogHelper2
import welderex.hub.PreferenceDelegate
import welderex.hub.PreferenceSetting
import welderex.hub.ViewModelFactory
import welderex.hub.WordItemChildClickHandler
import welderex.hub.WordListUpdateBlock
import welderex.hub.WordSpeakHandler

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * 收藏本单词列表Fragment
 */
class CollectionWordMainFragment : BaseFragment(),
    View.OnClickListener {
    companion object {

        /**
         * Puts the id, name and gtype under the keys that onCreate reads back. It sets no
         * "extra_item_type", so itemType stays 1 for fragments built here.
         */
        fun newInstance(itemId: Int, itemName: String, gtype: String?): CollectionWordMainFragment {
            val fragment = CollectionWordMainFragment()
            val args = Bundle()
            args.putInt("extra_item_id", itemId)
            args.putString("extra_item_name", itemName)
            args.putString("extra_gtype", gtype)
            fragment.arguments = args
            return fragment
        }
    }

    val viewModel: CollectionViewModel by lazy {
        obtainViewModel(CollectionViewModel::class.java)
    }
    /**
     * It is scoped to the activity, so every fragment of the same activity that asks for
     * CollectionShareViewModel gets this same instance.
     */
    private val activityViewModel: CollectionShareViewModel by lazy {
        ViewModelProvider(requireActivity(), ViewModelFactory()).get(CollectionShareViewModel::class.java)
    }

    /**
     * Holds views found under the current view hierarchy. onDestroyView clears it so views from a
     * destroyed hierarchy are never returned.
     */
    private val viewCache = mutableMapOf<Int, View?>()

    var adapter: CollectionEnglishWordContentAdapter? = null


    /**
     * Assigned only by setupLayoutManager, which replaces it on every call.
     */
    private lateinit var layoutManager: LinearLayoutManager

    var popupWindow: CollectionSettingsPopup? = null
    var popupWindowSecondary: CollectItemPopup? = null
    /**
     * Stays null until onCreate. A missing argument key gives 0 instead.
     */
    var itemId: Int? = null
    var itemName: String? = null
    var gtype: String? = null

    var cachedList: ArrayList<*>? = null

    /**
     * Combined with itemId in buildUwid to form the adapter's current uwid.
     */
    var itemType: Int = 1
    override fun getLayoutId(): Int {
        return R.layout.collection_substance_edit_fragment
    }

    // 持久化的排序与显示类型
    var sortType: Int by PreferenceDelegate(
        "048_2",
        10012
    )
    var checkType: Set<Int> by PreferenceSetting(
        "049_2",
        mutableSetOf(
            10017,
            10018,
            10019,
            10020
        )
    )

    /**
     * Hides the toolbar when hosted by MainPadActivity and shows it otherwise. Then it builds the
     * adapter, using "8012" as the type when gtype is null.
     */
    override fun initViews() {
        if (activity is MainPadActivity) {
            findViewCached(R.id.include_toolbar_layout)!!.visibility = View.GONE
        } else {
            findViewCached(R.id.include_toolbar_layout)!!.visibility = View.VISIBLE
        }
        adapter = CollectionEnglishWordContentAdapter(viewModel, gtype ?: "8012")
        (findViewCached(R.id.content_rv) as RecyclerView).setAdapter(adapter)
        // Runs after the adapter is attached, so the span lookup can query the adapter's view
        // types.
        setupLayoutManager()
        // Inflating against the RecyclerView with attachToRoot false gives the view its layout
        // params without adding it. The adapter shows it when the data is empty.
        var emptyView = LayoutInflater.from(context).inflate(
            R.layout.collection_substance_empty_layout, findViewCached(R.id.content_rv) as RecyclerView, false
        )
        emptyView.findViewById<ImageView>(R.id.new_word_empty).visibility = View.VISIBLE
        emptyView.findViewById<ImageView>(R.id.new_word_empty)
            .setImageResource(R.drawable.empty_collect)
        adapter?.setEmptyView(emptyView)

        adapter?.onSpeakListener = WordSpeakHandler(this)

        adapter?.onItemChildClick = WordItemChildClickHandler(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each emission is a pair: the word list first, then the total count that the adapter
        // displays.
        viewModel.collectionWords.observe(viewLifecycleOwner) {
            (findViewCached(R.id.content_rv) as RecyclerView).adapter = adapter
            val wordList = it.first
            var totalCount = it.second

            if (wordList.size > 0) {
                updateToolbar(true)
                // 更新数据
                val uwid = viewModel.buildUwid(itemType, itemId.toString())
                WelderexLogApi.info(logTag(), "checkType:$checkType")
                adapter?.displayOptions = checkType
                adapter?.currentUwid = uwid
                adapter?.totalCount = totalCount
                adapter?.titleType = sortType
                // Clears the selection and extra index/count of the previous list before new data
                // arrives, so old positions do not apply to the new rows.
                adapter?.selectedPosition = null
                adapter?.extraIndex = null
                adapter?.extraCount = null
                // An empty reference that WordListUpdateBlock receives. The block is launched on
                // the main dispatcher after setNewData and expandAll.
                val ref = Ref.ObjectRef<Int>()
                adapter?.setNewData(wordList)
                adapter?.expandAll()
                launch(
                    Dispatchers.Main,
                    block = WordListUpdateBlock(this@CollectionWordMainFragment, wordList, uwid, ref, null)
                )
                // Posting false triggers the emptyState observer below, which rebuilds the layout
                // with the wider column count.
                activityViewModel.emptyState.postValue(false)
            } else {
                updateToolbar(false)
                adapter?.setNewData(null)
                activityViewModel.emptyState.postValue(true)
            }
            // Runs for both empty and non-empty results, so the loading indicator is always hidden
            // once data arrives.
            hideLoading()
        }

        // Rebuilds the layout whenever the shared empty state changes, because the span count
        // depends on it.
        activityViewModel.emptyState.observe(viewLifecycleOwner) {
            setupLayoutManager()
        }
    }

    /**
     * 更新工具栏
     */
    private fun updateToolbar(hasItems: Boolean) {
        (findViewCached(R.id.tv_toolbar_title) as TextView).text = itemName
        (findViewCached(R.id.iv_back) as ImageView).visibility = View.VISIBLE
        (findViewCached(R.id.tv_toolbar_left1) as TextView).visibility = View.GONE
        // The manage button appears only when there are words. The click listeners are set again
        // on every call.
        if (hasItems) {
            (findViewCached(R.id.tv_toolbar_right1) as TextView).visibility = View.VISIBLE
            (findViewCached(R.id.tv_toolbar_right1) as TextView).setText(
                getString(R.string.title_manage))
        } else {
            (findViewCached(R.id.tv_toolbar_right1) as TextView).visibility = View.GONE
        }
        (findViewCached(R.id.tv_toolbar_right1) as TextView).setOnClickListener(this)
        (findViewCached(R.id.iv_back) as ImageView).setOnClickListener(this)
    }

    /**
     * The words are not returned here. They arrive later through the collectionWords observer.
     */
    fun loadItems(sort: Int) {
        val studyBookMap: HashMap<String, StudyBookEntity> = DatabaseApi.studyBookMap
        cachedList = DatabaseApi.loadStudyBooks()
        // 具体加载单词列表根据需要传参执行
        val id = itemId
        if (id != null) {
            // The id is passed with type 1 and the given sort; nothing is requested while itemId
            // is null.
            viewModel.loadCollectionWords(id, 1, sort)
        }
    }

    /**
     * 设置LayoutManager
     */
    fun setupLayoutManager() {
        // On a landscape tablet the grid has 3 columns only when emptyState is explicitly false,
        // and 2 otherwise, including before any value is posted. For example, with words loaded,
        // rows of view type 0 span all 3 columns and every other row takes one cell.
        if (DeviceUtils.isTablet(BaseApplication.getApplicationHolder()) && resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            val spanCount = if (activityViewModel.emptyState.value == false) 3 else 2
            val gridManager = GridLayoutManager(context, spanCount)
            layoutManager = gridManager
            gridManager.setSpanSizeLookup(object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    val type = adapter?.getItemViewType(position)
                    // 类型为0的条目占满整行
                    return if (type != null) {
                        if (type == 0) spanCount else 1
                    } else {
                        1
                    }
                }
            })
        } else if (BaseApplication.getApplication2().isLandscape) {
            val spanCount = if (activityViewModel.emptyState.value == false) 2 else 1
            val gridManager = GridLayoutManager(context, spanCount)
            layoutManager = gridManager
            gridManager.setSpanSizeLookup(object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    val type = adapter?.getItemViewType(position)
                    // 类型为0的条目占满整行
                    return if (type != null) {
                        if (type == 0) spanCount else 1
                    } else {
                        1
                    }
                }
            })
        } else {
            // Portrait phones get a plain vertical list.
            layoutManager = LinearLayoutManager(context)
        }
        (findViewCached(R.id.content_rv) as RecyclerView).layoutManager = layoutManager
    }

    /**
     * Loads with the persisted sortType, so the last chosen order survives restarts.
     */
    override fun loadData() {
        loadItems(sortType)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // Each click creates a new popup and replaces the stored reference. onDestroyView
            // dismisses only the latest one.
            R.id.tv_toolbar_right1 -> {
                // 创建弹窗容器
                popupWindow = CollectionSettingsPopup(requireContext())
                popupWindow?.show(1, findViewCached(R.id.tv_toolbar_right1) as TextView)
                // 排序设置
                popupWindow?.onSortClick = {
                    DialogHelper2.showCollectionSortSetting(activity, 1)?.settingListener =
                        WordCountListener(this)
                }
                // 显示设置
                popupWindow?.onShowClick = {
                    val set = checkType as MutableSet<Int>
                    DialogHelper2.showCollectionShowSetting(activity, 1)?.settingListener =
                        WordSelectionListener(this, set)
                }
                // Casts the host to CollectionWordActivity. The edit fragment is created once,
                // reused on later clicks and reloaded each time it is shown.
                popupWindow?.onDeleteClick = {
                    val wordActivity = activity as CollectionWordActivity
                    if (wordActivity.editFragment == null) {
                        wordActivity.editFragment = CollectionSubstanceEditFragment.newInstance(
                            1, wordActivity.itemId!!, wordActivity.itemName!!,
                            wordActivity.gtype.toString()
                        )
                    }
                    wordActivity.showFragment(
                        R.id.content_fl,
                        wordActivity.editFragment!!,
                        false,
                    )
                    wordActivity.editFragment?.reload()
                }
                // Works the same way as delete, but with the host's move fragment.
                popupWindow?.onMoveClick = {
                    val wordActivity = activity as CollectionWordActivity
                    if (wordActivity.moveFragment == null) {
                        wordActivity.moveFragment = CollectionSubstanceMoveFragment.newInstance(
                            1, wordActivity.itemId!!, wordActivity.itemName!!,
                            wordActivity.gtype.toString()
                        )
                    }
                    wordActivity.showFragment(
                        R.id.content_fl,
                        wordActivity.moveFragment!!,
                        false,
                    )
                    wordActivity.moveFragment?.reload()
                }
            }

            R.id.iv_back -> {
                navigateBack()
            }
            else -> {}
        }
    }

    /**
     * itemType reads a key that newInstance never sets, so it is 1 unless a caller adds that key
     * itself.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 通过arguments读取参数
        itemId = arguments?.getInt("extra_item_id", 0)
        itemName = arguments?.getString("extra_item_name")
        gtype = arguments?.getString("extra_gtype")
        itemType = arguments?.getInt("extra_item_type", 1)?:1
    }

    /**
     * The grid or list choice and the column count depend on orientation, so the layout is rebuilt
     * here.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // 屏幕方向改变时重新设置布局
        setupLayoutManager()
    }

    /**
     * Dismisses both popups so their windows do not outlive the view, then empties the view cache.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        popupWindow?.dismiss()
        popupWindow = null
        popupWindowSecondary?.dismiss()
        popupWindowSecondary = null
        viewCache.clear()
    }

    // 缓存已查找的View
    override fun findViewCached(id: Int): View? {
        // A miss is looked up under the current view and stored only when found. Before the view
        // exists, the method returns null and caches nothing, so later calls try again.
        var cached = viewCache[id]
        if (cached == null) {
            val root = view ?: return null
            cached = root.findViewById<View>(id)
            if (cached != null) {
                viewCache[id] = cached
            }
        }
        return cached
    }
}
