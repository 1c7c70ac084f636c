/*
 * Shows the pad layout's swipeable word pages, built from recent lookup history with the requested
 * word placed last. A word id comes from the fragment arguments, the searchUwid and pageVisible
 * events, a login event, PagerCallbacks or the kept currentUwid. Each one goes to searchByUwid,
 * which loads the history on the IO dispatcher, swaps the adapter's pages, then either jumps the
 * pager to the word or refreshes that word's page if it is already showing. The page-change
 * callback then records currentUwid and posts the prev/next and favorite state to
 * WordSearchCacheViewModel. initViews attaches the adapter that createDataBindingConfig made for
 * the same view.
 */
package cn.telleto.android.digitize.module.dict.ui

import android.os.Bundle
import android.view.View
import androidx.lifecycle.viewModelScope
import androidx.viewpager2.widget.ViewPager2
import cn.telleto.android.digitize.databinding.FragmentWordpagePadBindingBinding
import cn.telleto.android.digitize.module.base.BaseBindingFragment
import cn.telleto.android.digitize.wys_modern_russian.R
import com.welderex.log.api.WelderexLogApi
import welderex.hub.DataBindingConfig
import welderex.hub.WordHistoryDao
import welderex.hub.FavoriteCollectionRepo
import welderex.hub.PadMainHomeViewModel
import welderex.hub.PreferenceStore
import welderex.hub.WordPagePagerAdapter
import welderex.hub.WordSearchCacheViewModel
import welderex.hub.createDestinationChannel
import welderex.hub.increaseViewPagerTouchSlop
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class WordPagePadFragment : BaseBindingFragment() {
    /**
     * Back is handled by navigating up, and the press is reported as consumed.
     */
    override fun handleBackPressed(): Boolean {
        findNavController().navigateUp()
        return true
    }

    companion object {}

    override fun createDataBindingConfig(): DataBindingConfig? {
        val config = DataBindingConfig(R.layout.fragment_wordpage_pad_binding, viewModel)
        // Each config call builds a fresh PagerCallbacks, so its two channels are created again on
        // viewModel.viewModelScope.
        config.addBindingParam(13, PagerCallbacks())
        // Each view gets its own pager adapter: the earlier view's adapter stays bound to that
        // view's pager, and a second ViewPager2 refuses it.
        pagerAdapter = WordPagePagerAdapter(requireActivity())
        config.addBindingParam(2, pagerAdapter)
        return config
    }

    private val wordThemeZici by PreferenceStore("043_01", 0)
    /**
     * Read in initViews and posted as the view model's indicatorIndex.
     */
    private val englishWordThemeZici by PreferenceStore("043_02", 0)
    private var showContent by PreferenceStore("053", 1)
    private var showImageGuidePage by PreferenceStore("033_1", false)
    private var showImageGuideEnglishPage by PreferenceStore("033_2", true)

    /**
     * Both view models are made on first use through obtainViewModel, so the first access (here,
     * in createDataBindingConfig) decides when they are obtained.
     */
    val viewModel: WordSearchCacheViewModel by lazy {
        obtainViewModel(WordSearchCacheViewModel::class.java)
    }

    val userViewModel: PadMainHomeViewModel by lazy {
        obtainViewModel(PadMainHomeViewModel::class.java)
    }

    /**
     * Handed to data binding: values sent to historyJob reach swipWordHistory as page offsets, and
     * values sent to favorForPad reach searchByUwid as word ids.
     */
    inner class PagerCallbacks {
        val historyJob = createDestinationChannel(
            viewModel.viewModelScope,
            this@WordPagePadFragment::swipWordHistory
        )

        val favorForPad = createDestinationChannel(
            viewModel.viewModelScope,
            this@WordPagePadFragment::searchByUwid
        )
    }

    /**
     * Moves the pager by a relative offset and drops moves that leave the range. For example, with
     * 5 pages on item 4, +1 gives 5, which is not below 5, so nothing happens, while -1 gives 3.
     * With fewer than 2 pages there is nowhere to move.
     */
    private fun swipWordHistory(offset: Int) {
        WelderexLogApi.info(TAG, "swipWordHistory() offset=$offset")
        val count = pagerAdapter?.itemCount ?: 0
        if (count < 2) return

        val cur = binding?.viewPager?.currentItem ?: 0
        val target = cur + offset
        if (target >= 0 && target < count) {
            binding?.viewPager?.currentItem = target
        }
    }

    private var pendingUwid: String? = null
    private var lastUwid: String? = null

    /**
     * A null id is ignored. The history query uses queryType() as its key and runs off the main
     * thread, and the adapter's pages are replaced on return.
     */
    fun searchByUwid(fromSearch: String?) {
        WelderexLogApi.nLog("$TAG searchByUwid uwid = $fromSearch")
        if (fromSearch == null) {
            return
        }
        viewModel.viewModelScope.launch {
            // 读取最近的查词历史，并把当前 uwid 放到末尾
            pagerAdapter?.pages = withContext(Dispatchers.IO) {
                val langKey = viewModel.queryType().toString()
                val uwids = WordHistoryDao.queryHistory(0, 200, langKey).filterNotNull().toMutableList()
                // Worked case: a query returning [c, b, a] becomes [a, b, c]; searching b then
                // gives [a, c, b], with b at index 2. remove drops only the first match.
                uwids.reverse()
                if (uwids.contains(fromSearch)) {
                    uwids.remove(fromSearch)
                }
                uwids.add(fromSearch)
                uwids
            }

            currentUwid = fromSearch
            // After the swap the word is in the list whenever the adapter exists, and indexOf
            // finds its first position, which is normally the last slot.
            if (pagerAdapter?.pages?.contains(fromSearch) == true) {
                val index = pagerAdapter?.pages?.indexOf(fromSearch) ?: 0
                // Re-setting the pager to its current item would not select a page again, so the
                // page already on screen is refreshed instead.
                if (index == binding?.viewPager?.currentItem) {
                    syncPagerPosition()
                } else {
                    // Posting makes the jump wait until the pager has taken the new page list.
                    binding?.viewPager?.post {
                        binding?.viewPager?.setCurrentItem(index, false)
                    }
                }
            }
        }
    }

    /**
     * 当前 uwid 的页面已存在时刷新它，否则把 pager 切到该 uwid。
     */
    private fun syncPagerPosition() {
        // fragments is keyed by word id. Without a page for currentUwid the pager is moved to the
        // word's index. Otherwise updateUwid runs on the existing page before loadArguments.
        val page = pagerAdapter?.fragments?.get(currentUwid)
        if (page == null) {
            val index = pagerAdapter?.pages?.indexOf(currentUwid) ?: 0
            binding?.viewPager?.setCurrentItem(index, false)
        } else {
            pagerAdapter?.fragments?.get(currentUwid)?.updateUwid(currentUwid, true)
            pagerAdapter?.fragments?.get(currentUwid)?.loadArguments()
        }
    }

    /**
     * Set in initViews and cleared in onDestroyView, so every use goes through safe calls and does
     * nothing while no view exists.
     */
    var binding: FragmentWordpagePadBindingBinding? = null
    var pagerAdapter: WordPagePagerAdapter? = null

    /**
     * A plain field that outlives the view, which lets initViews reopen the same word.
     */
    var currentUwid: String? = null

    /**
     * A bundle without "uwid" gives null, which searchByUwid ignores. fileName is set whether or
     * not arguments exist.
     */
    public override fun loadArguments() {
        val bundle = arguments
        if (null != bundle) {
            viewModel.viewModelScope.launch {
                loadTranslation(bundle)
            }
        }

        fileName = "app_44"
    }

    fun updateFavoriteStatus() {
        val favorite = FavoriteCollectionRepo.isCollected(currentUwid)
        // postValue lets this run from any thread, such as the layout listener or observers.
        viewModel.isFavorite.postValue(favorite)
    }

    private fun loadTranslation(bundle: Bundle) {
        searchByUwid(bundle.getString("uwid"))
    }

    private val pageChangeListener: ViewPager2.OnPageChangeCallback =
        object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                WelderexLogApi.info(TAG, "onPageSelected() position=$position")

                // Guards against a position past the current page list. Prev shows when the pager
                // is past item 0, and next shows unless it is on the last item. With 3 pages on
                // item 2, prev is true and next is false.
                if (position < (pagerAdapter?.pages?.size ?: 0)) {
                    val uwid = pagerAdapter?.pages?.get(position)
                    WelderexLogApi.info(TAG, "onPageSelected() uwid=$uwid")
                    this@WordPagePadFragment.currentUwid = uwid
                    WelderexLogApi.error(TAG, "updatePreOrNextStatus()")
                    val itemCount = pagerAdapter?.itemCount ?: 0
                    if (itemCount < 2) {
                        viewModel.showPrev.postValue(false)
                        viewModel.showNext.postValue(false)
                    } else {
                        viewModel.showPrev.postValue(
                            (this@WordPagePadFragment.binding?.viewPager?.currentItem ?: 0) > 0)
                        viewModel.showNext.postValue(
                            this@WordPagePadFragment.binding?.viewPager?.currentItem != itemCount - 1)
                    }
                    // 更新收藏状态
                    updateFavoriteStatus()
                }
            }
        }

    /**
     * The page callback is registered before the adapter is attached, and the kept word is looked
     * up only after attaching, so its result lands in the adapter this view uses.
     */
    override fun initViews() {
        binding = dataBinding as FragmentWordpagePadBindingBinding

        viewModel.indicatorIndex.postValue(englishWordThemeZici)

        // 减少viewPager手势
        binding?.viewPager?.let { increaseViewPagerTouchSlop(it) }

        binding?.viewPager?.registerOnPageChangeCallback(pageChangeListener)

        // A lookup runs only when getContentIfNotHandled yields a value.
        viewModel.searchUwid.observe(viewLifecycleOwner) { result ->
            result.getContentIfNotHandled()?.let {
                searchByUwid(it)
            }
        }

        // The favorite state is read again on every layout pass of the container.
        binding?.baseActivityMainContainer?.viewTreeObserver?.addOnGlobalLayoutListener {
            updateFavoriteStatus()
        }

        binding?.viewPager?.adapter = pagerAdapter
        // a view made again (back from another page) shows the word the page was on
        currentUwid?.let { searchByUwid(it) }
    }

    override fun onPause() {
        super.onPause()
        // Passes null when the view is already gone.
        viewModel.savePagerPosition(binding?.viewPager?.currentItem)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        // 弹出购买对话框
        viewModel.pageIndex.observe(viewLifecycleOwner) {
            val index = it.getContentIfNotHandled() ?: return@observe
            viewModel.showLoading.postValue(false)
            viewModel.showError.postValue(false)
            viewModel.showPurchaseDialog(
                activity,
                index
            )?.let { dialog ->
                dialog.dismissAction = { }

                dialog.listener = { }
            }
        }

        // Turns user swiping on or off for the pager; programmatic moves are unaffected.
        viewModel.isSwipeEnabled.observe(viewLifecycleOwner) { enabled ->
            launch {
                binding?.viewPager?.isUserInputEnabled = enabled
            }
        }

        // 收到原生收藏回调，刷新是否收藏过
        userViewModel.refreshFavorite.observe(viewLifecycleOwner) {
            updateFavoriteStatus()
            // 再刷新js里的isFavorite状态
            val currentAdapter = pagerAdapter?.fragments?.get(currentUwid)
            if (currentAdapter != null) {
                currentAdapter.jsInterface?.reloadCollectionStautes(currentAdapter.currentUwid)
            }
        }

        // 登录状态变化后重新加载当前词
        userViewModel.loginEvent.observe(viewLifecycleOwner) {
            // Re-running searchByUwid rebuilds the page list for the same word; a null currentUwid
            // does nothing.
            WelderexLogApi.info(TAG, "userLoginEvent it = " + it.value)
            if (it.getContentIfNotHandled() != null) {
                searchByUwid(currentUwid)
            }
        }

        // 查词页可见时用传入的参数刷新页面
        userViewModel.pageVisible.observe(this.viewLifecycleOwner) {
            // While the fragment is hidden, the bundle is not taken from the event.
            val fragmentVisible = isVisible
            WelderexLogApi.error(TAG, "查词页可见：" + fragmentVisible)
            if (fragmentVisible) {
                val bundle = it.getContentIfNotHandled()
                if (bundle != null) {
                    viewModel.viewModelScope.launch {
                        loadTranslation(bundle)
                    }
                }
            }
        }
        // 控制关闭按钮可见性
        userViewModel.closeShow.observe(this.viewLifecycleOwner) {
            WelderexLogApi.info(TAG, "wordPageCloseShow = " + it.value)
            // The close button is shown when closeShow's value is false, and hidden when it is
            // true.
            viewModel.isCloseVisible.postValue(!it.value)
        }

        userViewModel.visibleFlag.observe(this.viewLifecycleOwner) {
            this.binding?.viewPager?.post {
            }
        }
    }
}
