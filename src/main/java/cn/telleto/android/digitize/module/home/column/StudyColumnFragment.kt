/*
 * Shows study columns in a grid and lets the user add or remove them, and reorder them in edit
 * mode. pageType comes from the arguments and picks the mode: "page_all" lists every column and
 * marks the added ones through viewModel.reviewCategories, while "page_edit" lists only added
 * columns and turns on dragging. reloadData fetches the rows on the IO dispatcher and hands them
 * to the adapter on Main; it and onResume then fetch details for category 10 and 11 rows.
 * toggleColumn writes to DatabaseApi.store, reloads the sibling fragment held by
 * StudyColumnActivity and sets homeState.columnChanged to true.
 */
package cn.telleto.android.digitize.module.home.column

import android.content.DialogInterface
import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.module.base.BaseActivity
import cn.telleto.android.digitize.module.base.requireBaseActivity
import cn.telleto.android.digitize.module.base.fragment.BaseFragment
import cn.telleto.android.digitize.module.home.adapter.StudyColumnAdapter
import cn.telleto.android.digitize.module.home.vm.HomeModelViewModel
import cn.telleto.android.digitize.pojo.HomeModuleColumnBean
import cn.telleto.android.digitize.pojo.HomeModuleInfo
import cn.telleto.android.digitize.pojo.HomeModuleTitleBean
import cn.telleto.android.digitize.repo.database.api.DatabaseApi
import cn.telleto.android.digitize.wys_modern_russian.R
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.log.api.WelderexLogApi
import welderex.hub.ColumnChildClickListener
import welderex.hub.ColumnDragListener
import welderex.hub.StudyColumnItemClickListener
import welderex.hub.ColumnItemTouchCallback
import welderex.hub.DbPreference
import welderex.hub.DialogHelper2
import welderex.hub.DimenUtils
import welderex.hub.GridSpaceItemDecoration
import welderex.hub.LongPressDragListener
import welderex.hub.StudyColumnSpanLookup
import welderex.hub.isPad
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONArray

/**
 * 学习栏目
 */
class StudyColumnFragment : BaseFragment() {

    /**
     * String kept in a DbPreference under "home_struct_sort". saveStructSort2 overwrites it with a
     * JSON array of the title rows' category names, in the order they are shown.
     */
    private var homeStructSort: String by DbPreference(
        "home_struct_sort",
        "[material,fyspecial,daily,memorize,listening,oralenglish]"
    )
    /**
     * Scoped to the activity, so both fragments hosted by the same activity share one
     * reviewCategories list and one progress source.
     */
    val viewModel: HomeModelViewModel by activityViewModels()

    // 界面分类：page_all-全部栏目信息（包括添加和移除栏目）
    //          page_edit-编辑栏目信息
    var pageType: String? = null

    /**
     * Stays null until initViews runs, which is why every later use goes through a safe call.
     */
    var adapter: StudyColumnAdapter? = null
    /**
     * Written inside the IO block of reloadData and read on Main only after that block has
     * returned.
     */
    private var items: List<MultiItemEntity>? = null

    companion object {

    }

    override fun getLayoutId(): Int = R.layout.fragment_study_column_layout

    /**
     * Both observers use viewLifecycleOwner, so they stop when the view is destroyed even if the
     * fragment lives on.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        //update progress
        viewModel.progressPercents.observe(viewLifecycleOwner) {
            // A non-null progress value replaces the adapter's whole progressPercents field and
            // redraws every row, not just the rows that changed.
            if (adapter != null && it != null) {
                adapter!!.progressPercents = it
                adapter?.notifyDataSetChanged()
            }
        }
        // a check-in on the check-in page a row opened leads on to the word of the day
        viewModel.navigationEvents.observe(viewLifecycleOwner) { event ->
            event?.getContentIfNotHandled() ?: return@observe
            // Runs only when getContentIfNotHandled returns content; a null event or null content
            // ends the observer early.
            welderex.hub.openTodayWordPage(requireActivity())
        }
    }

    override fun initViews() {
        adapter = StudyColumnAdapter()
        requireView().findViewById<RecyclerView>(R.id.rv_study_column_content).adapter = adapter

        // A pad gets 4 columns and anything else gets 2; the same count is passed to
        // StudyColumnSpanLookup so it works with the manager's real span count.
        val spanCount = if (BaseApplication.context.isPad()) 4 else 2
        val layoutManager = GridLayoutManager(context, spanCount)
        layoutManager.spanSizeLookup = StudyColumnSpanLookup(this, spanCount)
        requireView().findViewById<RecyclerView>(R.id.rv_study_column_content).layoutManager =
            layoutManager
        // Adds a 16 dp gap, converted to pixels, in both directions between grid cells.
        requireView().findViewById<RecyclerView>(R.id.rv_study_column_content)
            .addItemDecoration(
                GridSpaceItemDecoration(
                    DimenUtils.toPixel(requireContext(), 16.0f),
                    DimenUtils.toPixel(requireContext(), 16.0f)
                )
            )

        // Drag-and-drop is wired only in edit mode. Rows can be dragged by the
        // fl_study_column_draggable handle or by a long press, and both go through the same
        // ItemTouchHelper.
        if ("page_edit" == pageType) {
            // drag & drop manager
            adapter?.run {
                val adapter = this
                val itemTouchHelper = ItemTouchHelper(ColumnItemTouchCallback(adapter))
                itemTouchHelper.attachToRecyclerView(requireView().findViewById<RecyclerView>(R.id.rv_study_column_content))

                // set the item touch helper to enable drag
                adapter.dragEnabled = true
                adapter.itemTouchHelper = itemTouchHelper

                // set the view id for starting a drag
                adapter.dragHandleId = R.id.fl_study_column_draggable

                // set long press drag enabled
                adapter.longPressDrag = true
                adapter.longPressListener = LongPressDragListener(adapter)
            }
        } else {
            // In the other modes dragging is switched off and no touch helper is kept.
            adapter?.dragEnabled = false
            adapter?.itemTouchHelper = null
        }

        // Each listener is given the fragment itself, whatever the page type.
        adapter?.dragListener = ColumnDragListener(this)
        adapter?.setOnItemChildClickListener(ColumnChildClickListener(this))
        adapter?.setOnItemClickListener(StudyColumnItemClickListener(this))

    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        adapter?.notifyDataSetChanged()
    }

    /**
     * Reads pageType from the "extra_type" argument. A missing or empty value becomes "page_all",
     * so the later mode checks always see a non-empty value.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let { pageType = it.getString("extra_type") }
        if (pageType.isNullOrEmpty()) pageType = "page_all"

        // Tied to the fragment's lifecycle rather than the view's, so it can fire while adapter is
        // still null; the safe call then does nothing.
        requireBaseActivity().visibleState.observe(this) {
            adapter?.notifyDataSetChanged()
        }
    }

    override fun loadData() = reloadData()

    override fun onResume() {
        super.onResume()
        // Column details are fetched again every time the fragment resumes.
        refreshItemDetails()
    }

    /**
     * Keeps only rows whose category is 10 or 11; rows that are not HomeModuleColumnBean count as
     * 0 and are dropped. A null dtype turns into the string "null" through toString. Each callback
     * stores its result in resourceMap under the dtype, then redraws the row at the item's current
     * index.
     */
    private fun refreshItemDetails() {
        adapter?.let {
            val list = it.data

            var filterList = list.filter {
                val category = (it as? HomeModuleColumnBean)?.category ?: 0
                category == 10 || category == 11
            }

            filterList.forEach { item ->
                val dtype = (item as? HomeModuleColumnBean)?.columnInfo?.dtype.toString()
                viewModel.refreshColumnDetail(dtype) {
                    adapter?.resourceMap?.put(dtype, it)
                    adapter?.data?.let { data ->
                        adapter?.notifyItemChanged(data.indexOf(item))
                    }
                }
            }
        }
    }

    /**
     * Shows a loading indicator, builds the row list on IO (added columns in edit mode, all
     * columns otherwise), then applies it on Main. In page_all, getUserAddDtypeList is called and
     * its result discarded, and this happens before reviewCategories is copied into the adapter
     * below.
     */
    override fun reloadData() {
        launch(Dispatchers.Main) {
            showLoading(getString(R.string.loading), true)
            withContext(Dispatchers.IO) {
                val list = arrayListOf<MultiItemEntity>()
                if ("page_edit" == pageType) {
                    list.addAll(viewModel.getAddStudyColumns())
                } else {
                    list.addAll(viewModel.getAllStudyColumns())
                }
                items = list
                if (pageType == "page_all") {
                    // 先确定移除栏目的信息
                    viewModel.getUserAddDtypeList()
                }
            }
            hideLoading()
            adapter?.pageType = pageType
            if (pageType == "page_all") adapter?.reviewCategories = viewModel.reviewCategories
            // Rows are set first and then expanded, so the expandable rows show their children.
            adapter?.setNewData(items)
            adapter?.expandAll()
            // 同步学习栏目数据
            this@StudyColumnFragment.async(Dispatchers.IO) { syncStudyColumnData() }
            refreshItemDetails()
        }
    }

    /**
     * 同步学习栏目的数据信息
     */
    private fun syncStudyColumnData() {
        // Only reads the added dtype list and logs it.
        val dtypeList = viewModel.getUserAddDtypeList()
        WelderexLogApi.info(TAG, "syncStudyColumnData() addDtypeList = $dtypeList")
    }

    /**
     * 将列表的重新排序保存起来
     */
    fun saveStructSort2() {
        // Walks the adapter data in display order and keeps the categoryname of each title row,
        // skipping other rows and null names. For titles shown as A then B, it saves ["A","B"]. It
        // then sets columnChanged to true.
        val newSort = JSONArray()
        adapter?.data?.forEach { item ->
            when (item) {
                is HomeModuleTitleBean -> item.categoryname?.let { newSort.put(it) }
            }
        }
        WelderexLogApi.info(TAG, "saveStructSort() sort = $newSort")
        homeStructSort = newSort.toString()
        (activity as? BaseActivity)?.homeState?.columnChanged?.value = true
    }

    /**
     * If dtype is null or empty it returns at once. A dtype already in reviewCategories leads to a
     * confirm dialog for removal; any other dtype is added straight away. The dialog text depends
     * on pageType.
     */
    fun toggleColumn(info: HomeModuleInfo.HomeModuleIntroInfo?, position: Int) {
        // 移除或添加栏目
        // 当前需要获取的是添加栏目的dtype值，主要从viewModel获取。
        // 首先判断viewModel中的reviewCategories是否存在改dtype值。
        if (info?.dtype.isNullOrEmpty()) return
        viewModel.reviewCategories?.let {
            if (it.isNotEmpty() && it.contains(info?.dtype)) {
                // 执行删除操作
                DialogHelper2.showCommonDialog(
                    activity,
                    null,
                    if (pageType == "page_edit") getString(
                        R.string.delete_study_column_hint,
                        info?.title ?: ""
                    ) else getString(R.string.delete_study_column_hint2, info?.title ?: ""),
                    getString(R.string.title_confirm)
                ) { dialog, which ->
                    dialog?.dismiss()
                    // Only the positive button acts; dtype is checked again, and the dtype "5031"
                    // is refused with a message.
                    if (which == DialogInterface.BUTTON_POSITIVE) {
                        if (info?.dtype.isNullOrEmpty()) {
                            showMessage(getString(R.string.delete_fail))
                            return@showCommonDialog
                        } else if (info?.dtype == "5031") {
                            showMessage(getString(R.string.can_not_delete_study_column))
                            return@showCommonDialog
                        }
                        // removeColumn returns whether it succeeded. In edit mode both fragments
                        // reload in full. In page_all only the edit fragment reloads, and this
                        // page updates its own list and the one row.
                        if (DatabaseApi.store.removeColumn(info?.dtype!!)) {
                            showMessage(getString(R.string.delete_success))
                            if ("page_edit" == pageType) {
                                (activity as? StudyColumnActivity)?.allPageFragment?.reloadData()
                                reloadData()
                            } else {
                                (activity as? StudyColumnActivity)?.editPageFragment?.reloadData()
                                viewModel.reviewCategories?.remove(info?.dtype!!)
                                adapter?.reviewCategories = viewModel.reviewCategories
                                adapter?.notifyItemChanged(position)
                            }
                            (activity as? BaseActivity)?.homeState?.columnChanged?.value = true
                        } else {
                            showMessage(getString(R.string.delete_fail))
                        }
                    }
                }
                // Returns so that the add path below does not also run after the dialog is shown.
                return@toggleColumn
            }
        }

        // 执行添加操作
        DatabaseApi.store.addColumn(WelderexAppEnvApi.getServertime(), info?.dtype!!)
        showMessage(R.string.add_study_column_success)
        viewModel.reviewCategories?.add(info?.dtype!!)
        adapter?.reviewCategories = viewModel.reviewCategories
        adapter?.notifyItemChanged(position)
        (activity as? StudyColumnActivity)?.editPageFragment?.reloadData()
        (activity as? BaseActivity)?.homeState?.columnChanged?.value = true
    }
}
