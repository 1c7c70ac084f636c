/*
 * Wires the search box to the shared view model: the activity watches the box itself, and each
 * change toggles the clear button and reloads the list with the trimmed text. The list fragment is
 * added once and then reads the same view model.
 */
package cn.telleto.android.digitize.module.sceneimage.ui

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import androidx.activity.viewModels
import cn.telleto.android.digitize.module.base.BaseActivity
import cn.telleto.android.digitize.module.sceneimage.vm.SceneImageViewModel
import cn.telleto.android.digitize.wys_modern_russian.R

/**
 * The scene-image screen (opened by the home column's add button): a back button (R.id.iv_back, wired
 * by BaseActivity) and a search box (R.id.tv_search_content) over the [SceneImageListFragment]; typing filters the list.
 */
class SceneImageActivity : BaseActivity(), TextWatcher {

    /**
     * This is the same instance the list fragment gets through activityViewModels, so a reload
     * here reaches its observers.
     */
    private val viewModel: SceneImageViewModel by viewModels()

    override fun getLayoutId(): Int = R.layout.activity_scene_image

    override fun initViews() {
        findViewById<EditText>(R.id.tv_search_content).addTextChangedListener(this)
        findViewById<View>(R.id.delete_input_btn).setOnClickListener {
            // Emptying the box fires onTextChanged, which hides this button and reloads every row.
            findViewById<EditText>(R.id.tv_search_content).setText("")
        }
        // After recreation the restored fragment already fills the container, so adding again
        // would stack a second list.
        if (supportFragmentManager.findFragmentById(R.id.fl_scene_image_content) == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.fl_scene_image_content, SceneImageListFragment())
                .commitAllowingStateLoss()
        }
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        findViewById<View>(R.id.delete_input_btn).visibility =
            if (s.isNullOrEmpty()) View.GONE else View.VISIBLE
        // loadSceneImages cancels the previous job, so only the latest text's rows arrive; blank
        // or null text loads every row.
        viewModel.loadSceneImages(s?.toString()?.trim())
    }

    override fun afterTextChanged(s: Editable?) {}
}
