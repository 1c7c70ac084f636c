package welderex.hub

import com.welderex.framework.api.WelderexAppFileApi
import com.welderex.log.api.WelderexLogApi

/**
 * Saves an audio byte array to a file and hands it to the audio player.
 * Notifies the callback when saving fails.
 */
class AudioFileSaver(
    val audioBytes: ByteArray,
    val callback: AudioCallback,
    val host: BaseViewModel,
) {

    fun save() {
        try {
            // Every save uses the same fixed file name, so each clip is written to the same path.
            val dir = WelderexAppFileApi.getFileStoragePath("audio/")
            val fileName = "2b248c8123292f10b9c.mp3"
            val filePath = WelderexAppFileApi.saveFile(dir + fileName, audioBytes)
            // A null or empty path means saving failed. The error is reported and nothing is
            // played.
            if (filePath.isNullOrEmpty()) {
                callback.onAudioError()
            } else {
                host.getAudioPlayer().setListener(callback)
                host.getAudioPlayer().play(2, filePath)
            }
        } catch (throwable: Throwable) {
            WelderexLogApi.error(BaseViewModel.LogTag.getTag(), throwable.message)
            callback.onAudioError()
        }
    }
}
