/*
 * Hosts the sentence list of one collection item, swapping fragments into content_fl. The main
 * fragment is created once from the item id and name in the intent, and after that it is only
 * shown again or told about a new item. onBackPressed leaves a visible edit or move page by
 * showing the main fragment, and reloads only when that page reports changed data. The sort type
 * and gtype come from PreferenceSetting.
 */
package cn.telleto.android.digitize.module.collection.ui

import android.content.Intent

import cn.telleto.android.digitize.module.base.BaseActivity
import cn.telleto.android.digitize.wys_modern_russian.R

import com.welderex.log.api.WelderexLogApi

import welderex.hub.CollectionSyncCallback
import welderex.hub.PreferenceSetting

class CollectionSentenceActivity : BaseActivity() {
    private var sortType: Int by PreferenceSetting("050_1", 10012)

    var itemId: Int? = null
    var itemName: String? = null
    private var gtype: Int by PreferenceSetting("095", 8215)


    var mainFragment: CollectionSentenceMainFragment? = null
    var editFragment: CollectionSubstanceEditFragment? = null
    var moveFragment: CollectionSubstanceMoveFragment? = null
    override fun getLayoutId(): Int
        = R.layout.activity_collection_substance_layout

    override fun setupViews() {
    }
    override fun setupData() {

        // A missing id becomes 0 and a missing name becomes null. The name's `!!` in
        // showMainFragment then throws when the fragment is first created.
        itemId = intent.getIntExtra("extra_item_id", 0)
        itemName = intent.getStringExtra("extra_item_name")
        showMainFragment()
        // Registers a CollectionSyncCallback for this activity.
        observeCommonDataSync(CollectionSyncCallback(this))
        pageStatName =  "app_41" + "_" + getString(R.string.study_my_collecton)
    }
    fun getGtype2() :Int{
        return  gtype
    }
    fun getSortType2() :Int{
        return  sortType
    }
    /**
     * Always shows the main fragment again, but reloads its sentences, using the stored sort type,
     * only when the caller asks for it.
     */
    fun refreshFragment(isNeedNetWork: Boolean) {
        showMainFragment()
        if (isNeedNetWork) mainFragment?.loadSentences(getSortType2())
    }


    /** On the delete or move page the back key goes back to the book's list, as its back arrow does. */
    override fun onBackPressed() {
        val page = listOfNotNull(editFragment, moveFragment).firstOrNull { it.isVisible }
        if (page != null) refreshFragment(page.isDataChanged) else super.onBackPressed()
    }

    fun showMainFragment() {
        // The fragment is built only the first time, with gtype passed as text. Later calls reuse
        // it, so a new item has to be pushed into it directly, as onNewIntent does.
        if(mainFragment == null){
            val currentItemId = itemId!!
            val currentItemName = itemName!!
            val gtypeText = getGtype2().toString()
            mainFragment = CollectionSentenceMainFragment.newInstance(currentItemId,currentItemName,gtypeText)
        }
        replaceFragment(R.id.content_fl, mainFragment!!, false)


    }
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        WelderexLogApi.error(logTag(), "onNewIntent()")
        if (intent != null) {
            val newItemId = intent.getIntExtra("extra_item_id", 0)
            val newItemName = intent.getStringExtra("extra_item_name")
            // An id of 0 or less, including a missing extra, leaves the current item unchanged.
            if (newItemId > 0) {
                this@CollectionSentenceActivity.itemId = newItemId
                this@CollectionSentenceActivity.itemName = newItemName
                // Only an existing main fragment is updated and reloaded. If it has not been
                // created yet, the new id and name are used when showMainFragment builds it.
                mainFragment?.apply {
                    val storedSortType = getSortType2()
                    this.itemId = newItemId
                    this.itemName = newItemName
                    loadSentences(storedSortType)
                }

                // Registers another CollectionSyncCallback after switching to the new item.
                observeCommonDataSync(CollectionSyncCallback(this))
            }
        }
    }
}
