/*
 * Plays the given text in the audio view when AudioModule reports it as available. Otherwise it
 * shows the sound request failure toast and does not play.
 */
package welderex.hub

import cn.telleto.android.digitize.module.base.BaseActivity
import cn.telleto.android.digitize.wys_modern_russian.R
import com.welderex.framework.api.WelderexAppUiApi
import com.welderex.widget.AppAudioPlayView

internal class TextAudioPlayTask(
    private val text: String,
    private val audioView: AppAudioPlayView,
    private val activity: BaseActivity
) {

    fun run() {
        if (AudioModule.instance.isAvailable(text)) {
            audioView.play(activity, text)
        } else {
            WelderexAppUiApi.showToast(R.string.sound_requesting_fail)
        }
    }
}
