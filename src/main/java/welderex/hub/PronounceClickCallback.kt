package welderex.hub

import android.view.View
import cn.telleto.android.digitize.pojo.DictWord
import cn.telleto.android.digitize.widgets.AudioImageView
import cn.telleto.android.digitize.wys_modern_russian.R
import com.welderex.asr.api.WelderexAppSpeechApi

/** The row icon animating for the shared player's current clip, if any. */
private var playingIcon: AudioImageView? = null

/**
 * A tap on a pronunciation row of [EnglishWordView]'s list: plays the row's recording (its
 * pronounce name, else the word's own audio) while the row's sound icon animates.
 */
class PronounceClickCallback(private val view: EnglishWordView, private val word: DictWord) : View.OnClickListener {
    override fun onClick(v: View) {
        val pronounce = v.tag as? DictWord.DictPronounce
        val name = pronounce?.name?.takeIf { it.isNotEmpty() } ?: word.uwid ?: return
        val icon = v.findViewById<AudioImageView?>(R.id.play_sound)
        val player = WelderexAppSpeechApi.getSharedAppAudioPlayer()
        if (playingIcon !== icon) playingIcon?.stopPlayAnim()
        playingIcon = icon
        icon?.startPlayAnim()
        player.onPlayEnd = { icon?.stopPlayAnim() }
        player.play(1, AudioStore.getAudioPath(name))
    }
}
