/*
 * Shows training entries in a list bound to the view model, and opens a tapped entry in
 * FytxWebViewActivity. On the first resume after that launch it starts DictationActivity after a
 * delay. The flag launchedWebView links the two steps: openEntity sets it and onResume reads it.
 * Each resume and data refresh rechecks authorization and reloads entries for "147".
 */
package cn.telleto.android.digitize.module.training.ui

import android.content.Intent
import cn.telleto.android.digitize.databinding.FragmentHfshyyscMainBinding
import cn.telleto.android.digitize.module.base.BaseVmDbFragment
import cn.telleto.android.digitize.module.training.adapter.HfshyyscDictationAdapter
import cn.telleto.android.digitize.module.training.vm.getEntityList
import cn.telleto.android.digitize.pojo.TrainingEntity
import cn.telleto.android.digitize.wys_modern_russian.R
import com.welderex.log.api.WelderexLogApi
import welderex.hub.DailyFreeQuota
import welderex.hub.TrainingViewModel

class HfshyyscDictationFragment : BaseVmDbFragment<TrainingViewModel, FragmentHfshyyscMainBinding>() {

    /**
     * Stays null until setupRecyclerView runs, so refreshAdapterFlag changes nothing before then.
     */
    private var adapter: HfshyyscDictationAdapter? = null

    private var launchedWebView = false

    private val reloadEntityList = { vm.getEntityList("147") }

    override fun getLayoutId() = R.layout.fragment_hfshyysc_main

    override fun initViews() {}

    override fun refreshData() {
        refreshAdapterFlag()
    }

    override fun setupRecyclerView() {
        adapter = HfshyyscDictationAdapter()
        // Sets the view model and adapter as the layout's binding variables.
        binding.also {
            it.vm = vm
            it.adapter = adapter
        }
        adapter?.setOnItemClickListener { _, _, position ->
            adapter?.getItem(position)?.let { openEntity(it as TrainingEntity) }
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs before the reload on every return, because authorization may have changed while the
        // fragment was paused.
        refreshAdapterFlag()
        vm.getEntityList("147")
        // The flag is set when an entry is opened and is cleared here, so only the first resume
        // after opening an entry posts the runner.
        if(launchedWebView) {
            launchedWebView = false
            try {
                // Runs the runner 500 ms later on the window's decor view; if activity is null the
                // safe calls skip the post, and any thrown exception is only logged.
                activity?.window?.decorView?.postDelayed(DictationActivityRunner, 500)
            } catch (ex: Exception) {
                WelderexLogApi.exception(TAG, ex)
            }
        }
    }

    private fun openEntity(entity: TrainingEntity) {
        // Set before the launch so that the resume after the web view closes triggers the
        // dictation screen.
        launchedWebView = true
        val activity = requireActivity()
        FytxWebViewActivity.Launcher.startUnit(activity, entity.id!!, entity.word, "147", 10)
    }


    private fun refreshAdapterFlag() {
        // The adapter is redrawn only on a change, e.g. authorized true and purchased false sets
        // the flag and redraws, while equal values do nothing.
        val authorized = DailyFreeQuota.isAuthorized("2051073", true)
        if (adapter?.purchased != authorized) {
            adapter?.purchased = authorized
            adapter?.notifyDataSetChanged()
        }
    }


    /**
     * Wrapped in a Runnable so the start can be delayed by postDelayed in onResume.
     */
    private val DictationActivityRunner = Runnable {
        activity?.startActivity(Intent(requireActivity(), DictationActivity::class.java))
    }
}
