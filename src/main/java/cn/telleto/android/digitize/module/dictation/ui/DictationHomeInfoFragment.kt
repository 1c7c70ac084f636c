/*
 * Shows the dictation home summary: a pull-to-refresh page bound to ReportViewModel, with a score
 * chart child fragment. A refresh turns the spinner on and runs requestDictationStatus on the IO
 * dispatcher in the view model's scope. Changes to the view model's visible property post a
 * UiRefreshTask back onto the UI thread. mDataBind is assigned only in setupViews, so refreshData
 * needs setupViews to have run first.
 */
package cn.telleto.android.digitize.module.dictation.ui

import android.os.Bundle
import androidx.databinding.Observable
import androidx.lifecycle.viewModelScope
import cn.telleto.android.digitize.databinding.FragmentDictationHomeInfoBinding
import cn.telleto.android.digitize.module.base.BaseBindingFragment
import cn.telleto.android.digitize.wys_modern_russian.R
import welderex.hub.DataBindingConfig
import welderex.hub.DimenUtils
import welderex.hub.ReportViewModel
import welderex.hub.UiRefreshTask
import welderex.hub.requestDictationStatus
import kotlinx.android.synthetic.main.fragment_dictation_home_info.srl_dictation_client_root
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class DictationHomeInfoFragment: BaseBindingFragment() {

    private val homeViewModel: ReportViewModel by lazy {
        provideViewModel(ReportViewModel::class.java)
    }

    /**
     * Created once on first use, with an empty argument bundle, and placed into the chart
     * container by setupViews.
     */
    private val scoreChartFragment: DictationScoreChartFragment by lazy {
        DictationScoreChartFragment().apply {
            arguments = Bundle()
        }
    }

    lateinit var mDataBind: FragmentDictationHomeInfoBinding

    /** The homework button opens the class homework list. */
    inner class HomeBindingHandler : android.view.View.OnClickListener {
        override fun onClick(v: android.view.View) {
            startActivity(android.content.Intent(requireContext(), DictationWorkListActivity::class.java))
        }
    }


    override fun createDataBinding(): DataBindingConfig? {
        val config = DataBindingConfig(R.layout.fragment_dictation_home_info, homeViewModel)
        config.addBindingHandler(13, HomeBindingHandler())
        return config
    }

    override fun initData() {
        refreshData()
    }

    /**
     * description : 重新下载数据，load
     */
    override fun refreshData(){
        // Reading the lateinit mDataBind throws if setupViews has not assigned it yet.
        mDataBind.srlDictationClientRoot.isRefreshing = true
        val viewModel = homeViewModel
        viewModel.viewModelScope.launch(Dispatchers.IO) {
            viewModel.requestDictationStatus()
        }
    }

    override fun setupViews() {
        mDataBind = viewDataBinding as FragmentDictationHomeInfoBinding
        //刷新组件
        srl_dictation_client_root
            .setColorSchemeResources(R.color.theme_color, R.color.bg_color_green, R.color.chart_word_blue)
        // A pull gesture goes through initData, which only calls refreshData.
        srl_dictation_client_root.setOnRefreshListener {
            initData()
        }
        // The end offset is 200 dp converted to pixels for the screen's density, so the spinner
        // settles that far below the top.
        srl_dictation_client_root.setProgressViewOffset(false, 0, DimenUtils.converter.toPx(context, 200F).toInt())

        replaceFragment(R.id.linechart_layout, scoreChartFragment)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered in onCreate, before any view exists. Property changes can arrive from any
        // thread, so the refresh is handed to runOnUiThread. It is dropped when no activity is
        // attached.
        homeViewModel.visible.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                activity?.runOnUiThread(UiRefreshTask(this@DictationHomeInfoFragment, 1))
            }
        })
    }
}
