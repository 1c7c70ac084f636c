/*
 * Builds a screen of saved collections with one or two tabbed pages. initViews picks the tab
 * titles by appTypeDtype, creates one CollectionContentFragment per page (type 1, and type 5 only
 * when there are at least two titles) and attaches them to the ViewPager and TabLayout. loadData
 * shows a loading indicator, runs a network request off the main thread, then asks each page to
 * load its data and registers a CollectionTabSelector for favorite changes. The pages are created
 * in initViews, so loadData finds them only if initViews has already run; otherwise the null-safe
 * calls skip both pages.
 */
package cn.telleto.android.digitize.module.collection.ui

import android.view.View
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import cn.telleto.android.digitize.module.base.BaseActivity
import cn.telleto.android.digitize.repo.network.NetworkApi
import cn.telleto.android.digitize.wys_modern_russian.R
import com.google.android.material.tabs.TabLayout
import welderex.hub.CollectionTabSelector
import welderex.hub.OnClickDispatcher
import welderex.hub.PreferenceSetting
import welderex.hub.TabPagerAdapter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class CollectionActivity : BaseActivity() {

    var pagerAdapter: TabPagerAdapter? = null
    var firstTabFragment: CollectionContentFragment? = null
    var secondTabFragment: CollectionContentFragment? = null
    /**
     * Read through the PreferenceSetting delegate with "095" and the default 8215; the value picks
     * the tab title array and is passed to each page as a string.
     */
    val appTypeDtype: Int by PreferenceSetting("095", 8215)

    override fun loadData() {
        launch(Dispatchers.Main) {

            showLoading(R.string.loading,true)
            // The request runs on the IO dispatcher and its result is not used; the coroutine
            // waits for it before the pages load, so the loading indicator stays up for the whole
            // request.
            withContext(Dispatchers.IO) {
                NetworkApi.helper.getFilesByUwids(intArrayOf(1, 5))
            }

            // Types 1 and 5 match the ones requested above and the ones passed to create in
            // initViews.
            firstTabFragment?.getData(1)
            secondTabFragment?.getData(5)

            hideLoading()

            observeFavoriteDataChange(CollectionTabSelector(this@CollectionActivity))
            pageName = "app_41_" + getString(R.string.study_my_collecton)

        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_my_collection
    }

    override fun initViews() {
        findViewById<TextView>(R.id.tv_toolbar_title).text = getString(R.string.study_my_collecton)
        findViewById<TextView>(R.id.tv_toolbar_right1).text = getString(R.string.title_edit)
        findViewById<TextView>(R.id.tv_toolbar_right1).apply {
            visibility = View.VISIBLE
            setOnClickListener(OnClickDispatcher(this@CollectionActivity, 1))
        }

        val tabArrays :Array<String>
        // Only 8012 selects the old title array; every other value, including the default 8215,
        // uses the current one.
        if (appTypeDtype == 8012){
            tabArrays = resources.getStringArray(R.array.english_array_collection_tabs_old)
        }else {
            tabArrays = resources.getStringArray(R.array.english_array_collection_tabs)
        }
        val fragments: ArrayList<CollectionContentFragment> = ArrayList()

        firstTabFragment = CollectionContentFragment.create(1,appTypeDtype.toString())
        fragments.add(firstTabFragment as CollectionContentFragment)
        // With a single title, secondTabFragment stays null, so loadData skips getData(5), and the
        // tab strip is hidden.
        if (tabArrays.size >= 2) {
            secondTabFragment = CollectionContentFragment.create(5,appTypeDtype.toString())
            fragments.add(secondTabFragment as CollectionContentFragment)
        } else {
            findViewById<TabLayout>(R.id.tab_layout).visibility = View.GONE
        }
        pagerAdapter = TabPagerAdapter(supportFragmentManager, fragments, tabArrays)
        findViewById<ViewPager>(R.id.view_pager).adapter = pagerAdapter
        findViewById<TabLayout>(R.id.tab_layout).setupWithViewPager(findViewById<ViewPager>(R.id.view_pager))
    }

}
