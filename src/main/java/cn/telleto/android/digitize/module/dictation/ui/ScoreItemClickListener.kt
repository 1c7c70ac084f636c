package cn.telleto.android.digitize.module.dictation.ui

import android.view.View
import androidx.lifecycle.viewModelScope
import welderex.hub.AdapterListeners
import welderex.hub.AutoplayWordListLoader
import welderex.hub.ScoreResultCallback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Item-child click listener for scored word rows: loads the clicked position on
 * the IO dispatcher and reports back to the fragment.
 */
internal class ScoreItemClickListener(
    private val fragment: DictationResultScoreFragment,
) : AdapterListeners.OnItemChildClickListener {
    override fun onItemChildClick(pos: Int, view: View) {
        val vm = fragment.viewModel
        val callback = ScoreResultCallback(fragment)
        // Runs on IO in the view model's scope, so it is cancelled with the view model rather than
        // the fragment.
        vm.viewModelScope.launch(Dispatchers.IO) { AutoplayWordListLoader(vm, pos, callback).load() }
    }
}
