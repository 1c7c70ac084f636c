package cn.telleto.android.digitize.module.sceneimage.ui

import android.annotation.SuppressLint
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.telleto.android.digitize.module.base.fragment.BaseFragment
import cn.telleto.android.digitize.module.sceneimage.vm.SceneImageViewModel
import cn.telleto.android.digitize.widgets.QuickIndexBar
import cn.telleto.android.digitize.wys_modern_russian.R
import welderex.hub.IndexScrollListener
import welderex.hub.ListItemClickListener
import welderex.hub.PageStateViewModel
import welderex.hub.SceneImageScrollListener

/**
 * The scene-image list of [SceneImageActivity]: the words of the scene-image module under their
 * initials, with the index bar beside them. The activity's search text (the shared
 * [SceneImageViewModel]) filters the words; a row makes its picture the home scene image and
 * opens it (ListItemClickListener).
 */
class SceneImageListFragment : BaseFragment() {

    val viewModel: SceneImageViewModel by activityViewModels()

    /** The app-wide page state; its refreshSceneImage redraws the home rows. */
    val sharedViewModel: PageStateViewModel? get() = pageState

    val imageAdapter: SceneImageAdapter by lazy { SceneImageAdapter() }

    /** The same adapter under the names the index listeners use. */
    val listAdapter: SceneImageAdapter get() = imageAdapter

    fun listAdapter(): SceneImageAdapter = imageAdapter

    val layoutManager: LinearLayoutManager by lazy {
        LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
    }

    fun linearLayoutManager(): LinearLayoutManager = layoutManager

    override fun getLayoutResId(): Int = R.layout.fragment_scene_image_list

    override fun initViews() {
        findViewById(R.id.rv_scene_image)?.let { it as RecyclerView }?.apply {
            layoutManager = this@SceneImageListFragment.layoutManager
            adapter = imageAdapter
            addOnScrollListener(SceneImageScrollListener(this@SceneImageListFragment))
        }
        imageAdapter.setOnItemClickListener(ListItemClickListener(this, 2))
        (findViewById(R.id.qib_index_scroller) as QuickIndexBar).setOnLetterUpdateListener(IndexScrollListener(this))
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun observeViewModel() {
        viewModel.sceneImageList.observe(viewLifecycleOwner) {
            imageAdapter.setNewData(it)
        }
        viewModel.indexList.observe(viewLifecycleOwner) {
            (findViewById(R.id.qib_index_scroller) as QuickIndexBar).setBookIndexHeadersForList(it)
        }
    }

    override fun loadData() {
        // The activity reloads on every search change; the first load shows all words.
        if (viewModel.sceneImageList.value == null) viewModel.loadSceneImages("")
    }
}
