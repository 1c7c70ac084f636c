/*
 * Shows a video microlesson's items in a grid and keeps their per-item states current. initViews
 * reads the dtype and id extras and wires the adapter, click listeners and LiveData observers.
 * initData then loads the lesson on the main dispatcher, fills the toolbar from it and refreshes
 * item states on IO. The dtype, lessonId and adapter fields are set only in initViews, so initData
 * and onActivityResult see null until it has run. Configuration changes only rebuild the grid's
 * layout manager.
 */
package cn.telleto.android.digitize.module.home.ui

import android.content.Intent
import android.content.res.Configuration
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.module.base.BaseActivity
import cn.telleto.android.digitize.module.home.adapter.VideoMicrolessonAdapter
import cn.telleto.android.digitize.module.home.vm.LessonViewModel
import cn.telleto.android.digitize.wys_modern_russian.R
import com.welderex.log.api.WelderexLogApi
import welderex.hub.AppViewModelFactory
import welderex.hub.ContentListObserver
import welderex.hub.DataManager
import welderex.hub.DimenUtils
import welderex.hub.ItemClickListener
import welderex.hub.LessonItemChildClickListener
import welderex.hub.LessonItemClickListener
import welderex.hub.PostDelayedAction
import welderex.hub.SpacingItemDecoration
import welderex.hub.StateObserver
import kotlinx.android.synthetic.main.activity_video_microlesson_layout.*
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class VideoMicrolessonActivity : BaseActivity() {

    private val dataManager by lazy { DataManager.instance }
    /**
     * Kept as a Lazy so the activity-scoped ViewModel is created through AppViewModelFactory on
     * first access to viewModel.
     */
    private val viewModelLazy = lazy {
        ViewModelProvider(this, AppViewModelFactory())
            .get(LessonViewModel::class.java)
    }
    private val viewModel: LessonViewModel
        get() = viewModelLazy.value
    private var adapter: VideoMicrolessonAdapter? = null
    private var dtype: String? = null
    private var lessonId: String? = null

    override fun getLayoutResId(): Int {
        return R.layout.activity_video_microlesson_layout
    }

    override fun initViews() {
        dtype = intent.getStringExtra("extra_dtype")
        lessonId = intent.getStringExtra("extra_id")
        adapter = VideoMicrolessonAdapter()
        findViewById<RecyclerView>(R.id.rv_video_microlesson).adapter = adapter
        findViewById<RecyclerView>(R.id.rv_video_microlesson).layoutManager = createLayoutManager()
        // 6dp is converted to pixels for the current display density and passed for both spacing
        // arguments.
        rv_video_microlesson.addItemDecoration(SpacingItemDecoration(DimenUtils.dp2px(mContext, 6f), DimenUtils.dp2px(mContext, 6f)))
        adapter?.setOnItemClickListener(LessonItemClickListener(this))
        adapter?.setOnItemChildClickListener(LessonItemChildClickListener(this))

        // Both observers are tied to this activity's lifecycle, so LiveData stops delivering once
        // it is destroyed.
        viewModel.stateLiveData.observe(this, StateObserver(this))
        viewModel.contentListLiveData.observe(this, ContentListObserver(this))
    }

    // Column count depends on the application's current device state
    private fun createLayoutManager(): GridLayoutManager {
        return GridLayoutManager(
            mContext,
            when {
                // Portrait is tested first: portrait gives 3 columns, landscape 2, anything else
                // 1.
                BaseApplication.application.isPortrait() -> 3
                BaseApplication.application.isLandscape() -> 2
                else -> 1
            }
        )
    }

    override fun initData() {
        launch(Dispatchers.Main) {
            viewModel.loadVideoMicrolessonInfo(dtype, lessonId)
            // microlessonInfo is read only after loadVideoMicrolessonInfo returns; if it is null,
            // pageDesc ends in the text "null".
            tv_toolbar_title.text = viewModel.microlessonInfo?.title
            iv_toolbar_right1.setImageResource(R.drawable.nav_search)
            iv_toolbar_right1.visibility = View.VISIBLE
            iv_toolbar_right1.setOnClickListener(ItemClickListener(this@VideoMicrolessonActivity, 3))
            pageDesc = "app_41_${viewModel.microlessonInfo?.title}"

            // Runs as a child coroutine on IO, concurrently with the delayed post below.
            launch(Dispatchers.IO) {
                viewModel.updateIdStates(viewModel.microlessonInfo?.dtype, viewModel.microlessonInfo?.content)
            }
            try {
                // PostDelayedAction runs 500 ms later on the decor view; an exception while
                // posting is logged, not rethrown.
                window?.decorView?.postDelayed(PostDelayedAction(this@VideoMicrolessonActivity), 500)
            } catch (e: Exception) {
                WelderexLogApi.exception(logTag, e)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request 4626 triggers a refresh, whatever the resultCode; it uses the intent's
        // dtype and the adapter's current data.
        if (requestCode == 4626) {
            launch(Dispatchers.IO) {
                viewModel.updateIdStates(dtype, adapter?.data)
            }
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // A fresh manager recomputes the column count; the adapter and its data stay attached.
        rv_video_microlesson.layoutManager = createLayoutManager()
    }
}
