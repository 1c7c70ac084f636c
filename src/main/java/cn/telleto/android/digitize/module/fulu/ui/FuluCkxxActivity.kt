package cn.telleto.android.digitize.module.fulu.ui

import android.widget.EditText
import androidx.core.widget.doAfterTextChanged
import androidx.viewpager2.widget.ViewPager2
import cn.telleto.android.digitize.module.base.BaseActivity
import cn.telleto.android.digitize.wys_modern_russian.R
import welderex.hub.CkxxPagerAdapter
import welderex.hub.ClickActionListener
import welderex.hub.FuluCkxxIndexViewModel
import welderex.hub.SearchQuery

/**
 * Reference-info (参考信息) screen: the two list pages of [CkxxPagerAdapter] and a search box; the
 * typed text goes to the page on screen ([searchType]) through the screen's view model.
 */
class FuluCkxxActivity : BaseActivity() {

    val viewModel: FuluCkxxIndexViewModel by lazy { getViewModel(FuluCkxxIndexViewModel::class.java) }

    @JvmName("getViewModelFun") fun getViewModel(): FuluCkxxIndexViewModel = viewModel

    /** The page the search is typed on (0 or 1). */
    var searchType: Int = 0

    override fun getLayoutId(): Int = R.layout.activity_fulu_ckxx

    override fun findCachedViewById(id: Int) = findCachedView(id)

    override fun initView() {
        super.initView()
        val pager = findCachedView(R.id.vp_fulu_ckxx) as ViewPager2
        pager.adapter = CkxxPagerAdapter(this)
        pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                searchType = position
            }
        })
        findCachedView(R.id.iv_search_clear)?.setOnClickListener(ClickActionListener(this, 2))
        (findCachedView(R.id.tv_search_content) as EditText).doAfterTextChanged {
            val text = it?.toString().orEmpty()
            viewModel.searchKeyword.postValue(SearchQuery(searchType, text))
            viewModel.showSearchResult.postValue(text.isNotEmpty())
            viewModel.toolbarConfig.value?.drawableBtnOneVisible?.set(text.isEmpty())
        }
    }
}
