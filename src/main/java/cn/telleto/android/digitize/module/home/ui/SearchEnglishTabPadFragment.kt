/*
 * Hosts a three-page tabbed search screen whose pages are differently filtered
 * WordsIndexListFragment instances of one dictionary type. initViews wires the pager, the tab
 * strip and the index-switch button, and the tab and page callbacks apply the filter mode that
 * belongs to each position. onCreate observes two activity-scoped view models. A new index name is
 * logged, published to the home view model and used to refresh the header and search title, while
 * an index event of 1 schedules a header refresh.
 */
package cn.telleto.android.digitize.module.home.ui

import com.welderex.framework.base.AppBaseActivity
import welderex.hub.SearchTabSetup
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.viewpager.widget.ViewPager
import cn.telleto.android.digitize.module.base.fragment.BaseFragment
import cn.telleto.android.digitize.module.dict.ui.WordsIndexListFragment
import cn.telleto.android.digitize.widgets.tablayout.widget.SlidingTabExpandLayout
import cn.telleto.android.digitize.wys_modern_russian.R
import com.welderex.log.api.WelderexLogApi
import welderex.hub.Event
import welderex.hub.EnglishTokenizer
import welderex.hub.IndexNameUpdateRunnable
import welderex.hub.IndexRefreshRunnable
import welderex.hub.IndexSwitchClickListener
import welderex.hub.ListSharedViewModel
import welderex.hub.OnTabSelectListener
import welderex.hub.PadMainHomeViewModel
import welderex.hub.TabPagerAdapter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SearchEnglishTabPadFragment : BaseFragment(), ViewPager.OnPageChangeListener, OnTabSelectListener {

    /**
     * Fixed dictionary type shared by all three lists and by the index settings loaded and saved
     * for this screen.
     */
    val dictType = 302
    private val mLogTag by lazy { EnglishTokenizer.getId() ?: "000000000" }
    /**
     * Both view models are activity-scoped, so their state and LiveData are shared with other
     * fragments of the same activity.
     */
    val searchViewModel: ListSharedViewModel by activityViewModels()
    val indexViewModel: PadMainHomeViewModel by activityViewModels()

    private var fragments: ArrayList<Fragment>? = null
    private var tabTitles: Array<String>? = null
    private var pagerAdapter: TabPagerAdapter? = null


    /**
     * Each list is created lazily on first access and then reused, so the pager, the tab callbacks
     * and BookSelectionHandler all act on the same instance.
     */
    val firstFragment by lazy {
        WordsIndexListFragment.newInstance(
            dictType
        )
    }

    val secondFragment by lazy {
        WordsIndexListFragment.newInstance(
            dictType
        )
    }

    val thirdFragment by lazy {
        WordsIndexListFragment.newInstance(
            dictType
        )
    }


    override fun getLayoutResId(): Int = R.layout.fragment_pad_search_word


    override fun initViews() {
        // The title array supplies the page labels and is handed to the adapter together with the
        // three fragments in page order.
        this.tabTitles = resources.getStringArray(R.array.array_pab_tab_index_tabs)

        this.fragments = kotlin.collections.ArrayList<Fragment>().apply {
            add(firstFragment)
        }

        fragments?.add(secondFragment)
        fragments?.add(thirdFragment)

        fragments?.let { fragments ->
            TabPagerAdapter(childFragmentManager, fragments, tabTitles!!).also { pagerAdapter ->
                this.pagerAdapter = pagerAdapter
                requireView().findViewById<ViewPager>(R.id.view_pager).adapter = pagerAdapter
                requireView().findViewById<ViewPager>(R.id.view_pager).addOnPageChangeListener(this)
                // A limit of 3 exceeds the two neighbours any of the three pages can have, so all
                // lists stay attached while the user moves between tabs.
                requireView().findViewById<ViewPager>(R.id.view_pager).offscreenPageLimit = 3
                requireView().findViewById<SlidingTabExpandLayout>(R.id.tab_layout).setOnTabSelectListener(this)
                requireView().findViewById<SlidingTabExpandLayout>(R.id.tab_layout).visibility = View.VISIBLE
                requireView().findViewById<SlidingTabExpandLayout>(R.id.tab_layout).setViewPager(
                    requireView().findViewById<ViewPager>(
                        R.id.view_pager
                    )
                )
            }
        } ?: return

        requireView().findViewById<TextView>(R.id.switch_index_dictionary)
            .setOnClickListener(IndexSwitchClickListener(this, 1))

        pageName = "app_41_" + getString(R.string.title_classify)
        // A change of the user's rights restores the index name and each list's filter.
        (activity as? AppBaseActivity)?.addStateListener(SearchTabSetup(this))
    }

    override fun updateSwitchVisibility() {
        if (dictType != 302) {
            requireView().findViewById<TextView>(R.id.switch_index_dictionary).visibility = View.GONE
        }
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * Page order fixes the filter: position 0 uses mode 0, position 1 uses mode 3, and position 2
     * uses mode 1. Any other position changes nothing. The fragment list must already have been
     * built by initViews.
     */
    override fun onPageSelected(position: Int) {
        when (position) {
            0 -> {
                (fragments?.get(0) as WordsIndexListFragment).applyFilterMode(0)
            }
            1 -> {
                (fragments?.get(1) as WordsIndexListFragment).applyFilterMode(3)
            }

            2 -> {
                (fragments?.get(2) as WordsIndexListFragment).applyFilterMode(1)
            }
        }
    }

    override fun onPageScrollStateChanged(state: Int) {

    }

    override fun onTabReselect(position: Int) {
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
    }

    /**
     * Uses the same position-to-mode mapping as onPageSelected, so a tab tap and a swipe leave a
     * page in the same filter mode.
     */
    override fun onTabSelect(position: Int) {
        when (position) {
            0 -> {
                (fragments?.get(0) as WordsIndexListFragment).applyFilterMode(0)
            }
            1 -> {
                (fragments?.get(1) as WordsIndexListFragment).applyFilterMode(3)
            }

            2 -> {
                (fragments?.get(2) as WordsIndexListFragment).applyFilterMode(1)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Registered with the fragment as lifecycle owner, so updates arrive only while it is at
        // least started and stop when it is destroyed.
        searchViewModel.indexNameLiveData.observe(this, {
            (it as String).let {
                WelderexLogApi.info(getLogTag(), "indexname = $it")
                // The switch state is cleared with a false event before the new name is published
                // to the home view model.
                indexViewModel.switchState.postValue(Event(false))

                indexViewModel.currentIndexName.postValue(it)

                // When the fragment has no view at this moment, the header update is skipped
                // rather than posted.
                view?.findViewById<TextView>(R.id.tv_index_dictionary_name)?.post(IndexNameUpdateRunnable(this, 0))

                launch(Dispatchers.Main) {
                    updateSearchTitle(it)
                }
            }
        })

        indexViewModel.indexEvent.observe(this) {
            // Only an event whose content is 1 triggers the refresh, and the cast assumes
            // indexEvent carries Int content.
            if ((it as Event<Int>).content == 1) {
                view?.findViewById<TextView>(R.id.tv_index_dictionary_name)?.post(
                    IndexRefreshRunnable(
                        this,
                        2
                    )
                )
            }
        }
    }
}
