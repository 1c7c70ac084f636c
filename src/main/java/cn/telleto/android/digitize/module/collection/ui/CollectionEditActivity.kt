/*
 * Shows the user's favourite categories as a checkable list, so that several can be selected at
 * once and then deleted or renamed. setupViews builds the adapter and its selection callback, and
 * setupData sets up the toolbar and fills the adapter from a coroutine. If setupData runs before
 * setupViews, the loaded categories never reach the screen, because the adapter is still null.
 * Each category's isSelect flag is the shared state: the toolbar toggle, the row handlers and the
 * delete step all read or write it, and the select-all label reflects it.
 */
package cn.telleto.android.digitize.module.collection.ui

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager

import cn.telleto.android.digitize.module.base.BaseActivity
import cn.telleto.android.digitize.module.collection.vm.CollectionViewModel
import cn.telleto.android.digitize.pojo.FavoriteCategory
import cn.telleto.android.digitize.repo.database.api.CollectionDatabaseHandler
import cn.telleto.android.digitize.wys_modern_russian.R

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.welderex.framework.api.WelderexAppStringApi

import welderex.hub.AppViewModelFactory
import welderex.hub.RenameClickListener
import welderex.hub.ClickActionHandler
import welderex.hub.DeleteCollectionsAction
import welderex.hub.DialogHelper2
import welderex.hub.PreferenceSetting
import welderex.hub.ThemeColorHelper

import kotlinx.android.synthetic.main.activity_collection_edit.*
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class CollectionEditActivity : BaseActivity(), View.OnClickListener {

    private var appTypeDtype: Int by PreferenceSetting("095", 8215)

    var itemType: Int? = null
    var categories: List<FavoriteCategory>? = null
    var collectionKeys: ArrayList<String>? = null
    var adapter: CategoryAdapter? = null
    /**
     * Created lazily on first use, which is inside the coroutine in setupData. It is scoped to
     * hostActivity, so the `!!` throws if hostActivity is null at that point.
     */
    val viewModel by lazy {
        ViewModelProvider(hostActivity!!, AppViewModelFactory()).get(CollectionViewModel::class.java)
    }

    override fun setupData() {
        iv_back.visibility = View.GONE
        tv_toolbar_left1.visibility = View.VISIBLE
        tv_toolbar_left1.setText(getString(R.string.title_complete))
        tv_toolbar_title.setText(getString(R.string.title_edit))
        tv_toolbar_right1.visibility = View.VISIBLE
        tv_toolbar_right1.setText(getString(R.string.select_all))
        tv_toolbar_right2.visibility = View.VISIBLE
        tv_toolbar_right2.setTextColor(ThemeColorHelper.highlightColor(this))
        tv_toolbar_right2.setText(getString(R.string.title_delete))
        tv_toolbar_left1.setOnClickListener(this@CollectionEditActivity)
        tv_toolbar_right1.setOnClickListener(this@CollectionEditActivity)
        tv_toolbar_right2.setOnClickListener(this@CollectionEditActivity)
        // Falls back to 1 when the starting intent carries no item type.
        itemType = intent.getIntExtra("extra_item_type", 1)

        // This is a snapshot taken once at setup, so the delete hint cannot reflect keys that
        // change while the screen is open.
        collectionKeys = CollectionDatabaseHandler.instance.collectionFids

        // The result is kept in categories and handed to the adapter on the main dispatcher. If
        // adapter is still null, nothing is shown.
        launch(Dispatchers.Main) {
            categories = viewModel.getFavoriteCategories()
            adapter?.setNewData(categories)
        }
        pageStatName =  "app_41" + "_" + getString(R.string.study_my_collecton)
    }

    override fun getLayoutId(): Int
        = R.layout.activity_collection_edit

    override fun setupViews() {
        substance_rv.setLayoutManager(LinearLayoutManager(hostActivity))
        adapter = CategoryAdapter()
        substance_rv.setAdapter(adapter)
        substance_rv
            .addItemDecoration(DividerItemDecoration(hostActivity, DividerItemDecoration.VERTICAL))

        // Keeps the right toolbar label in step with the rows: it shows cancel-select-all only
        // when every row is selected. Because all() is true on an empty list, an empty list also
        // shows the cancel label.
        adapter?.onSelectionChanged = {
            if (adapter?.data?.all { it.isSelect } == true) {
                tv_toolbar_right1.setText(getString(R.string.cancel_select_all))
            } else {
                tv_toolbar_right1.setText(getString(R.string.select_all))
            }
        }

    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tv_toolbar_left1 -> {
                saveCollections()
            }
            R.id.tv_toolbar_right1 -> {
                // The label text itself is the toggle state, so the two string resources must stay
                // distinct for this comparison to work.
                if (tv_toolbar_right1.getText().equals(getString(R.string.select_all))) {
                    tv_toolbar_right1.setText(getString(R.string.cancel_select_all))
                    for (category in adapter?.data ?: emptyList()) {
                        category.isSelect = true
                    }
                } else {
                    tv_toolbar_right1.setText(getString(R.string.select_all))
                    for (category in adapter?.data ?: emptyList()) {
                        category.isSelect = false
                    }
                }
                // Redraws every row so that each checkbox picks up the new isSelect value.
                adapter?.notifyDataSetChanged()
            }
            R.id.tv_toolbar_right2 -> {
                val deleteFids = ArrayList<Int>()
                // A collection's fid plus 60000 is its key in collectionKeys
                var hasMemorizeWord = 0
                // Example: rows with fids 3 and 7 are selected and collectionKeys contains
                // "60003". That gives deleteFids [3, 7] and hasMemorizeWord 1.
                for (category in adapter?.data ?: emptyList()) {
                    if (category.isSelect) {
                        deleteFids.add(category.fid)
                        if (collectionKeys != null && collectionKeys?.contains((category.fid + 60000).toString()) == true)
                            hasMemorizeWord++
                    }
                }
                if (deleteFids.isNotEmpty()) {
                    val dialogTip: Int
                    // With more than one id and any match, the plural hint is used (the [3, 7]
                    // example gets hint2). A single matching id gets hint1. Anything else gets the
                    // plain delete prompt.
                    if (deleteFids.size > 1 && hasMemorizeWord > 0) {
                        dialogTip = R.string.delete_collection_with_memorize_word_hint2
                    } else if (deleteFids.size == 1 && hasMemorizeWord == 1) {
                        dialogTip = R.string.delete_collection_with_memorize_word_hint1
                    } else {
                        dialogTip = R.string.delete_collection_hint_title
                    }
                    // Nothing is removed here: DeleteCollectionsAction is given the activity and
                    // the ids, and runs only from the dialog's confirm button.
                    DialogHelper2.showCommonDialogWithResIds(hostActivity, null, dialogTip,
                        R.string.title_confirm,
                        null,
                        DeleteCollectionsAction(this, deleteFids))
                } else {
                    // Reached when no row is selected.
                    showToast(getString(R.string.please_choose_collection_need_delete))
                }
            }
            else -> {
            }
        }
    }

    /**
     * Declared inner so that the row handlers can be given this activity along with the adapter.
     */
    inner class CategoryAdapter :
        BaseQuickAdapter<FavoriteCategory, BaseViewHolder>(R.layout.collection_edit_item, null) {

        var onSelectionChanged: (() -> Unit)? = null


        override fun convert(helper: BaseViewHolder, item: FavoriteCategory?) {
            // A null item gets a space and its position as its name, and the return skips all
            // other binding for that row.
            val category = item ?: run {
                helper.setText(R.id.collection_name, " " + helper.layoutPosition)
                return
            }
            helper.setChecked(R.id.collection_select_cb, category.isSelect)

            helper.setText(R.id.collection_name, category.name)
            helper.setText(
                R.id.collection_item_num,
                WelderexAppStringApi.text2Html(mContext.getString(R.string.collection_name_default_sub_num, category.num))
            )
            // Visibility and listeners are set again on every bind, because a recycled row view
            // keeps whatever an earlier item left on it.
            helper.itemView.findViewById<TextView>(R.id.rename_btn).visibility =
                View.VISIBLE
            helper.itemView.findViewById<TextView>(R.id.rename_btn)
                .setOnClickListener(RenameClickListener(this@CollectionEditActivity, category, 0, this))
            // Clicks on the row body go to ClickActionHandler along with the item, its holder and
            // this adapter.
            helper.itemView.findViewById<LinearLayout>(R.id.collection_content_ll).setOnClickListener(
                ClickActionHandler(category, helper, 0, this))

        }
    }

    /** The app type (dtype) whose collections are listed, under the name the rename action uses. */
    val statKey: Int get() = appTypeDtype
}
