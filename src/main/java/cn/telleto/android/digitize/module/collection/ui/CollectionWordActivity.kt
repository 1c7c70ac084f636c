/*
 * Shows, in one content container, a main list fragment for the item whose id and name come from
 * the launching intent, and returns to it from the edit and move fragments held in public fields.
 * initData reads the extras, shows the main fragment and registers a favorite-data observer.
 * onNewIntent does the same for a new positive id, reloading the existing fragment in place.
 * refreshFragment and the back key switch back to the main fragment and reload it with the stored
 * sort value only when the page reports changed data.
 */
package cn.telleto.android.digitize.module.collection.ui

import android.content.Intent
import android.view.View
import cn.telleto.android.digitize.module.base.BaseActivity
import cn.telleto.android.digitize.wys_modern_russian.R
import com.welderex.log.api.WelderexLogApi
import welderex.hub.FavoriteDataObserver
import welderex.hub.SharedPreference

class CollectionWordActivity : BaseActivity() {
    private var mainFragment: CollectionWordMainFragment? = null

    var editFragment: CollectionSubstanceEditFragment? = null

    var moveFragment: CollectionSubstanceMoveFragment? = null

    private val viewCache = LinkedHashMap<Int, View>()
    var itemId: Int? = null
    var itemName: String? = null

    /**
     * Both are delegated properties, so every read goes through the SharedPreference delegate with
     * the given key and default.
     */
    val sortType by SharedPreference("048_2", 10012)
    val gtype by SharedPreference("095", 8215)
    override fun getLayoutId(): Int {
        return R.layout.activity_collection_substance_layout
    }

    override fun initData() {
        // A missing extra yields 0, not null, so showMainFragment still builds a fragment.
        itemId = intent.getIntExtra("extra_item_id", 0)
        itemName = intent.getStringExtra("extra_item_name")
        showMainFragment()
        observeFavoriteDataChange(FavoriteDataObserver(this))
        studyTitle = "app_41_" + getString(R.string.study_my_collecton)
    }

    override fun initListeners() {
    }

    fun refreshFragment(needRefreshData: Boolean) {
        showMainFragment()
        if (needRefreshData) {
            mainFragment?.loadItems(sortType)
        }
    }

    /** On the delete or move page the back key goes back to the book's list, as its back arrow does. */
    override fun onBackPressed() {
        // The edit page is checked before the move page; if neither is visible, the default back
        // handling runs.
        val page = listOfNotNull(editFragment, moveFragment).firstOrNull { it.isVisible }
        if (page != null) refreshFragment(page.isDataChanged) else super.onBackPressed()
    }

    private fun showMainFragment() {
        if (mainFragment == null) {
            mainFragment = itemId?.let {
                CollectionWordMainFragment.newInstance(it, itemName!!, gtype.toString())
            }
        }
        val fragment = mainFragment!!
        showFragment(R.id.content_fl, fragment, false)
    }


    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        WelderexLogApi.error(logTag, "onNewIntent()")
        intent ?: return
        val itemId = intent.getIntExtra("extra_item_id", 0)
        val itemName = intent.getStringExtra("extra_item_name")
        // An id of 0 or less, including a missing extra, is ignored and the current item stays.
        if (itemId > 0) {
            this.itemId = itemId
            this.itemName = itemName
            mainFragment?.let { fragment ->
                val currentSortType = sortType
                fragment.itemId = itemId
                fragment.itemName = itemName
                fragment.loadItems(currentSortType)
            }
            observeFavoriteDataChange(FavoriteDataObserver(this))
        }
    }

    // Only views that were found are cached
    override fun findCachedView(any: Int): View? {
        // A miss is looked up again by findViewById on every later call.
        var view = viewCache[any]
        if (view == null) {
            view = findViewById(any)
            if (view != null) {
                viewCache[any] = view
            }
        }
        return view
    }
}
