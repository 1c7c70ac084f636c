package cn.telleto.android.digitize.module.dictation.ui

import cn.telleto.android.digitize.databinding.FragmentDictationInvitationBinding
import cn.telleto.android.digitize.module.base.BaseVmDbFragment
import cn.telleto.android.digitize.wys_modern_russian.R
import welderex.hub.DictationWorkSourceViewModel

/** Tells a student to ask the class's teacher for its invitation code; back returns to the join page. */
class DictationInvitationFragment : BaseVmDbFragment<DictationWorkSourceViewModel, FragmentDictationInvitationBinding>() {

    override fun getLayoutId() = R.layout.fragment_dictation_invitation

    override fun navigateUpOnBack(): Boolean {
        navController.navigateUp()
        return true
    }

    override fun setupViews() {
        binding.btnDictationInvitationBack.setOnClickListener { navigateUpOnBack() }
    }
}
