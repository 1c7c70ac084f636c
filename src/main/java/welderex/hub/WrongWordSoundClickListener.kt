/*
 * Handles taps on the sound icon in the wrong-words list by playing the tapped word's audio. The
 * previously selected row is refreshed and the new position stored in the view model. Any running
 * audio job is cancelled, and a new one is launched on the IO dispatcher. The job is kept on the
 * view model so the next tap can cancel it, which means only one job started here stays active.
 */
package welderex.hub

import android.view.View
import androidx.lifecycle.viewModelScope
import cn.telleto.android.digitize.module.dictation.adapter.DictationWrongExpandableAdapter
import cn.telleto.android.digitize.module.dictation.ui.AudioDrawableUpdater
import cn.telleto.android.digitize.module.dictation.ui.DictationWrongWordsActivity
import cn.telleto.android.digitize.widgets.AudioImageView
import cn.telleto.android.digitize.wys_modern_russian.R
import com.chad.library.adapter.base.BaseQuickAdapter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class WrongWordSoundClickListener(
    private val activity: DictationWrongWordsActivity,
    private val expandableAdapter: DictationWrongExpandableAdapter
) : BaseQuickAdapter.OnItemChildClickListener {

    override fun onItemChildClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        // Taps on any other child view of the row are ignored.
        if (view.id == R.id.fiv_dictation_wrong_sound) {
            val data =
                (activity.viewModel as DictationWrongWordsViewModel).items[position]
            // Rows that are not SelectableItem, such as group headers, do nothing.
            if (data is SelectableItem) {
                // The row at the old selectedIndex is refreshed before the index moves, so its
                // selected look can be redrawn.
                adapter.notifyItemChanged((activity.viewModel as DictationWrongWordsViewModel).selectedIndex)
                (activity.viewModel as DictationWrongWordsViewModel).selectedIndex = position
                val viewModel = activity.viewModel as DictationWrongWordsViewModel
                val detailInfo = data.detailInfo
                // If the view is not an AudioImageView this is null, and the task receives no view
                // to animate.
                val audioView = view as? AudioImageView
                val updater = AudioDrawableUpdater(view, expandableAdapter)
                // Stop the audio job that is still running before starting a new one
                viewModel.audioJob?.let {
                    it.cancel()
                    viewModel.audioJob = null
                }
                // The job is launched on IO, and the updater it is given holds the tapped view and
                // the expandable adapter.
                viewModel.audioJob = viewModel.viewModelScope.launch(
                    Dispatchers.IO,
                    block = WrongWordAudioPlayTask(detailInfo, viewModel, ArrayList(), 1, audioView, updater)
                )
            }
        }
    }
}
