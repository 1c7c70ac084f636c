/*
 * Plays an audio clip in the given view. Any URL without the fixed audio prefix is first built
 * into a full URL from prefix and url.
 */
package welderex.hub

import com.welderex.widget.AppAudioPlayView
import kotlinx.coroutines.CoroutineScope

class PlayAudioTask(private val url:String, private val prefix: String, private val playView: AppAudioPlayView?, private val scope: CoroutineScope) {
    fun run(){
        // Relative paths are resolved against the audio server
        val fullUrl = if(url.startsWith("https://audio.example/audio/")){
            url
        }else{
            AppUrls.buildAudioUrl(prefix, url)
        }
        // Removes any earlier end listener before this clip starts; a null playView skips playback
        // entirely.
        playView?.setOnPlayEndListener(null)
        playView?.play(scope, fullUrl)
    }
}
