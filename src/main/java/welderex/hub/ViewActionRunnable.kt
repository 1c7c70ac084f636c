/*
 * Runs one UI or database action chosen by the type code given at construction, and casts target
 * to the class that code expects. Code 0 refreshes a Room invalidation tracker, 1 hides a
 * fragment's page tip with an animation, 2 selects input text and refreshes an input panel, and
 * any other code starts speech recognition.
 */
package welderex.hub

import android.Manifest
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.LinearLayout
import androidx.room.InvalidationTracker
import cn.telleto.android.digitize.module.nativebook.ui.NativeBookFragment
import cn.telleto.android.digitize.wys_modern_russian.R
import com.welderex.asr.api.WelderexAppSpeechApi
import com.welderex.framework.api.WelderexAppPermissionApi
import com.welderex.framework.api.WelderexAppRequestApi
import com.welderex.framework.api.WelderexAppUiApi
import com.welderex.framework.base.AppBaseApplication
import com.welderex.framework.ui.fragment.AppInputPanelFragment
import com.welderex.lib.ocr.VoiceTranslationActivity

class ViewActionRunnable(
    private val target: Any,
    private val type: Int
) : Runnable {

    override fun run() {
        when (type) {
            0 -> {
                // If the target does not match its type code, the cast throws ClassCastException
                // when the runnable runs.
                target as InvalidationTracker
                target.refreshVersionsAsync()
            }

            1 -> {
                target as NativeBookFragment
                target.requireView().findViewById<LinearLayout>(R.id.page_tip).startAnimation(AnimationUtils.loadAnimation(target.activity, R.anim.bottom_anim_hide))
                target.requireView().findViewById<LinearLayout>(R.id.page_tip).visibility = View.GONE
            }

            2 -> {
                target as AppInputPanelFragment
                if (!target.editText?.text.isNullOrEmpty()) {
                    target.editText?.selectAll()
                }
                if (target.needRefresh) {
                    target.refresh(false)
                }
            }

            else -> {
                target as VoiceTranslationActivity
                if (target.canStartSpeech) {
                    val srcLang = "${target.viewModel.sourceLang.value}"
                    // The network is checked before the permission: with no network only a toast
                    // is shown, even when the microphone permission is already granted.
                    if (!WelderexAppRequestApi.isNetworkAvailable(AppBaseApplication.get())) {
                        WelderexAppUiApi.showToast(R.string.no_network)
                    } else if (WelderexAppPermissionApi.isPermissionGranted(Manifest.permission.RECORD_AUDIO)) {
                        WelderexAppSpeechApi.onSpeechRecognizerStart(target, srcLang, true, target.speechListener)
                        target.viewModel.isRecognizing.postValue(true)
                    } else {
                        // Without RECORD_AUDIO, the permission is requested with code 1001 and an
                        // empty lambda, so this call does not start speech.
                        WelderexAppPermissionApi.doSomethingWithCheckPermissionInActivity(target, Manifest.permission.RECORD_AUDIO, 1001, {})
                    }
                }
            }
        }
    }



}
