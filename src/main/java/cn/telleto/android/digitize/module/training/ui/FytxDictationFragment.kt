/*
 * Lists training entities of type "146" from the view model and opens a tapped entry in
 * FytxWebViewActivity. Each onResume re-checks authorization with DailyFreeQuota, pushes the
 * result into the adapter's purchased flag and reloads the list. The pendingReturn flag is set
 * when an entry is opened and cleared 500 ms after the next resume.
 */
package cn.telleto.android.digitize.module.training.ui

import cn.telleto.android.digitize.databinding.FragmentFytxMainBinding
import cn.telleto.android.digitize.module.base.BaseVmDbFragment
import cn.telleto.android.digitize.module.training.adapter.FytxDictationAdapter
import cn.telleto.android.digitize.pojo.TrainingEntity
import cn.telleto.android.digitize.wys_modern_russian.R
import com.welderex.log.api.WelderexLogApi
import cn.telleto.android.digitize.module.training.vm.getEntityList
import welderex.hub.DailyFreeQuota
import welderex.hub.GridDividerItemDecoration
import welderex.hub.TrainingViewModel

/**
 * 听写单元列表（dtype=146）；点击条目在 [FytxWebViewActivity] 中打开。
 */
class FytxDictationFragment : BaseVmDbFragment<TrainingViewModel, FragmentFytxMainBinding>() {

    /**
     * Created in initView and stays null before that.
     */
    private var adapter: FytxDictationAdapter? = null

    private var pendingReturn = false

    /**
     * Runs on every onResume, so the list reloads after coming back from the web page.
     */
    private val loadEntities: () -> Unit = {
        vm.getEntityList("146")
    }

    override fun getLayoutId(): Int = R.layout.fragment_fytx_main

    override fun initData() {}

    private fun openEntity(entity: TrainingEntity) {
        // Set before launching so the next onResume schedules the reset; entity.id!! needs a
        // non-null id or it throws.
        pendingReturn = true
        FytxWebViewActivity.Launcher.startUnit(
            requireActivity(), entity.id!!, entity.word, "146", 0)
    }

    /**
     * Only re-syncs the purchased flag; it does not reload entities.
     */
    override fun refreshData() { refreshAdapterState() }

    override fun initView() {
        adapter = FytxDictationAdapter()
        binding.vm = vm
        binding.adapter = adapter
        // The safe cast skips any item that is not a TrainingEntity.
        adapter?.setOnItemClickListener { quickAdapter, _, position ->
            (quickAdapter.getItem(position) as? TrainingEntity)?.let { openEntity(it) }
        }
        binding.dictationRecycleView.addItemDecoration(
            GridDividerItemDecoration(requireActivity())
        )
    }

    override fun onResume() {
        super.onResume()
        // Syncs the purchased flag before the reload, so the rows that come back bind with the
        // current state.
        refreshAdapterState()
        loadEntities()
        if (pendingReturn) {
            try {
                // If the activity or window is null, the safe calls skip the post and
                // pendingReturn stays true.
                activity?.window?.decorView?.postDelayed({
                    pendingReturn = false
                }, 500)
            } catch (e: Exception) {
                WelderexLogApi.exception(logTag(), e)
            }
        }
    }

    private fun refreshAdapterState() {
        val authorized = DailyFreeQuota.isAuthorized("2051073", true)
        // A missing adapter also takes this branch; the safe calls then do nothing.
        if (adapter?.purchased != authorized) {
            adapter?.purchased = authorized
            adapter?.notifyDataSetChanged()
        }
    }
}
