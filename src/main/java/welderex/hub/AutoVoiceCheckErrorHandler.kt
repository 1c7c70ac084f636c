/*
 * Writes one fixed error line to the log under the wrapped fragment's log tag whenever handle is
 * called.
 */
package welderex.hub

import cn.telleto.android.digitize.module.dictation.ui.DictationResultCheckFragment
import com.welderex.log.api.WelderexLogApi

class AutoVoiceCheckErrorHandler(
    private val fragment: DictationResultCheckFragment
) {
    suspend fun handle() {
        WelderexLogApi.error(fragment.logTag(), "startAutoVoiceToCheck:err")
    }
}
