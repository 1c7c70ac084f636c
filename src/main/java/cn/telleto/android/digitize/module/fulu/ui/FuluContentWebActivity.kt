/*
 * Shows appendix web content either as one entry fragment or as a swipeable ViewPager2 of entries,
 * chosen from the launching intent's extras. initData reads the extras, trims the list when the
 * book is not authorized, builds the toolbar config for the view model and calls actionRefresh. It
 * then either fills the pager adapter or places one FuluContentPageWebFragment into the content
 * frame. In pager mode, each page change posts a position counter, updates the view model's parent
 * uwid from the current fragment and relaunches refreshContent. onNewIntent swaps the intent and
 * reruns initData, so every extra is reread on each delivery.
 */
package cn.telleto.android.digitize.module.fulu.ui

import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.ActivityInfo
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.widget.ViewPager2
import cn.telleto.android.digitize.module.base.BaseBindingActivity
import cn.telleto.android.digitize.pojo.BaseToolbarConfig
import cn.telleto.android.digitize.wys_modern_russian.R
import welderex.hub.BindingConfig
import welderex.hub.BookAuthManager
import welderex.hub.CalendarClickHandler
import welderex.hub.FuluContentPagerAdapter
import welderex.hub.LabeledFlag
import welderex.hub.ShareClickHandler
import welderex.hub.TwoWordSearchClickHandler
import welderex.hub.ViewClickDispatcher
import welderex.hub.WordSearchCacheViewModel
import welderex.hub.FuluContentViewModel
import welderex.hub.WordSearchClickHandler
import welderex.hub.increaseViewPagerTouchSlop
import welderex.hub.refreshContent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * 附录网页内容页面，展示单个词条或可翻页的词条列表
 */
class FuluContentWebActivity : BaseBindingActivity() {
    /**
     * These extras are reassigned from the intent on every initData call, so after onNewIntent
     * they hold the newest intent's values.
     */
    private var wordUwid: String? = null
    private var wordAutoUwid: String? = null
    private var pageTitleText: String? = null
    private var pageDtype: String? = null
    private var webType: String? = null
    private var pageFrom: Int? = null

    /**
     * Starting page index in the list; the actionRefresh callback also uses it to pick the parent
     * uwid.
     */
    private var listPos: Int = 0

    /**
     * Lazy, so getBindingConfig and initData share one adapter instance.
     */
    private val pagerAdapter: FuluContentPagerAdapter by lazy { FuluContentPagerAdapter(this) }
    /**
     * Set only in single-entry mode; the pager path never touches it.
     */
    private var contentFragment: FuluContentPageWebFragment? = null

    val viewModel: FuluContentViewModel by lazy {
        getViewModel(FuluContentViewModel::class.java) }

    private val listViewModel: WordSearchCacheViewModel by lazy {
        ViewModelProvider(this).get(WordSearchCacheViewModel::class.java) }

    /**
     * Starts at 811, the same fallback initData uses when the intent has no page type extra.
     */
    private var pageType: Int = 811
    /**
     * Replaced only when the intent carries a list extra; otherwise it keeps its previous value,
     * which is empty on first launch.
     */
    private var wordList: List<String> = arrayListOf()

    @SuppressLint("SourceLockedOrientationActivity")
    override fun initView() {
        orientationLocked = true
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT

        findViewById<ViewPager2>(R.id.vp_fulu_content_web).apply {
            increaseViewPagerTouchSlop(this)
        }
        // The callback is registered once, while initData may run many times, so it reads state
        // such as pendingKey when a page is selected rather than capturing it here.
        findViewById<ViewPager2>(R.id.vp_fulu_content_web).registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // The counter is 1-based: with 5 pages, position 2 posts "3/5".
                viewModel.messageLiveData.postValue("${position + 1}/${pagerAdapter.pageUrls.size}")
                val key = viewModel.pendingKey
                // pendingKey is converted with toInt and mapped to a tracking code; for example
                // 813 and 818 both give "105", an unlisted key gives an empty string and a missing
                // key gives null.
                val track = if (key == null) {
                    null
                } else when (key.toInt()) {
                    811 -> "107"
                    813,
                    818 -> "105"
                    814 -> "108"
                    815,
                    819 -> "106"
                    816 -> "109"
                    817 -> "110"
                    else -> ""
                }
                // Prefers the loaded word info's parentUwid and falls back to the fragment's own
                // uwid; the result is null when no fragment is found for the current item.
                val puwid = getCurrentFragment()?.run {
                    contentViewModel.wordInfoLiveData.value?.parentUwid ?: uwid.toString()
                }

                viewModel.updateParentUwid(puwid)
                // When hubService is null no flag is published; the label is the tracking code's
                // string form.
                hubService?.pendingToasts?.value = LabeledFlag(track.toString(), true)

                launch { refreshContent() }
            }
        })
    }

    /**
     * Runs on the main dispatcher because it touches views, the fragment manager and LiveData's
     * value setter.
     */
    override fun initData() {
        launch(Dispatchers.Main) {
            pageTitleText = intent.getStringExtra("extra_page_title")
            // Page type and origin fall back to 811 and 2 when their extras are absent.
            pageType = intent.getIntExtra("extra_page_type", 811)
            pageDtype = intent.getStringExtra("extra_page_dtype")

            wordUwid = intent.getStringExtra("extra_word_uwid")
            wordAutoUwid = intent.getStringExtra("extra_word_auto_uwid")
            pageFrom = intent.getIntExtra(
                "extra_page_from", 2
            )
            webType = intent.getStringExtra("extra_web_type")

            listPos = intent.getIntExtra("extra_list_pos", 0)
            if (intent.hasExtra("extra_list_data")) {
                wordList = intent.getStringArrayListExtra("extra_list_data") ?: arrayListOf()
                // 未授权时列表最多保留 10 条
                if (!BookAuthManager.instance.isAuthorized("2051073", true)) {
                    // subList keeps indices 0 to 9, so a 25-entry list becomes 10 entries.
                    if (wordList.size > 10)
                        wordList = wordList.subList(0, 10)
                }
            }

            // Assigned through value rather than postValue, which is valid because this coroutine
            // runs on the main thread; the whole toolbar config is rebuilt on each call.
            viewModel.toolbarConfigLiveData.value = BaseToolbarConfig().apply {
                backClickListener = ViewClickDispatcher(
                    this@FuluContentWebActivity,
                    2
                )
                title.set(pageTitleText)
                // The value 1 is unused; the also block exists so return@also can exit early and
                // leave both right-hand buttons unset.
                1.also {
                    // 以下几种情况不显示工具栏右侧按钮
                    when (pageType) {
                        820 -> {
                            return@also
                        }
                    }
                    if (pageFrom == 1) {
                        return@also
                    }
                    if (pageDtype == "154") {
                        return@also
                    }
                    // For the listed dtypes button one is share; any other dtype gets a word
                    // search button one, and button two stays hidden.
                    when (pageDtype) {
                        "100",
                        "101",
                        "144",
                        "145",
                        "148",
                        "140" -> {
                            drawableBtnOne.value = ContextCompat.getDrawable(this@FuluContentWebActivity,
                                R.drawable.ic_tab_share)
                            drawableBtnOneClick.value = ShareClickHandler(this@FuluContentWebActivity,
                                2)
                            // Dtype "140" adds a second search button unless webType is "bwother";
                            // dtype "101" instead adds a calendar button and overrides the intent
                            // title with a string resource.
                            if (pageDtype == "140" && webType != "bwother") {
                                drawableBtnTwo.value = ContextCompat.getDrawable(this@FuluContentWebActivity,
                                    R.drawable.ic_fulu_word_search)
                                drawableBtnTwoClick.value = TwoWordSearchClickHandler(this@FuluContentWebActivity,
                                    2)
                                drawableBtnTwoVisible.set(true)
                            } else if (pageDtype == "101") {
                                drawableBtnTwo.value = ContextCompat.getDrawable(this@FuluContentWebActivity,
                                    R.drawable.ic_calendar)
                                drawableBtnTwoClick.value = CalendarClickHandler(this@FuluContentWebActivity,
                                    2)
                                drawableBtnTwoVisible.set(true)
                                title.set(getString(R.string.title_home_mryc))
                            }
                        } else -> {
                            drawableBtnOne.value = ContextCompat.getDrawable(this@FuluContentWebActivity,
                                R.drawable.ic_fulu_word_search)
                            drawableBtnOneClick.value = WordSearchClickHandler(this@FuluContentWebActivity,
                                2)
                        }
                    }
                }
            }

            // The action callback picks the parent uwid: the single-entry uwid when present,
            // otherwise the pager URL at listPos; it also sets analyticsTag from the current
            // module title.
            viewModel.actionRefresh(pageDtype, action = {
                val url: String? = if (wordUwid.isNullOrEmpty() && pagerAdapter.pageUrls.isNotEmpty()) {
                    pagerAdapter.pageUrls[listPos]
                } else wordUwid
                viewModel.updateParentUwid(url)
                analyticsTag = "app_41_${viewModel.currentModuleInfo?.title}"
            })

            // An empty or missing word uwid selects pager mode; any non-empty uwid hides the pager
            // and shows one fragment.
            if (wordUwid.isNullOrEmpty()) {
                findViewById<ViewPager2>(R.id.vp_fulu_content_web).visibility = View.VISIBLE
                pagerAdapter.apply {
                    // The whole list replaces the adapter's URLs, so notifyDataSetChanged rebinds
                    // every page.
                    pageUrls = wordList
                    notifyDataSetChanged()
                }
                // Passing false jumps straight to listPos without animating through earlier pages.
                findViewById<ViewPager2>(R.id.vp_fulu_content_web).setCurrentItem(
                    listPos, false
                )
                // Launched on the activity's own scope rather than as a child of this coroutine.
                this@FuluContentWebActivity.launch { refreshContent() }
            } else {
                findViewById<ViewPager2>(R.id.vp_fulu_content_web).visibility = View.GONE
                // Built from both uwid extras and kept in contentFragment after replaceFragment
                // puts it into fl_fulu_web_content.
                val fragment = FuluContentPageWebFragment.newInstance(wordUwid, wordAutoUwid)
                contentFragment = fragment
                replaceFragment(R.id.fl_fulu_web_content, fragment)
            }
        }

    }

    override fun getBindingConfig(): BindingConfig? {
        return BindingConfig(R.layout.activity_clean_webview_binding, viewModel).apply {
            // Exposes the same lazily created adapter to the layout binding under variable id 2.
            addVariable(2, pagerAdapter)
        }
    }

    fun getCurrentFragment(): FuluContentPageWebFragment? {
        // Finds the pager fragment by the tag "f" plus the current index, for example "f3" for
        // item 3; a missing fragment, or one of another type, yields null.
        val tag = "f${findViewById<ViewPager2>(R.id.vp_fulu_content_web).currentItem}"
        return (supportFragmentManager.findFragmentByTag(tag)) as? FuluContentPageWebFragment
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // setIntent must come before initData so getIntent returns the new extras instead of the
        // launch intent.
        setIntent(intent)

        initData()
    }

    /** While the page shows a dialog the pages cannot be swiped. */
    fun setWebDialogShowing(show: Boolean) {
        // Only user swipes are blocked; setCurrentItem calls still change pages.
        findViewById<ViewPager2>(R.id.vp_fulu_content_web).isUserInputEnabled = !show
    }
}
