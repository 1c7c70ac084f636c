package cn.telleto.android.digitize.module.dict.ui

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import cn.telleto.android.digitize.wys_modern_russian.R
import com.welderex.asr.api.WelderexAppSpeechApi
import com.welderex.asr.listener.OnWelderexSpeechListener

/**
 * The voice input page of the search panel: while it shows, the speech recognizer listens; the
 * recognized text goes to [inputCallback], and a failure ("no result" when no engine is there) is
 * shown on the page.
 */
class VoiceInputFragment : Fragment() {
    var inputCallback: ((String) -> Unit)? = null

    private var status: TextView? = null

    private val listener = object : OnWelderexSpeechListener {
        override fun onSpeechRecognizerResult(results: String?, confidence: Int?) {
            if (!results.isNullOrEmpty()) inputCallback?.invoke(results)
        }

        override fun onError(errorCode: Int) {
            status?.text = WelderexAppSpeechApi.getSpeechErrorMessage(errorCode)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        TextView(inflater.context).apply { gravity = Gravity.CENTER; status = this }

    override fun onResume() {
        super.onResume()
        status?.setText(R.string.voice_input_listening)
        WelderexAppSpeechApi.onSpeechRecognizerStart(activity, "ru", false, listener)
    }

    override fun onPause() {
        WelderexAppSpeechApi.onSpeechRecognizerEnd()
        super.onPause()
    }
}
