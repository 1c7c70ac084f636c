/*
 * Logs the file path and focus gain, then sets that path as the data source of the MediaPlayer it
 * receives; focus gain is only logged.
 */
package welderex.hub

import android.media.MediaPlayer
import com.welderex.log.api.WelderexLogApi

internal class AudioSourceSetter(val filePath: String, val focusGain: Int) :
    Function1<MediaPlayer, Unit> {

    override fun invoke(mp: MediaPlayer) {
        WelderexLogApi.nLog("DaoAppAudioPlayer->playAudio()->setDataSource() filepath=" + filePath + " focusGain=" + focusGain)
        mp.setDataSource(filePath)
    }
}
