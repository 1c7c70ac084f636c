package welderex.hub

import cn.telleto.android.digitize.wys_modern_russian.R
import com.welderex.framework.api.WelderexAppFileApi
import com.welderex.framework.api.WelderexAppUiApi
import com.welderex.framework.base.AppBaseActivity
import com.welderex.widget.AppAudioPlayView

/**
 * Plays [filePath] on [soundPlayView] if the file exists, otherwise shows a failure toast.
 */
internal fun playAudioFile(filePath: String, soundPlayView: AppAudioPlayView, activity: AppBaseActivity) {
    // Checking first means a missing file shows the failure toast instead of reaching play.
    if (WelderexAppFileApi.isFileExist(filePath)) {
        soundPlayView.play(activity, filePath)
    } else {
        WelderexAppUiApi.showToast(R.string.sound_requesting_fail)
    }
}
