package welderex.hub

import android.view.View
import cn.telleto.android.digitize.module.common.dictation.ui.DictationPlayActivity
import cn.telleto.android.digitize.pojo.DictWord
import cn.telleto.android.digitize.wys_modern_russian.R
import com.chad.library.adapter.base.BaseQuickAdapter

/** Word list of the parent-read dictation: the play icon of a row plays that word. */
class WordItemChildClickListener(private val activity: DictationPlayActivity) : BaseQuickAdapter.OnItemChildClickListener {
    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        val word = adapter?.getItem(position) as? DictWord ?: return
        if (view?.id == R.id.iv_audio_play) {
            activity.viewModel.playWord(word, view)
        }
    }
}
