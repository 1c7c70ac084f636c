package welderex.hub

import android.view.View
import cn.telleto.android.digitize.module.dict.adapter.OcrClickWordShowListAdapter
import cn.telleto.android.digitize.pojo.DictWord
import com.chad.library.adapter.base.BaseViewHolder
import com.welderex.widget.AppAudioPlayView

/** A tap on a word row's mixed-sound button: the button plays the word's first mixer sound. */
class PlayMixerSoundClickListener(
    private val adapter: OcrClickWordShowListAdapter,
    private val word: DictWord,
    private val helper: BaseViewHolder
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val source = word.mixer?.firstOrNull()?.name ?: return
        (v as? AppAudioPlayView)?.play(null, source)
    }
}
