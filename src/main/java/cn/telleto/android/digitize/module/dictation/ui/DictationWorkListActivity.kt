/*
 * Shows the user's dictation tasks in a list with pull-to-refresh, plus an edit mode where tasks
 * can be selected for deletion. Each tasksState emission from the view model replaces the adapter
 * data. The loadingState value acts as the edit-mode flag: it switches the adapter between
 * visibleTasks and allTasks and shows or hides the empty-text footer. The toolbar text and
 * right-button state live in vm.toolbarConfig, and the refresh spinner also blocks list scrolling.
 * loadData starts the first load, updateDictationHomeworkData reloads later, and onPause cancels
 * whatever loadJob is still running.
 */
package cn.telleto.android.digitize.module.dictation.ui

import android.os.Build
import android.text.Html
import android.text.TextUtils
import android.view.Gravity
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.telleto.android.digitize.databinding.ActivityDictationWorklistBinding
import cn.telleto.android.digitize.module.base.BaseVmDbActivity
import cn.telleto.android.digitize.module.dictation.adapter.DictationWorkHistoryAdapter
import cn.telleto.android.digitize.pojo.BaseToolbarConfig
import cn.telleto.android.digitize.pojo.DictationTaskInfo
import cn.telleto.android.digitize.wys_modern_russian.R

import com.welderex.log.api.WelderexLogApi

import welderex.hub.DictationItemClickListener
import welderex.hub.DictationTaskViewModel
import welderex.hub.HomeworkItemClickListener
import welderex.hub.PageClickListener
import welderex.hub.RefreshListener
import welderex.hub.RoutedClickListener
import welderex.hub.StatusBarUtils

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class DictationWorkListActivity :
    BaseVmDbActivity<DictationTaskViewModel, ActivityDictationWorklistBinding>() {

        /**
         * Created on first access through historyAdapter, so initView and every observer share one
         * adapter instance.
         */
        val adapterLazy = lazy { DictationWorkHistoryAdapter() }
        val historyAdapter: DictationWorkHistoryAdapter get() = adapterLazy.value
        /**
         * Stays null until initView builds the footer text view.
         */
        var emptyView: TextView? = null

    override fun getLayoutId() = R.layout.activity_dictation_worklist

    override fun observeData() {
        // Each emission scrolls to the top and replaces the list. The right button is hidden first
        // and shown again only when some task's task_from contains neither "2" nor "3" and loading
        // has finished. For example, tasks with task_from "2" and "3" only keep it hidden.
        vm.tasksState.observe(this) { (tasks, loading) ->
            binding.rvDictationWorkList.scrollToPosition(0)
            historyAdapter.setNewData(tasks)
            setRightBtnVisible(false)
            val offline = tasks.firstOrNull {
                !it.task_from.contains("3") && !it.task_from.contains("2")
            }
            if (offline != null) {
                setRightBtnVisible(!loading)
            }
            // The spinner is cleared only once an emission reports loading false, so emissions
            // made while loading keep it spinning.
            if (!loading) {
                binding.srlDictationWorklist.isRefreshing = false
            }
        }
        // The value is used as the edit-mode flag. Entering edit mode shows visibleTasks with no
        // empty-text footer, and leaving it restores allTasks and the footer. Pull-to-refresh is
        // disabled for as long as editing lasts.
        vm.loadingState.observe(this) { isEdit ->
            historyAdapter.editMode = isEdit
            if (isEdit) {
                historyAdapter.setNewData(vm.visibleTasks)
                historyAdapter.removeFooterView(emptyView)
            } else {
                historyAdapter.setNewData(vm.allTasks)
                historyAdapter.addFooterView(emptyView)
            }

            launch {
                applyEditMode(this@DictationWorkListActivity,isEdit)
            }
            binding.srlDictationWorklist.isEnabled = !isEdit
        }
        // A reload runs only for an event whose content getContentIfNotHandled still returns.
        pageState?.eventState?.observe(this) {
            it.getContentIfNotHandled()?.let {
                updateDictationHomeworkData()
            }
        }
    }

    override fun loadData() {
        // The right button stays hidden until a tasksState emission with loading false decides
        // whether to show it, while the spinner shows at once.
        setRightBtnVisible(false)
        vm.loadTasks(true)
        binding.srlDictationWorklist.isRefreshing = true
    }

    /**
     * Binds the view model and click handler into the layout, then posts a toolbar config with the
     * title and a text button carrying the edit label.
     */
    override fun initView(): Unit = with(binding) {
        vm = this@DictationWorkListActivity.vm
        click = ClickHandler()
        this@DictationWorkListActivity.vm.toolbarConfig.postValue(BaseToolbarConfig().apply {
            title.set(getString(R.string.dictation_title_homework))
            textBtnOneClick = RoutedClickListener(this@DictationWorkListActivity, 2)
            textBtnOne = getString(R.string.title_edit)
        })
        // Vertical scrolling is refused whenever the refresh spinner is showing, so the list is
        // frozen during a load.
        val cvLayoutManager = object : LinearLayoutManager(this@DictationWorkListActivity, RecyclerView.VERTICAL, false) {
            override fun canScrollVertically(): Boolean {
                return !binding.srlDictationWorklist.isRefreshing
            }
        }
        rvDictationWorkList.layoutManager = cvLayoutManager
        rvDictationWorkList.addItemDecoration(DividerItemDecoration(this@DictationWorkListActivity, RecyclerView.VERTICAL))
        btnDictationWorkDelete.setOnClickListener(PageClickListener(this@DictationWorkListActivity, 2))
        rvDictationWorkList.adapter = historyAdapter
        historyAdapter.setOnItemChildClickListener(HomeworkItemClickListener(this@DictationWorkListActivity))
        binding.rvDictationWorkList.addOnItemTouchListener(DictationItemClickListener(this@DictationWorkListActivity))
        // The footer shows the dictation_empty_work string rendered as HTML, and its padding
        // values are raw pixels.
        emptyView = TextView(this@DictationWorkListActivity).also { tv ->
            tv.gravity = Gravity.LEFT
        }
        emptyView?.setPadding(48, 160, 48, 48)
        emptyView?.setTextColor(ContextCompat.getColor(this@DictationWorkListActivity, R.color.font_color_hint))
        emptyView?.let {
            var emptyText = getString(R.string.dictation_empty_work)
            if (TextUtils.isEmpty(emptyText)) {
                emptyText = ""
            }
            // API 24 and later need the flags argument, while older versions only have the
            // single-argument fromHtml.
            it.text = if (Build.VERSION.SDK_INT >= 24) {
                Html.fromHtml(emptyText, Html.FROM_HTML_MODE_LEGACY)
            } else {
                Html.fromHtml(emptyText)
            }
        }
        historyAdapter.addFooterView(emptyView)
        srlDictationWorklist.setColorSchemeResources(
            R.color.theme_color, R.color.bg_color_green
        )
        binding.srlDictationWorklist.setOnRefreshListener(RefreshListener(this@DictationWorkListActivity))
        val color = ContextCompat.getColor(this@DictationWorkListActivity,R.color.theme_color)
        // The status bar colour is applied only on API levels above 21.
        if (Build.VERSION.SDK_INT > 21) {
            StatusBarUtils.setColor(this@DictationWorkListActivity, color)
        }
    }

    inner class ClickHandler {

    }

    /**
     * Reload path used for pageState events and after a deletion. It hides the right button, shows
     * the spinner, runs fetchTasks on the IO dispatcher in viewModelScope, and stores the job in
     * loadJob so onPause can cancel it. The tasksState observer turns the spinner off again.
     */
    fun updateDictationHomeworkData() {
        setRightBtnVisible(false)
        WelderexLogApi.error(logTag, "updateDictationHomeworkData(作业列表数据更新)")
        binding.srlDictationWorklist.isRefreshing = true
        val viewModel = vm
        viewModel.loadJob = viewModel.viewModelScope.launch(Dispatchers.IO) {
            viewModel.fetchTasks()
        }
    }

    // Callback run after the given tasks were deleted: drops them from the list and reloads.
    fun removeDeletedTasks(deleted: ArrayList<DictationTaskInfo>): () -> Unit = {
        vm.allTasks.removeAll(deleted)
        historyAdapter.notifyDataSetChanged()
        updateDictationHomeworkData()
    }

    /**
     * Counts the checked tasks in visibleTasks; outside edit mode it returns 0 without touching
     * the UI. With at least one checked task the delete button turns red and is enabled, otherwise
     * it is greyed and disabled. The toolbar text reads cancel-select-all only when every visible
     * task is checked, for example 3 of 3. Because the 0 case is matched first, an empty list
     * shows select-all.
     */
    fun updateSelection(isEdit: Boolean): Int {
        var selectCount = 0
        if (isEdit) {
            vm.visibleTasks.forEach {
                if (it.isCheck == true) {
                    selectCount++
                }
            }
            val btn = binding.btnDictationWorkDelete
            btn.isEnabled = if (selectCount > 0) {
                btn.setBackgroundResource(R.drawable.btn_conor_shape_red)
                true
            } else {
                btn.setBackgroundResource(R.drawable.btn_conor_shape_b7b7b7_disable)
                false
            }
            val rightText = when(selectCount) {
                0 -> getString(R.string.select_all)
                vm.visibleTasks.size -> getString(R.string.cancel_select_all)
                else -> getString(R.string.select_all)
            }
            setToolbarRightText(rightText)
        }
        return selectCount
    }

    /**
     * Clears the check on every task in allTasks and posts false, so the loadingState observer
     * brings back the full list and the footer. The toolbar text is then reset to the edit label.
     */
    fun cancelEdit() {
        vm.allTasks.forEach {
            it.isCheck = false
        }
        vm.loadingState.postValue(false)
        setToolbarRightText(getString(R.string.title_edit))
        historyAdapter.notifyDataSetChanged()
    }

    fun setToolbarRightText(text: String) {
        // The same config object is posted again so toolbarConfig observers are notified. If the
        // value is null, the text is not set and null is posted.
        vm.toolbarConfig.value?.textBtnOne = text
        vm.toolbarConfig.postValue(vm.toolbarConfig.value)
    }
    fun setRightBtnVisible(visible: Boolean) {
        // Sets the observable field in place without posting, so it has no effect while
        // toolbarConfig has no value.
        vm.toolbarConfig.value?.rightBtnContentVisible?.set(visible)
    }

    override fun onBackPressed() {
        // In edit mode, back leaves edit mode instead of closing the screen.
        if (vm.loadingState.value == true) {
            vm.loadingState.postValue(false)
            cancelEdit()
        } else {
            super.onBackPressed()
        }
    }

    override fun onPause() {
        // Cancels any load still running and hides the spinner. onResume does not restart the
        // load.
        vm.loadJob?.cancel()
        binding.srlDictationWorklist.isRefreshing = false
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
    }
}
