/*
 * Hosts a two-page collection pager with tabs, binding the fragment_scb_pad_categorys layout to
 * CollectionPadViewModel and a FragmentListPagerAdapter. setupTabs fills the adapter with two
 * CollectionContentFragment pages, links the tab strip to the pager and listens for tab
 * selections. Selecting a tab posts a tab-switch event, picks that type's default favorite
 * category, posts it to the main view model and asks the pad activity to show its home tab. Login
 * state is re-posted whenever the shared view model sends a refresh event or action 2.
 */
package cn.telleto.android.digitize.module.pad

import android.os.Bundle

import androidx.core.os.bundleOf
import androidx.viewpager2.widget.ViewPager2

import cn.telleto.android.digitize.databinding.FragmentScbPadCategorysBinding
import cn.telleto.android.digitize.module.base.BaseBindingFragment
import cn.telleto.android.digitize.module.collection.ui.CollectionContentFragment
import cn.telleto.android.digitize.module.home.ui.MainPadActivity
import cn.telleto.android.digitize.wys_modern_russian.R

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.welderex.framework.api.WelderexAppAccountApi

import welderex.hub.CollectionPadViewModel
import welderex.hub.DataBindingConfig
import welderex.hub.Event
import welderex.hub.FavoriteCollectionRepo
import welderex.hub.FragmentListPagerAdapter
import welderex.hub.PadMainHomeViewModel

class CollectionScbListPadFragment : BaseBindingFragment() {

    private val viewModel: CollectionPadViewModel by lazy { getFragmentScopeViewModel(CollectionPadViewModel::class.java) }
    private val sharedViewModel: PadMainHomeViewModel by lazy { getFragmentScopeViewModel(PadMainHomeViewModel::class.java) }

    /**
     * Lazy, so requireActivity() runs on first use in createBindingConfig and throws if the
     * fragment is not yet attached.
     */
    private val adapter by lazy { FragmentListPagerAdapter(requireActivity()) }
    /**
     * Each page is built once per fragment instance, and types 1 and 5 match the favoritesType
     * chosen for tab positions 0 and 1 below.
     */
    private val firstFragment by lazy { CollectionContentFragment.create(1, "8215") }
    private val secondFragment by lazy { CollectionContentFragment.create(5, "8215") }

    override fun createBindingConfig(): DataBindingConfig? {
        return DataBindingConfig(R.layout.fragment_scb_pad_categorys, viewModel).apply {
            addBindingParam(13, BindingHandler())
            addBindingParam(2, adapter)
        }
    }

    inner class BindingHandler {

    }

    override fun refreshData() {
        // postValue hands the value to the main thread later, so observers see the new login state
        // asynchronously.
        viewModel.loginState.postValue(WelderexAppAccountApi.isLogin())
    }

    override fun setupTabs() {
        adapter.fragments = arrayListOf(firstFragment, secondFragment)
        adapter.notifyDataSetChanged()
        // The mediator needs the pager's adapter, which the binding sets when it executes. It is
        // attached before the listener, so the first tab's selection posts nothing.
        viewDataBinding?.executePendingBindings()
        // The array is indexed by tab position, so it needs at least two entries or the second tab
        // throws.
        val titles = resources.getStringArray(R.array.english_array_collection_tabs)
        (viewDataBinding as? FragmentScbPadCategorysBinding)?.tabScbPad?.apply {
            TabLayoutMediator(this, requireView().findViewById<ViewPager2>(R.id.vp_scb_pad)) { tab, position -> tab.text = titles[position] }.attach()
            this.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabReselected(tab: TabLayout.Tab?) {
                }

                override fun onTabUnselected(tab: TabLayout.Tab?) {
                }

                override fun onTabSelected(tab: TabLayout.Tab?) {
                    sharedViewModel.tabSwitchEvent.postValue(Event(bundleOf()))
                    val homeViewModel = getMainViewModel()
                    // Position 0 gives 1, while position 1 or a null tab gives 5.
                    val favoritesType = if (tab?.position == 0) 1 else 5
                    val defaultFid = FavoriteCollectionRepo.getDefaultFid(favoritesType)
                    val categories = FavoriteCollectionRepo.getCategoryList(favoritesType, "8012")
                    // the type's default category, else the first one
                    val category = categories.find { it.fid == defaultFid } ?: categories.firstOrNull()
                    // If the type has no categories, the event carries fid 0, for example Pair(0,
                    // 5) on the second tab.
                    homeViewModel.selectedCategoryEvent.postValue(
                        Event(Pair(category?.fid ?: 0, favoritesType))
                    )
                    (activity as? MainPadActivity)?.selectHomeTab()
                }
            })
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // These observers use the fragment itself as owner, so they outlive view re-creation and
        // are removed only when the fragment is destroyed.
        sharedViewModel.refreshEvent.observe(this) { refreshData() }

        sharedViewModel.actionEvent.observe(this) {
            if (it.content == 2) {
                refreshData()
            }
        }
    }


}
