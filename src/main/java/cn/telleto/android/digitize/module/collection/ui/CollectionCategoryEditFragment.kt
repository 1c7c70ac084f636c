/*
 * Lets the user edit favorite categories: mark some or all of them, rename them, or delete them.
 * initData sets up the toolbar, reads the item type argument, loads the study book ids from
 * favoriteRepo and starts loadCategories on the main dispatcher. The current selection is the
 * isSelect flag on each FavoriteCategory in the adapter. Row checkboxes, Select All and Delete all
 * read or write that same flag. The Delete button collects the selected fids and shows a
 * confirmation dialog that carries DeleteCollectionsAction. Complete posts false to the shared
 * editMode and navigates up.
 */
package cn.telleto.android.digitize.module.collection.ui

import android.content.res.Configuration
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.telleto.android.digitize.module.base.fragment.BaseFragment
import cn.telleto.android.digitize.module.collection.vm.CollectionViewModel
import cn.telleto.android.digitize.pojo.FavoriteCategory
import cn.telleto.android.digitize.repo.database.api.DatabaseApi
import cn.telleto.android.digitize.wys_modern_russian.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.welderex.framework.api.WelderexAppStringApi
import welderex.hub.CategorySelectClickListener
import welderex.hub.ClipboardHelper
import welderex.hub.CollectionEditViewModel
import welderex.hub.DeleteCollectionsAction
import welderex.hub.DimenUtils
import welderex.hub.PreferenceSetting
import welderex.hub.RenameClickListener
import welderex.hub.ToolbarPostRunnable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class CollectionCategoryEditFragment : BaseFragment(), View.OnClickListener {

    val viewModel: CollectionViewModel by activityViewModels()
    /**
     * Created lazily on first use through obtainViewModel, then cast to CollectionEditViewModel.
     */
    private val sharedViewModel: CollectionEditViewModel by lazy { obtainViewModel(CollectionEditViewModel::class.java) as CollectionEditViewModel }
    private val appTypeDtype: Int by PreferenceSetting("095", 8215)

    /**
     * Set in initData: 1 when there are no arguments or when "extra_item_type" is absent.
     */
    var itemType: Int? = null
    private var categories: List<FavoriteCategory>? = null
    /**
     * Holds the ids as strings; onClick checks selected fids against them to choose the delete
     * warning.
     */
    private var collectionNames: java.util.ArrayList<String>? = null
    var adapter: CategoryEditAdapter? = null

    /**
     * Called from initData and again from onConfigurationChanged, so all labels, the Delete colour
     * and the click listeners are applied again after a configuration change.
     */
    override fun setupToolbar() {
        // Hide back button, show left1 text as "Complete"
        requireView().findViewById<ImageView>(R.id.iv_back).visibility = View.GONE
        requireView().findViewById<TextView>(R.id.tv_toolbar_left1).visibility = View.VISIBLE
        requireView().findViewById<TextView>(R.id.tv_toolbar_left1).text = getString(R.string.title_complete)
        requireView().findViewById<TextView>(R.id.tv_toolbar_title).text = getString(R.string.title_edit)

        // Show right1 text as "Select All"
        requireView().findViewById<TextView>(R.id.tv_toolbar_right1).visibility = View.VISIBLE
        requireView().findViewById<TextView>(R.id.tv_toolbar_right1).text = getString(R.string.select_all)

        // Show right2 text as "Delete"
        requireView().findViewById<TextView>(R.id.tv_toolbar_right2).visibility = View.VISIBLE
        requireView().findViewById<TextView>(R.id.tv_toolbar_right2).setTextColor(
            DimenUtils.getThemeColor(requireContext())
        )
        requireView().findViewById<TextView>(R.id.tv_toolbar_right2).text = getString(R.string.title_delete)

        // Set click listeners
        requireView().findViewById<TextView>(R.id.tv_toolbar_left1).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.tv_toolbar_right1).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.tv_toolbar_right2).setOnClickListener(this)

        // post queues the runnable on the toolbar's message queue, so it runs after the setup
        // above has finished.
        requireView().findViewById<Toolbar>(R.id.tool_bar)?.post(ToolbarPostRunnable(this, 1))
    }

    override fun initData() {
        // Set up toolbar
        setupToolbar()

        // Get the item type from arguments
        itemType = arguments?.getInt("extra_item_type", 1) ?: 1
        collectionNames = DatabaseApi.favoriteRepo.getStudyBookIds()
        // Categories load in a coroutine on the main dispatcher, so the list can appear after
        // initData returns.
        launch(Dispatchers.Main) {
            loadCategories(this@CollectionCategoryEditFragment)
        }

        pageName = "app_41_" + getString(R.string.study_my_collecton)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_collection_edit
    }

    /**
     * The adapter starts with no data; loadCategories is the only code here that fills it.
     */
    override fun initRecyclerView() {
        requireView().findViewById<RecyclerView>(R.id.substance_rv).layoutManager = LinearLayoutManager(context)
        adapter = CategoryEditAdapter()
        requireView().findViewById<RecyclerView>(R.id.substance_rv).adapter = adapter
        requireView().findViewById<RecyclerView>(R.id.substance_rv).addItemDecoration(DividerItemDecoration(context, DividerItemDecoration.VERTICAL))
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.tv_toolbar_left1 -> {
                // Complete - cancel edit mode and go back
                sharedViewModel.editMode.postValue(false)
                getNavController().navigateUp()
            }
            R.id.tv_toolbar_right1 -> {
                // Select All / Cancel Select All
                if (requireView().findViewById<TextView>(R.id.tv_toolbar_right1).text == getString(R.string.select_all)) {
                    requireView().findViewById<TextView>(R.id.tv_toolbar_right1).text = getString(R.string.cancel_select_all)
                    adapter?.data?.forEach { item ->
                        item.isSelect = true
                    }
                } else {
                    requireView().findViewById<TextView>(R.id.tv_toolbar_right1).text = getString(R.string.select_all)
                    adapter?.data?.forEach { item ->
                        item.isSelect = false
                    }
                }
                // Redraws every row, so each checkbox is bound again from its item's isSelect
                // flag.
                adapter?.notifyDataSetChanged()
            }
            R.id.tv_toolbar_right2 -> {
                // Delete selected collections
                val idList = ArrayList<Int>()
                // Counts selected items whose fid plus 60000, as a string, is in collectionNames.
                // For example, fid 3 is looked up as "60003".
                var num = 0
                adapter?.data?.forEach { item ->
                    if (item.isSelect) {
                        idList.add(item.fid)
                        // The == true comparison treats a null collectionNames as no match.
                        if (collectionNames?.contains((item.fid + 60000).toString()) == true) {
                            ++num
                        }
                    }
                }
                if (idList.isNotEmpty()) {
                    // Examples: two selected with one match gives hint2; one selected that matches
                    // gives hint1; one selected with no match, or three selected with no match,
                    // gives the plain title.
                    val tip = when {
                        idList.size > 1 && num > 0 -> R.string.delete_collection_with_memorize_word_hint2
                        idList.size == 1 && num == 1 -> R.string.delete_collection_with_memorize_word_hint1
                        else -> R.string.delete_collection_hint_title
                    }
                    // Nothing is deleted here; deletion is left to DeleteCollectionsAction, which
                    // gets this fragment and the collected ids.
                    ClipboardHelper.showCommonDialogWithResIds(
                        context,
                        null,
                        tip,
                        R.string.title_confirm,
                        null,
                        DeleteCollectionsAction(this, idList)
                    )
                } else {
                    // Shown when nothing is selected, including when the adapter has no data.
                    showToast(getString(R.string.please_choose_collection_need_delete))
                }
            }
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        setupToolbar()
    }

    /**
     * Inner class, so rows can reach the fragment for the rename listener.
     */
    inner class CategoryEditAdapter : BaseQuickAdapter<FavoriteCategory, BaseViewHolder>(R.layout.collection_edit_item, null) {
        override fun convert(helper: BaseViewHolder, item: FavoriteCategory?) {
            item.let { it ->
                if (it != null){
                    // The checkbox mirrors isSelect on every bind; this is why
                    // notifyDataSetChanged after select all updates all checkboxes.
                    helper.setChecked(R.id.collection_select_cb, it.isSelect)
                    helper.setText(R.id.collection_name, it.name)

                    // Set sub-count text
                    helper.setText(R.id.collection_item_num,
                        WelderexAppStringApi.text2Html(
                            mContext.getString(R.string.collection_name_default_sub_num, it.num)
                        )
                    )

                    // Show rename button in edit mode
                    helper.itemView.findViewById<TextView>(R.id.rename_btn).visibility = View.VISIBLE

                    // The listener gets the fragment, the item, 0 and this adapter.
                    helper.itemView.findViewById<TextView>(R.id.rename_btn).setOnClickListener(
                        RenameClickListener(this@CollectionCategoryEditFragment, it, 0, this)
                    )

                    // A tap anywhere on the row's content area goes to CategorySelectClickListener
                    // with the item and its holder, instead of only a tap on the checkbox.
                    helper.itemView.findViewById<LinearLayout>(R.id.collection_content_ll).setOnClickListener(
                        CategorySelectClickListener(0, it, helper)
                    )

                }else {
                    // A null item only gets its layout position as its name; its checkbox, count
                    // and listeners are left as they are.
                    helper.setText(R.id.collection_name, " "+helper.layoutPosition)
                }
            }
        }
    }

    /** The app type (dtype) whose collections are listed. */
    val appType: Int get() = appTypeDtype
}
