/*
 * Hosts a horizontal ViewPager2 of review pages filled by ReviewIndexLoader. The loader runs once
 * with a null tag in loadData, and again with a tag whenever pageState's text holds a non-empty
 * value. The page-change callback is registered in setupViews and removed in onDestroy, and it
 * gives each selected page its position and the page count. A confirmed reset in the settings
 * dialog posts the current page key to pageState, which leads back to that loader. A stored alert
 * preference is checked on every resume.
 */
package cn.telleto.android.digitize.module.lesson.ui

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.activity.viewModels
import androidx.lifecycle.viewModelScope
import androidx.viewpager2.widget.ViewPager2

import cn.telleto.android.digitize.databinding.ActivityReviewIndexBinding
import cn.telleto.android.digitize.module.base.BaseImmerseBindingActivity
import cn.telleto.android.digitize.module.exam.popup.ExamCardDoneDialog
import cn.telleto.android.digitize.module.exam.popup.ExamQuizSettingDialog
import cn.telleto.android.digitize.module.home.vm.HomeModelViewModel
import cn.telleto.android.digitize.wys_modern_russian.R

import welderex.hub.AnalyticsTracker
import welderex.hub.CardDoneListener
import welderex.hub.DataBindingConfig
import welderex.hub.DimenUtils
import welderex.hub.MemorizeViewModel
import welderex.hub.PageOffsetTransformer
import welderex.hub.PreferenceSetting
import welderex.hub.ReviewIndexLoader
import welderex.hub.ReviewPagerAdapter
import welderex.hub.ReviewUploadAction
import welderex.hub.SpacingItemDecoration
import welderex.hub.ToolbarClickListener
import welderex.hub.setClickHandler

import kotlinx.coroutines.launch

class UserReviewIndexActivity : BaseImmerseBindingActivity() {

    var binding: ActivityReviewIndexBinding? = null


    private val viewCache = mutableMapOf<Int, View>()
    /**
     * Only views that are found are stored, so an id that is not found is looked up again on every
     * call.
     */
    override fun findCachedView(id: Int): View? {
        var view = viewCache[id]
        if (view == null) {
            view = findViewById(id)
            if (view != null) {
                viewCache[id] = view
            }
        }
        return view
    }

    val homeViewModel: HomeModelViewModel by viewModels()
    val examViewModel: MemorizeViewModel by viewModels()

    val pagerAdapter by lazy {
        ReviewPagerAdapter(this)
    }

    /**
     * Backed by a preference; an empty value means no pending card alert, and onResume clears it
     * after showing the dialog.
     */
    private var cardFinishAlert by PreferenceSetting("143", "")

    val dp14Px by lazy { DimenUtils.dpToPx(this, 14f) }
    val dp16Px by lazy { DimenUtils.dpToPx(this, 16f) }

    override fun createDataBindingConfig(): DataBindingConfig {
        return DataBindingConfig(R.layout.activity_review_index, homeViewModel)
    }

    override fun loadData() {
        homeViewModel.viewModelScope.launch {
            ReviewIndexLoader(this@UserReviewIndexActivity, null).load()
        }
        analyticsTag = "app_41_${getString(R.string.home_memorize_title)}"

        AnalyticsTracker.instance.track(getString(R.string.home_memorize_title), "app_010_")
    }

    override fun setupViews() {
        insetsController.value.isAppearanceLightStatusBars = true
        // Stays null if the data binding is of another type; all later uses go through safe calls.
        binding = dataBinding as? ActivityReviewIndexBinding
        binding?.apply {
            findViewById<TextView>(R.id.tv_toolbar_title).text =
                getString(R.string.home_memorize_title)
            includeToolbar.ivBack.setClickHandler { closePage() }
            // Keeps one page on each side of the current one created and laid out.
            vpReviewIndex.offscreenPageLimit = 1
            vpReviewIndex.adapter = pagerAdapter
            vpReviewIndex.registerOnPageChangeCallback(pageChangeCallback)



            // The offset is the sum of both sizes, 14 dp plus 16 dp, so 30 dp in pixels.
            val pageTransformer = PageOffsetTransformer(dp14Px + dp16Px)
            vpReviewIndex.setPageTransformer(pageTransformer)
            val decoration = SpacingItemDecoration(dp14Px)
            vpReviewIndex.addItemDecoration(decoration)
            findViewById<ImageView>(R.id.iv_toolbar_right1).apply {
                visibility = View.VISIBLE
                setImageResource(R.drawable.ic_dictation_add)
                setOnClickListener(ToolbarClickListener(this@UserReviewIndexActivity, 4))
            }
            findViewById<ImageView>(R.id.iv_toolbar_right2).apply {
                // the shown plan's test settings
                visibility = View.VISIBLE
                setImageResource(R.drawable.ic_setting)
                setOnClickListener { showQuizSetting() }
            }
        }

        // Null or empty tags are ignored; each non-empty one starts a fresh load for that tag,
        // including the key posted after a reset in showQuizSetting.
        pageState?.textValue?.observe(this) { tag ->
            if(tag?.isNotEmpty() == true) {
                homeViewModel.viewModelScope.launch {
                    ReviewIndexLoader(this@UserReviewIndexActivity, tag).load()
                }
            }

        }
    }

    var currentPosition = -1
    private val pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            val key = pagerAdapter.fragmentKeys
            // With no keys the size counts as 0, so every position returns here; a position past
            // the last key returns here too.
            if(position >= (key?.size ?: 0)) {
                return
            }
            val k = key?.get(position)
            // A key that has no fragment in the map yet matches neither branch, so nothing is
            // updated.
            val fragment = pagerAdapter.fragments[k]
            if (fragment is StudyReviewFragment) {
                val total = key?.size ?: 0
                fragment.apply {
                    this.position = position
                    maxCount = total
                }


                // The label shows a one-based page of the total: position 0 with 3 keys gives 1
                // and 3.
                val pageTxt = fragment.findCachedViewById(R.id.tv_card_page) as TextView?
                pageTxt?.text = fragment.getString(R.string.study_progress_split, (position + 1).toString(), total.toString())
            } else if (fragment is StudyReviewFragmentSplit) {
                val total = key?.size ?: 0
                fragment.apply {
                    parentPosition = position
                    this.parentMax = total
                }


                val pageTxt = fragment.findCachedViewById(R.id.tv_card_page) as TextView?
                pageTxt?.text = fragment.getString(R.string.study_progress_split, (position + 1).toString(), total.toString())
            }
        }
    }

    override fun onDestroy() {
        binding?.apply {
            // Unregistered before super.onDestroy, while the binding is still held.
            vpReviewIndex?.unregisterOnPageChangeCallback(pageChangeCallback)
        }
        super.onDestroy()
    }


    override fun onResume() {
        super.onResume()
        // Numeric values up to 60000, and non-numeric ones read as 0, show the dialog: "45000"
        // gives -15000 and shows it, while "90000" gives 30000, skips it and stays stored for the
        // next resume.
        if (cardFinishAlert.isNotEmpty()) {
            val alert = cardFinishAlert.toString()
            if (alert.isNotEmpty()) {
                // reading the lazy property creates the view model
                examViewModel
                if ((alert.toIntOrNull() ?: 0) - 60000 <= 0) {

                    val dialog = ExamCardDoneDialog()
                    dialog.listener = CardDoneListener(this, alert)

                    dialog.show(supportFragmentManager, "ExamCardDoneDialog")
                    // Cleared only after showing, so the dialog appears once per stored alert.
                    cardFinishAlert = ""
                }
            }
        }
    }

    /** Status-bar appearance of this screen, made on first use. */
    val insetsController = lazy { androidx.core.view.WindowInsetsControllerCompat(window, window.decorView) }

    /**
     * The test settings of the plan on the shown page (card mode or test phases); a confirmed
     * reset clears the plan's progress (ReviewUploadAction) and reloads its page.
     */
    fun showQuizSetting() {
        // Uses page 0 when the binding is null, and returns without a dialog when that page has no
        // key.
        val key = pagerAdapter.fragmentKeys?.getOrNull(binding?.vpReviewIndex?.currentItem ?: 0) ?: return
        val dialog = ExamQuizSettingDialog()
        dialog.arguments = android.os.Bundle().apply { putString("extra_book_id", key) }
        // The reset runs ReviewUploadAction on Dispatchers.IO in the home view model's scope. Its
        // callback uses postValue, which may be called off the main thread, and the posted key
        // reaches the observer in setupViews.
        dialog.onReset = {
            homeViewModel.viewModelScope.launch(kotlinx.coroutines.Dispatchers.IO,
                block = ReviewUploadAction(key) { pageState?.textValue?.postValue(key) })
        }
        dialog.show(supportFragmentManager, "ExamQuizSettingDialog")
    }

    /** No review book to show: the pager is hidden. */
    fun showEmptyState() {
        // Nothing in this class makes the pager visible again.
        binding?.vpReviewIndex?.visibility = View.GONE
    }
}
