/*
 * Searches the video microlessons of one lesson, named by the "extra_dtype" and "extra_id" intent
 * values, and shows the results in a list bound through data binding. loadData loads the lesson,
 * sets the toolbar title, shows the full list by filtering with an empty query and schedules a
 * delayed task. Typing in the search field sends the text to the view model's filter, and
 * observeData refreshes the adapter whenever the view model's state changes.
 */
package cn.telleto.android.digitize.module.home.ui

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import cn.telleto.android.digitize.databinding.ActivityVideoMicrolessonBindingBinding
import cn.telleto.android.digitize.module.base.BaseVmDbActivity
import cn.telleto.android.digitize.module.home.adapter.VideoMicrolessonSimpleAdapter
import cn.telleto.android.digitize.module.home.vm.LessonViewModel
import cn.telleto.android.digitize.pojo.BaseToolbarConfig
import cn.telleto.android.digitize.wys_modern_russian.R
import com.welderex.log.api.WelderexLogApi
import welderex.hub.ItemChildClickHandler
import welderex.hub.ItemClickDispatcher
import welderex.hub.MicroSearchRunnable
import welderex.hub.createDebouncer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class VideiMicroSearchActivity : BaseVmDbActivity<LessonViewModel, ActivityVideoMicrolessonBindingBinding>(), TextWatcher {




    /**
     * Built on first access, which happens in initListeners; binding must already exist, because
     * the empty result view is attached to llRoot.
     */
    private val adapter by lazy {
        VideoMicrolessonSimpleAdapter().apply {
            setOnItemClickListener(ItemClickDispatcher(1, this@VideiMicroSearchActivity))
            setOnItemChildClickListener(ItemChildClickHandler(this@VideiMicroSearchActivity, 1))
            setEmptyView(R.layout.layout_search_result_empty, binding.llRoot)
        }
    }

    override fun getLayoutId(): Int = R.layout.activity_video_microlesson_binding


    override fun loadData() {
        // Either extra may be missing, in which case null is passed on to the view model.
        dtype = intent.getStringExtra("extra_dtype")
        lessonId = intent.getStringExtra("extra_id")
        launch(Dispatchers.Main) {
            viewModel.loadVideoMicrolessonInfo(dtype, lessonId)
            binding.toolbarConfig = BaseToolbarConfig().apply {
                // The title is read after loadVideoMicrolessonInfo returns; if the info is still
                // null, the title is set to null.
                title.set(viewModel.microlessonInfo?.title)
                @Suppress("DEPRECATION")
                backClickListener = android.view.View.OnClickListener { onBackPressed() }
            }

            launch(Dispatchers.IO) {
                viewModel.updateIdStates(viewModel.microlessonInfo?.dtype, viewModel.microlessonInfo?.content)
            }

            // An empty query fills the list with every item before the user types anything.
            viewModel.filterVideoMicrolessonInfos("")

            try {
                // MicroSearchRunnable runs on the decor view 6000 ms after loading; any exception
                // thrown while posting it is logged instead of being propagated.
                window?.decorView?.postDelayed(MicroSearchRunnable(this@VideiMicroSearchActivity), 6000)
            } catch (e: Exception) {
                WelderexLogApi.exception(logTag(),e)
            }



        }
    }

    override fun initListeners() {
        binding.vm = viewModel
        binding.adapter = adapter
        binding.ivInputDel.setOnClickListener {
            // Clearing the text also fires onTextChanged, which passes the empty query to the
            // filter again.
            binding.searchView.text.clear()
            binding.ivInputDel.visibility = View.GONE

        }
        binding.tvSearchCancle.setOnClickListener {
            this@VideiMicroSearchActivity.finish()
        }
        binding.searchView.addTextChangedListener(this)
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // Each change of the text is passed through createDebouncer before it reaches
        // filterVideoMicrolessonInfos.
        createDebouncer<String>(this@VideiMicroSearchActivity) { newText ->
            viewModel.filterVideoMicrolessonInfos(newText)
        }(s.toString())
        // The clear icon is shown only while the field contains text.
        binding.ivInputDel.visibility = if (s.isNullOrEmpty()) View.GONE else View.VISIBLE
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun afterTextChanged(s: Editable?) {
    }


    private var dtype: String? = null
    private var lessonId: String? = null

    override fun observeData() {

        // Every state change redraws the entire list.
        viewModel.stateLiveData.observe(this, {
            adapter?.notifyDataSetChanged()
        })
    }
}
