// Stand-in for the maker's SDK screen com.welderex.lib.ocr.VoiceTranslationActivity (speak and
// translate, not served by any registry). Speech recognition goes through WelderexAppSpeechApi,
// whose stand-in reports no result; the view model keeps the screen's state.
package com.welderex.lib.ocr

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.welderex.asr.listener.OnWelderexSpeechListener
import com.welderex.sdkmod.StandInActivity
import kotlin.reflect.KProperty

open class VoiceTranslationActivity : StandInActivity() {

    open class VoiceTranslationViewModel : ViewModel() {
        val sourceLang = MutableLiveData("zh_cn")
        val isRecognizing = MutableLiveData(false)
        val recognizedText = MutableLiveData<String?>()
    }

    val viewModel: VoiceTranslationViewModel by lazy {
        ViewModelProvider(this)[VoiceTranslationViewModel::class.java]
    }

    var canStartSpeech: Boolean = true

    val speechListener: OnWelderexSpeechListener = object : OnWelderexSpeechListener {
        override fun onSpeechRecognizerResult(results: String?, confidence: Int?) {
            viewModel.recognizedText.postValue(results)
            viewModel.isRecognizing.postValue(false)
        }

        override fun onError(errorCode: Int) {
            viewModel.isRecognizing.postValue(false)
        }
    }

    companion object {
        const val EXTRA_FROM_HOME = "from_home"

        @JvmField
        val delegatedProperties: Array<KProperty<Any?>> = emptyArray()
    }
}
