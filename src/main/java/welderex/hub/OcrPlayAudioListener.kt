package welderex.hub

import android.widget.Toast
import cn.telleto.android.digitize.module.dict.adapter.OcrClickWordShowListAdapter
import cn.telleto.android.digitize.wys_modern_russian.R

/**
 * The OCR word list's listener for a pronunciation played from one of its rows
 * (WordAudioViewModel.playAudioView): a clip that could not be played is reported with the
 * "sound requesting fail" toast in the list's context (none while the list is not shown).
 */
class OcrPlayAudioListener(private val adapter: OcrClickWordShowListAdapter) : WordAudioViewModel.PlayAudioListener {
    override fun onPlayEnd(completed: Boolean) {
        if (!completed) {
            val context = adapter.recyclerView?.context ?: return
            Toast.makeText(context, R.string.sound_requesting_fail, Toast.LENGTH_SHORT).show()
        }
    }
}
