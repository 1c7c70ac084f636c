/*
 * Shows a pull-to-refresh list of dictation work sources for the work type passed in the fragment
 * arguments. initViews reads the work type before the binding first touches the lazy adapter, so
 * the adapter is built with that value. Each list the view model emits goes to the adapter and
 * stops the refresh spinner. When the list is empty, or its first entry's sourceType is not 9011,
 * a default-constructed entity is appended first. Loads start from initData, from a swipe and from
 * each unconsumed event on the shared result view model.
 */
package cn.telleto.android.digitize.module.dictation.ui

import cn.telleto.android.digitize.databinding.FragmentSourceListTeacherBinding
import cn.telleto.android.digitize.module.base.BaseVmDbFragment
import cn.telleto.android.digitize.pojo.DictationWorkSourceEntity
import cn.telleto.android.digitize.wys_modern_russian.R

import welderex.hub.ClickActionListener3
import welderex.hub.DictationSourceAdapter
import welderex.hub.DictationWorkSourceViewModel
import welderex.hub.ResultViewModel

class DictationSourceListFragment : BaseVmDbFragment<DictationWorkSourceViewModel, FragmentSourceListTeacherBinding>() {

    /**
     * Stays 0 until initViews reads it, and the lazy adapter captures whatever value it holds on
     * first access.
     */
    var workType: Int = 0

    /**
     * Built on first use, so later changes to workType do not reach this adapter.
     */
    private val sourceAdapter: DictationSourceAdapter by lazy {
        DictationSourceAdapter(requireContext(), workType).apply {
            itemClickListener = SourceItemClickListener(this, this@DictationSourceListFragment)
            childClickListener = ClickActionListener3(this@DictationSourceListFragment, 1)
        }
    }

    private val tipViewModel by lazy { getSharedViewModel(ResultViewModel::class.java) }

    override fun getLayoutId(): Int {
        return R.layout.fragment_source_list_teacher
    }

    override fun bindObservers() {
        getViewModel().workSourcesLiveData.observe(this) { sourcesEntities ->
            if (sourcesEntities.isNullOrEmpty() || sourcesEntities.first().sourceType != 9011) {
                (sourcesEntities as MutableList<DictationWorkSourceEntity>).add(DictationWorkSourceEntity())
            }
            sourceAdapter.setItems(sourcesEntities)
            getBinding().srlSourceList.isRefreshing = false
        }
        // Only an event whose content has not yet been taken reloads the list, so a repeated
        // observation does not reload twice.
        tipViewModel.resultLiveData.observe(this) { e ->
            e.get()?.let { initData() }
        }
    }

    override fun initData() {
        getViewModel().loadWorkSources(workType, true)
    }

    override fun initViews() {
        workType = requireArguments().getInt("extra_work_type")
        getBinding().apply {
            adapter = sourceAdapter
            srlSourceList.setColorSchemeResources(R.color.theme_color, R.color.bg_color_green)
            srlSourceList.setOnRefreshListener { initData() }
        }
    }
}
