package welderex.hub

import cn.telleto.android.digitize.pojo.DictationDetailInfo
import cn.telleto.android.digitize.widgets.AudioImageView
import kotlinx.coroutines.coroutineScope

/**
 * The detail screen's form of [DictationAudioPlayer.play]: after [startDelay] ms plays each clip
 * of [detail] [repeatMode] times, the clips gathered in [playList]; [callback] tells whether it
 * played to the end.
 */
suspend operator fun DictationAudioPlayer.invoke(
    startDelay: Long,
    detail: DictationDetailInfo,
    viewModel: DetailViewModel,
    playList: ArrayList<Any>,
    repeatMode: Int,
    audioView: AudioImageView?,
    callback: (Boolean) -> Unit
) {
    val clips = ArrayList<ByteArray>()
    coroutineScope {
        with(DictationAudioPlayer) {
            play(startDelay, detail, viewModel, clips, repeatMode, audioView, callback)
        }
    }
    playList.addAll(clips)
}
