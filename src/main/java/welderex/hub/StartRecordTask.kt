/*
 * Starts recording for RecordJsInterface when startRecordSound posts it to the UI thread. It
 * creates the recorder if none is stored, then parses the JSON and starts recording into the
 * interface's recordPath before calling the JS successCallback; null, empty or "{}" input stops
 * after the recorder step.
 */
package welderex.hub

import cn.telleto.android.digitize.repo.web.js.BaseJsInterface
import com.welderex.asr.api.WelderexAppSpeechApi
import com.welderex.log.api.WelderexLogApi
import org.json.JSONException
import org.json.JSONObject

class StartRecordTask(private val itf: RecordJsInterface, private val json: String?) : Runnable {

    override fun run() {
        try {
            if (itf.recorder == null) {
                itf.recorder = WelderexAppSpeechApi.getAppMp3Recorder(null)
            }
        } catch (e: JSONException) {
            WelderexLogApi.exception(BaseJsInterface.TAG, e)
            return
        }
        try {
            if (json == null || json.isEmpty()) {
                return
            }
            val jsonObject = JSONObject(json)
            if (jsonObject.length() <= 0) {
                return
            }
            val successCallback = jsonObject.optString("successCallback")
            val recorder = itf.recorder
            // If recorder is still null, start is skipped but successCallback is still called.
            recorder?.start(itf.recordPath!!)
            itf.callJsMethod(successCallback)

        } catch (e: JSONException) {
            WelderexLogApi.exception(BaseJsInterface.TAG, e)
        }
    }
}
