package cn.telleto.android.digitize.module.home.adapter

import android.content.Context
import cn.telleto.android.digitize.widgets.AudioImageView
import welderex.hub.BaseViewModel
import welderex.hub.PlayScene
import welderex.hub.WordAudioViewModel

/**
 * Plays pronunciation [name] ([lang]) of word [uwid] from [scene] while [view] animates (see
 * WordAudioViewModel.playPronunciation); [onDone] is not used by the player.
 */
fun BaseViewModel.playPronunciation(
    context: Context?, view: AudioImageView?, uwid: String?, name: String?, lang: String?,
    scene: PlayScene, onDone: (() -> Unit)?
) = WordAudioViewModel.playPronunciation(this, context, view, uwid, name, lang)
