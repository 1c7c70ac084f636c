/*
 * Runs the tablet home screen by swapping child fragments in the single container
 * fl_pad_home_fragment. It reacts to LiveData events from the main view model and from its own
 * WordAudioViewModel, and to the right-hand tab strip. Each child is created lazily, so the same
 * instance is passed on every switch. A search bundle reloads the embedded word page, while a
 * word-page bundle navigates to a separate destination instead. The back press first leaves
 * collection edit mode and then hands over to the collection list.
 */
package cn.telleto.android.digitize.module.pad

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import cn.telleto.android.digitize.databinding.FragmentPadHomeContentBinding
import cn.telleto.android.digitize.module.base.BaseActivity
import cn.telleto.android.digitize.module.base.BaseVmDbFragment
import cn.telleto.android.digitize.module.dict.ui.WordPagePadFragment
import cn.telleto.android.digitize.module.memorize.ui.SchoolBookWordsFragment
import cn.telleto.android.digitize.pojo.WordExtraInfo
import cn.telleto.android.digitize.repo.push.api.PushApi
import cn.telleto.android.digitize.wys_modern_russian.R
import com.welderex.framework.api.WelderexAppKeyboardApi
import com.welderex.framework.api.WelderexAppUiApi
import com.welderex.log.api.WelderexLogApi
import welderex.hub.Event
import welderex.hub.WelderexPreferenceEnPadLogin
import welderex.hub.TabSelectListener
import welderex.hub.WordAudioViewModel
import welderex.hub.WordSearchCacheViewModel
import welderex.hub.safeNavigate

class HomeMainPadFragment :
    BaseVmDbFragment<WordAudioViewModel, FragmentPadHomeContentBinding>() {

    class ClickHandler {
    }

    private val studyPadFragment by lazy { HomeMainStudyPadFragment() }

    /**
     * Read once per fragment instance. When the stored channel id is null, a fixed default id is
     * used.
     */
    private val channelId by lazy {
        WelderexPreferenceEnPadLogin.getChannelId() ?: "537919689"
    }
    /**
     * Public and built with a WordExtraInfo for the channel under "extra_data". Later search
     * events replace these arguments as a whole, so that default is gone after the first search.
     */
    val wordPageFragment by lazy {
        WordPagePadFragment().apply {
            arguments = bundleOf("extra_data" to WordExtraInfo(channelId))
        }
    }
    private val wordSearchCacheViewModel by lazy { obtainViewModel(WordSearchCacheViewModel::class.java) }
    private val schoolBookWordsFragment by lazy { SchoolBookWordsFragment() }
    private val collectionWordsEditFragment by lazy { CollectionWordsEditFragment() }
    private val collectionWordsPadFragment by lazy { CollectionWordsPadFragment() }
    private val menuPagerFragment by lazy { MenuPadFragment() }

    /**
     * Maps view ids to views already found by findViewCached.
     */
    private val viewCache = mutableMapOf<Int, View>()

    override fun getBindingLayoutId(): Int = R.layout.fragment_pad_home_content

    override fun observeViewModel() {
        // Runs for every emission: content is marked switched and the word page as not opened
        // before the handled check. The arguments change only for an unhandled event that carries
        // a non-null bundle.
        getMainViewModel().wordInpageSearchBundle.observe(viewLifecycleOwner) {
            getViewModel().contentSwitched.postValue(true)
            getViewModel().wordPageOpened.postValue(Event(false))
            WelderexLogApi.info(getLogTag(), "wordInpageSearchBundle it = ${it.content} hasBeenHandled = ${it.handled}")
            if (!it.handled) {
                val bundle = it.getContentIfNotHandled()
                if (bundle != null) {
                    wordPageFragment.arguments = bundle
                    // A fragment that is not yet added only has its arguments replaced here. One
                    // already on screen is told to reload them.
                    if (wordPageFragment.isAdded) {
                        wordPageFragment.loadArguments()
                    }

                    switchChildFragment(R.id.fl_pad_home_fragment, wordPageFragment)
                    // Keeps the tab strip on the word-page tab, matching the child that was just
                    // shown.
                    getBinding().tabMainRight.currentTab = 1
                }
            }
        }
        // Unlike the search path above, this leaves the home screen through the nav controller and
        // marks the word page as opened.
        getViewModel().wordPageBundle.observe(viewLifecycleOwner) {
            if (it.handled) {
                return@observe
            }
            val bundle: Bundle? = it.getContentIfNotHandled()
            // an empty bundle is skipped, a missing one still navigates
            if (bundle != null && bundle.isEmpty) {
                return@observe
            }

            getViewModel().wordPageOpened.postValue(Event(true))
            getNavController().safeNavigate(
                R.id.action_homeMainPadFragment_to_wordPagePadFragment,
                args = bundle
            )
        }
        // Positions 0 and 1 restore whatever the right tab selects. For example, position 0 with
        // currentTab 1 shows wordPageFragment, and with any other tab it shows studyPadFragment.
        // Position 2 shows the collection list, and other values are ignored.
        getMainViewModel().leftTabIndex.observe(viewLifecycleOwner) {
            val position = it.content
            WelderexLogApi.info(
                getLogTag(),
                "viewModel.homeTabPosition it = ${it.content} handle = ${it.handled}"
            )
            when (position) {
                1, 0 -> {
                    getViewModel().wordPageOpened.postValue(Event(false))
                    getViewModel().studyTabSelected.postValue(Event(true))
                    switchChildFragment(
                        R.id.fl_pad_home_fragment,
                        when (getBinding().tabMainRight.currentTab) {
                            1 -> wordPageFragment
                            else -> studyPadFragment
                        }
                    )
                }

                2 -> {
                    getViewModel().contentSwitched.postValue(true)
                    getViewModel().studyTabSelected.postValue(Event(false))
                    // Restores the saved collection page state into rightPageState before the
                    // collection list is shown.
                    getViewModel().rightPageState.postValue(getViewModel().collectionPageState)
                    getViewModel().wordPageOpened.postValue(Event(false))
                    switchChildFragment(R.id.fl_pad_home_fragment, collectionWordsPadFragment)
                }

                else -> {}
            }
        }
        // contentSwitched is posted even for handled events. An unhandled true shows the edit
        // page, and any other value shows the collection list.
        getViewModel().collectionEditMode.observe(viewLifecycleOwner) {
            getViewModel().contentSwitched.postValue(true)
            it.getContentIfNotHandled()?.let { enter ->
                switchChildFragment(
                    R.id.fl_pad_home_fragment,
                    when (enter) {
                        true -> collectionWordsEditFragment
                        else -> collectionWordsPadFragment
                    }
                )
            }
        }
        // Every emission, whatever its handled state, marks the content as switched.
        getViewModel().studyTabSelected.observe(viewLifecycleOwner) {
            getViewModel().contentSwitched.postValue(true)
        }
        getViewModel().schoolBookWord.observe(viewLifecycleOwner) {
            // The word itself is not used here; an unhandled event only switches to the
            // school-book word list.
            it.getContentIfNotHandled()?.let { singleWord ->
                WelderexLogApi.error(getLogTag(), "首页点击教材单词")
                switchChildFragment(R.id.fl_pad_home_fragment, schoolBookWordsFragment)
            }

        }
    }

    /**
     * Looks in the cache first, then in the root view. It returns null while there is no view, and
     * null results are not cached, so a missing id is searched again on each call.
     */
    override fun findViewCached(id: Int): View? = viewCache.get(
        id
    ) ?: run {
        view?.findViewById<View>(
            id
        )?.also {
            viewCache[id] = it
        }
    }

    /**
     * Promotion views are bound only when the host is a BaseActivity. A click opens the promotion
     * through PushApi with that activity.
     */
    override fun initData() {
        //广告显示
        val activity = activity as? BaseActivity
        val binding = getBinding()
        if (activity != null) {
            bindPromotionViews(
                this,
                { view, appPromotionInfo ->
                    PushApi.openPromotion(activity, appPromotionInfo)
                },
                binding.ivGiftPromotionContainer,
                binding.ivHomeFloatContainer
            )
        }
    }

    override fun initView() {
        getBinding().apply {
            //绑定数据
            vm = getViewModel()
            click = ClickHandler()
            // A user tab change hides the keyboard and maps position 1 to the word page and any
            // other position to the study page.
            tabMainRight.setOnTabSelectListener(object : TabSelectListener {
                override fun onTabSelected(position: Int) {
                    WelderexLogApi.info(getLogTag(), "initView() setOnTabSelectListener onTabSelect")
                    WelderexAppKeyboardApi.hideKeyboard(tabMainRight)
                    getViewModel().contentSwitched.postValue(true)
                    switchChildFragment(
                        R.id.fl_pad_home_fragment,
                        when (position) {
                            1 -> wordPageFragment
                            else -> studyPadFragment
                        }
                    )
                }

                override fun onTabReselected(position: Int) {}

            })
            // the page-code scanner, once the camera may be used
            root.findViewById<View>(R.id.tv_pad_scan).setOnClickListener {
                welderex.hub.PermissionHelper.requestPermissionInFragment(this@HomeMainPadFragment,
                    android.Manifest.permission.CAMERA, 1003, OpenScanPageAction(this@HomeMainPadFragment))
            }
            // Starts on tab 1 and shows the word page explicitly, using the same mapping as the
            // listener.
            tabMainRight.currentTab = 1
            switchChildFragment(R.id.fl_pad_home_fragment, wordPageFragment)
        }
    }

    /**
     * Returning true consumes the back press. On the edit page, posting false makes the
     * collectionEditMode observer swap back to the list. Otherwise the press is delegated only
     * while the collection list is visible; in any other case it returns false.
     */
    override fun handleBackPressed(): Boolean {
        WelderexLogApi.info(getLogTag(), "interceptBackPressed:" + "TRUE!!!")
        if (WelderexAppUiApi.getCurrentFragment(this, R.id.fl_pad_home_fragment) == collectionWordsEditFragment) {
            getViewModel().collectionEditMode.postValue(Event(false))
            return true
        }
        // the word book's delete or move page goes back to the book's list
        return collectionWordsPadFragment.isVisible && collectionWordsPadFragment.handleBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }
}
