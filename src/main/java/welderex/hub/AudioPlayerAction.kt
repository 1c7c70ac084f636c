package welderex.hub

import android.media.MediaPlayer
import com.welderex.log.api.WelderexLogApi

// 为在线音频设置数据源
fun setDataSourceAction(audioUri: String, focusGain: Int): (MediaPlayer) -> Unit = { mediaPlayer ->
    WelderexLogApi.nLog("DaoAppAudioPlayer->playOnlineAudio()->setDataSource() audioUri=$audioUri focusGain=$focusGain")
    mediaPlayer.setDataSource(audioUri)
}
