package cn.telleto.android.digitize.module.dictation.ui

import android.os.Bundle
import cn.telleto.android.digitize.databinding.FragmentDictationSourcePagerBinding
import cn.telleto.android.digitize.module.base.BaseVmDbFragment
import cn.telleto.android.digitize.wys_modern_russian.R
import welderex.hub.DictationWorkSourceViewModel
import welderex.hub.FragmentListPagerAdapter

class DictationSourceHomeFragment :
    BaseVmDbFragment<DictationWorkSourceViewModel, FragmentDictationSourcePagerBinding>() {

    /**
     * Each list fragment is created anew for every adapter. Its work type is passed through the
     * "extra_work_type" argument.
     */
    private val workType9009ListFragment get() = run {
        DictationSourceListFragment().apply {
            arguments = Bundle().apply {
                putInt("extra_work_type", 9009)
            }
        }
    }

    private val workType9010ListFragment get() = run {
        DictationSourceListFragment().apply {
            arguments = Bundle().apply {
                putInt("extra_work_type", 9010)
            }
        }
    }

    /**
     * The order here sets the page order: 9009 first, then 9010.
     */
    private val fragmentList get() = run {
        mutableListOf(
            workType9009ListFragment,
            workType9010ListFragment
        )
    }

    // A fresh adapter for each view: a FragmentStateAdapter can be attached to only one pager,
    // and the page is given a new view when the user comes back from a class page.
    private val pagerAdapter get() = run {
        FragmentListPagerAdapter(requireActivity()).apply {
            fragments = fragmentList
            notifyDataSetChanged()
        }
    }

    override fun setupLayout(): Int {
        return R.layout.fragment_dictation_source_pager
    }

    override fun setupView() {

    }

    override fun setupObserver() {

    }

    override fun setupVmAndDb() {
        getViewDataBinding().let {
            it.setVm(getViewModel())
            it.setAdapter(pagerAdapter)
        }
    }
}
