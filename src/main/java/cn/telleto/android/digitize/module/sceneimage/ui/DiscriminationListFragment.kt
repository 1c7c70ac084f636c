/*
 * Shows a searchable, tabbed ViewPager2 of pages for the module whose key comes from the fragment
 * arguments. The key goes into the activity-scoped FuluContentViewModel through loadModule, and
 * each contentLiveData emission then rebuilds the tabs, the adapter's page keys and the toolbar's
 * title and search button. Every change to the search box is posted to resultLiveData as
 * Pair(true, text), and onPause resets that query to an empty string. The view model is shared
 * with the host activity, so the activity and this fragment read and write the same LiveData.
 */
package cn.telleto.android.digitize.module.sceneimage.ui

import android.annotation.SuppressLint
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.viewpager2.widget.ViewPager2
import cn.telleto.android.digitize.databinding.ActivityFuluStudyBinding
import cn.telleto.android.digitize.module.base.BaseVmDbFragment
import cn.telleto.android.digitize.wys_modern_russian.R
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.welderex.framework.api.WelderexAppKeyboardApi
import welderex.hub.BaseViewModel
import welderex.hub.CommonActionDispatcher
import welderex.hub.FuluTabConfigurationStrategy
import welderex.hub.InputClickListener
import welderex.hub.ResultPagerAdapter
import welderex.hub.FuluContentViewModel
import welderex.hub.increaseViewPagerTouchSlop
import kotlinx.android.synthetic.main.activity_fulu_study.*
import java.util.Locale

/**
 * 词汇对比/混淆词汇对比
 */
internal class DiscriminationListFragment : BaseVmDbFragment<BaseViewModel, ActivityFuluStudyBinding>(), TextWatcher {
    private var fuluKey: String? = null
    private val adapter: ResultPagerAdapter by lazy {
        ResultPagerAdapter(requireActivity())
    }
    val viewModel: FuluContentViewModel by activityViewModels()

    override fun getLayoutResId(): Int = R.layout.activity_fulu_study

    @SuppressLint("NotifyDataSetChanged")
    override fun observeViewModel() {
        // Whenever pageState's pendingToasts emits, progress is refreshed for the key read in
        // initArguments.
        pageState?.pendingToasts?.observe(this) {
            viewModel.refreshProgress(fuluKey)
        }
        viewModel.contentLiveData.observe(this) { contentInfo ->
            contentInfo?.apply {
                // Ties the tab strip to the pager, with the tab setup built from this content by
                // FuluTabConfigurationStrategy.
                TabLayoutMediator(
                    tab_fulu,
                    vp_fulu_pager,
                    FuluTabConfigurationStrategy(contentInfo, this@DiscriminationListFragment)
                ).attach()
                adapter.apply {
                    // With a null list the pager shows a single page keyed by the content's own
                    // id. For example, list = null and id = "a" give keys ["a"].
                    keys = contentInfo.list?.toMutableList() ?: mutableListOf(contentInfo.id)
                    notifyDataSetChanged()
                }
                // Uses ?. so the toolbar is only configured when a config has already been posted.
                // Otherwise this step is skipped.
                viewModel.toolbarConfigLiveData.value?.apply {
                    title.set(contentInfo.title)
                    drawableBtnOne.value = ContextCompat.getDrawable(requireContext(), R.drawable.ic_scb_search)
                    drawableBtnOneClick.value = CommonActionDispatcher(this@DiscriminationListFragment, 2)
                }
                // A null or empty list hides the tabs. Exactly two tabs are fixed and full width.
                // One tab or three or more scroll at wrap-content width.
                if (contentInfo.list.isNullOrEmpty())
                    tab_fulu.visibility = View.GONE
                else if (contentInfo.list?.size == 2) {
                    tab_fulu.apply {
                        tabMode = TabLayout.MODE_FIXED
                        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
                    }
                } else {
                    tab_fulu.apply {
                        tabMode = TabLayout.MODE_SCROLLABLE
                        layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
                    }
                }
            }
        }
    }

    override fun initArguments() {
        // Stays null when the argument is absent, and the null is passed on to the adapter and
        // loadModule as is.
        fuluKey = arguments?.getString("extra_fulu_key")
        adapter.category = fuluKey
        viewModel.loadModule(fuluKey)
        if (fuluKey == "109")
            viewModel.isFirstLoad = false
    }

    override fun setupViews() {
        mBinding.run {
            vm = viewModel
            includeToolbarLayout.toolBar.visibility = View.GONE
            // its toolbar has no config: the back arrow leaves the page as the device's back does
            @Suppress("DEPRECATION")
            includeToolbarLayout.ivBack.setOnClickListener { requireActivity().onBackPressed() }
            searchInputLayout.root.visibility = View.VISIBLE

            vpFuluPager.run {
                increaseViewPagerTouchSlop(this)
                // The lazily built adapter is installed here, and the same instance later receives
                // its keys in observeViewModel.
                adapter = this@DiscriminationListFragment.adapter
                registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                    override fun onPageSelected(position: Int) {
                        super.onPageSelected(position)
                        // Switching pages hides the keyboard that belongs to the search field.
                        WelderexAppKeyboardApi.hideKeyboard(searchInputLayout.tvSearchContent)
                    }
                })
            }

            searchInputLayout.tvSearchContent.addTextChangedListener(this@DiscriminationListFragment)
            searchInputLayout.deleteInputBtn.setOnClickListener(InputClickListener(mBinding, 1))
        }
        mBinding.searchInputLayout.inputCancelBtn.visibility = View.GONE
        // Starts with an empty query, the same value that onPause and an emptied box post.
        viewModel.resultLiveData.postValue(Pair(true, ""))
    }

    override fun onPause() {
        super.onPause()
        mBinding.searchInputLayout.run {
            // The box is cleared with the listener detached (it is reattached for later typing),
            // so the empty query and the hidden delete button are set here.
            tvSearchContent.removeTextChangedListener(this@DiscriminationListFragment)
            tvSearchContent.setText("")
            tvSearchContent.addTextChangedListener(this@DiscriminationListFragment)
            deleteInputBtn.visibility = View.GONE
            viewModel.resultLiveData.postValue(Pair(true, ""))
        }
    }


    override fun afterTextChanged(s: Editable?) {

    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // Empty text hides the delete button and any other text shows it. The raw text, not
        // lowercased, is posted. With postValue, rapid typing before dispatch delivers only the
        // latest query.
        if (s.toString().lowercase(Locale.ROOT).isEmpty())
            mBinding.searchInputLayout.deleteInputBtn.visibility = View.GONE
        else
            mBinding.searchInputLayout.deleteInputBtn.visibility = View.VISIBLE
        viewModel.resultLiveData.postValue(Pair(true, s.toString()))
    }
}
