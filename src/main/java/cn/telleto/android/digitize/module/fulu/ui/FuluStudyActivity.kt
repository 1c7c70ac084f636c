/*
 * Shows study content for a key passed in the intent as tabbed pages in a ViewPager2, with a
 * search field above them. initData reads the key, asks the view model to load the module, and on
 * each non-null content links tabs to pages, fills the adapter's key list and sets the toolbar.
 * Each edit of the search field posts Pair(true, text) to the view model's resultLiveData. Page
 * changes and onPause post Pair(false, "") and empty the field with this watcher detached, so the
 * clear is not also posted as a search.
 */
package cn.telleto.android.digitize.module.fulu.ui

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.widget.ViewPager2

import cn.telleto.android.digitize.module.base.BaseBindingActivity
import cn.telleto.android.digitize.module.dict.ui.FuluWordsListFragment
import cn.telleto.android.digitize.wys_modern_russian.R

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.welderex.framework.api.WelderexAppKeyboardApi

import welderex.hub.AppViewModelFactory
import welderex.hub.BindingConfig
import welderex.hub.FuluTabConfigurationStrategy
import welderex.hub.DailyFreeQuota
import welderex.hub.ResultPagerAdapter
import welderex.hub.SearchButtonClickAction
import welderex.hub.FuluContentViewModel
import welderex.hub.increaseViewPagerTouchSlop
import welderex.hub.withFlag

import java.util.Locale

class FuluStudyActivity : BaseBindingActivity(), TextWatcher {
    /**
     * Null when the intent has no "extra_fulu_key". Also used as the adapter category and in the
     * first-page rule of onPageSelected.
     */
    var fuluKey: String? = null

    internal val pagerAdapter: ResultPagerAdapter by lazy {
        ResultPagerAdapter(this)
    }

    override fun initData() {
        fuluKey = intent.getStringExtra("extra_fulu_key")
        pagerAdapter.category = fuluKey
        viewModel.loadModule(fuluKey)
        if (fuluKey == "109") {
            viewModel.isFirstLoad = false
        }

        // Each pendingToasts emission reloads progress for the current key. When hubService is
        // null, no observer is registered.
        hubService?.pendingToasts?.observe(this) {
            //刷新界面
            viewModel.refreshProgress(fuluKey)
        }


        viewModel.contentLiveData.observe(this) {
            if (it != null) {
                // A mediator is attached on every non-null emission. Tab titles come from
                // FuluTabConfigurationStrategy built with the content.
                TabLayoutMediator(
                    findViewById(R.id.tab_fulu),
                    findViewById(R.id.vp_fulu_pager), FuluTabConfigurationStrategy(it, this)
                ).attach()
                with(pagerAdapter) {
                    val list = it.list
                    // A null list gives one page keyed by the content's own id. An empty list
                    // gives zero pages.
                    keys = if (list != null) {
                        list.toMutableList()
                    } else {
                        mutableListOf(it.id)
                    }
                    notifyDataSetChanged()
                }
                // Skipped when the toolbar config has no value yet. Button one shows the search
                // icon and runs SearchButtonClickAction with 1.
                viewModel.toolbarConfigLiveData.value?.run {
                    title.set(it.title)
                    drawableBtnOne.setValue(
                        ContextCompat.getDrawable(
                            this@FuluStudyActivity,
                            R.drawable.ic_scb_search
                        )
                    )
                    drawableBtnOneClick.setValue(SearchButtonClickAction(this@FuluStudyActivity, 1))
                }
                // Null or empty list hides the tabs. Exactly two tabs are fixed and full width.
                // One tab or three or more scroll and wrap their content.
                if (it.list.isNullOrEmpty()) {
                    findViewById<TabLayout>(R.id.tab_fulu).visibility = View.GONE
                } else if (it.list!!.size == 2) {
                    findViewById<TabLayout>(R.id.tab_fulu).tabMode = TabLayout.MODE_FIXED
                    findViewById<TabLayout>(R.id.tab_fulu).layoutParams.width =
                        ViewGroup.LayoutParams.MATCH_PARENT
                } else {
                    findViewById<TabLayout>(R.id.tab_fulu).tabMode = TabLayout.MODE_SCROLLABLE
                    findViewById<TabLayout>(R.id.tab_fulu).layoutParams.width =
                        ViewGroup.LayoutParams.WRAP_CONTENT
                }

                // For example, title "Verbs" gives the tracking name "app_41_Verbs".
                pageTrackName = "app_41_${it.title}"
            }
        }

        // Pushes the current authorization state into every words-list fragment the adapter holds
        // and redraws it. Other fragment types are left alone.
        withFlag {
            pagerAdapter.fragments.forEach {
                if (it is FuluWordsListFragment) {
                    it.adapter.authorized = DailyFreeQuota.isAuthorized("2051073", true)
                    it.adapter.notifyDataSetChanged()
                }
            }
        }
    }

    override fun initView() {
        // the toolbar's back arrow closes the page as the device's back does
        viewModel.toolbarConfigLiveData.value?.backClickListener = View.OnClickListener { navigateUp() }
        // Touch slop is raised before the adapter is set.
        findViewById<ViewPager2>(R.id.vp_fulu_pager).increaseViewPagerTouchSlop()
        findViewById<ViewPager2>(R.id.vp_fulu_pager).adapter = pagerAdapter

        findViewById<ViewPager2>(R.id.vp_fulu_pager).registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // The keyboard is hidden on every page switch.
                WelderexAppKeyboardApi.hideKeyboard(findViewById<EditText>(R.id.tv_search_content))
                viewModel.toolbarConfigLiveData.value?.run {
                    val size = pagerAdapter.keys?.size ?: 0
                    // On page 0 of a multi-page set, the search button is hidden and the search is
                    // cleared, unless the key contains "110". For example, 3 keys with key "101"
                    // hide it, while key "1101" keeps it. A null key makes the comparison false,
                    // so the button shows.
                    if (size > 1 && position == 0 && fuluKey?.contains("110") == false) {
                        drawableBtnOneVisible.set(false)
                        viewModel.resultLiveData.postValue(Pair(false, ""))
                        // The watcher is removed around setText("") so onTextChanged does not post
                        // Pair(true, "") over the Pair(false, "") just sent.
                        findViewById<EditText>(R.id.tv_search_content).removeTextChangedListener(
                            this@FuluStudyActivity
                        )
                        findViewById<EditText>(R.id.tv_search_content).setText("")
                        findViewById<EditText>(R.id.tv_search_content).addTextChangedListener(
                            this@FuluStudyActivity
                        )
                    } else {
                        // Later pages, single-page sets and keys containing "110" keep the search
                        // button.
                        drawableBtnOneVisible.set(true)
                    }
                }
            }
        })

        findViewById<EditText>(R.id.tv_search_content).addTextChangedListener(this)
        // Unlike the programmatic clears, this goes through onTextChanged, which posts Pair(true,
        // "") and hides this button.
        findViewById<ImageView>(R.id.delete_input_btn).setOnClickListener({
            findViewById<EditText>(R.id.tv_search_content).setText("")
        })
        findViewById<TextView>(R.id.input_cancel_btn).setOnClickListener({
            finish()
        })
    }


    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // Lowercasing does not change emptiness, so the delete button shows exactly when the field
        // has text.
        if (s.toString().lowercase(Locale.ROOT).isEmpty()) {
            findViewById<ImageView>(R.id.delete_input_btn).visibility = View.GONE
        } else {
            findViewById<ImageView>(R.id.delete_input_btn).visibility = View.VISIBLE
        }
        // postValue delivers on the main thread later, so rapid edits may reach observers only as
        // the latest text.
        viewModel.resultLiveData.postValue(Pair(true, s.toString()))
    }

    override fun afterTextChanged(s: Editable?) {
    }

    override fun getBindingConfig(): BindingConfig {
        // Binds activity_fulu_study with the view model and also passes the toolbar config as
        // binding parameter 15.
        return BindingConfig(R.layout.activity_fulu_study, viewModel).apply {
            addBindingParam(15, this@FuluStudyActivity.viewModel.toolbarConfigLiveData)
        }
    }

    val viewModel: FuluContentViewModel by lazy {
        // ViewModelProvider keeps one instance per activity scope, so the same model survives
        // configuration changes.
        ViewModelProvider(this, AppViewModelFactory()).get(FuluContentViewModel::class.java)
    }

    override fun onPause() {
        super.onPause()
        // Leaving the page silently empties the search field and resets the result to "not
        // searching".
        findViewById<EditText>(R.id.tv_search_content).removeTextChangedListener(this)
        findViewById<EditText>(R.id.tv_search_content).setText("")
        findViewById<EditText>(R.id.tv_search_content).addTextChangedListener(this)
        viewModel.resultLiveData.postValue(Pair(false, ""))
    }

}
