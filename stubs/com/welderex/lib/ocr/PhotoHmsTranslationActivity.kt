// Stand-in for the maker's SDK screen com.welderex.lib.ocr.PhotoHmsTranslationActivity (translate
// a photo with a vendor recognizer, not served by any registry). No recognizer is part of this
// build; a failed translation tells the user so.
package com.welderex.lib.ocr

import androidx.lifecycle.MutableLiveData
import com.huawei.hms.mlsdk.text.MLText
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.welderex.sdkmod.StandInNotice
import com.welderex.sdkmod.StandInActivity
import kotlin.reflect.KProperty

open class PhotoHmsTranslationActivity : StandInActivity() {

    open class PhotoTranslationViewModel : ViewModel() {
        val isTranslating = MutableLiveData(false)
        val recognizedText = MutableLiveData<MLText?>()
    }

    val viewModel: PhotoTranslationViewModel by lazy {
        ViewModelProvider(this)[PhotoTranslationViewModel::class.java]
    }

    /** Takes the recognized [text] for translation; no translation service is part of this build. */
    fun openHmsTranslation(text: MLText) {
        viewModel.recognizedText.value = text
        onTranslationFailed()
    }

    fun onTranslationFailed() {
        viewModel.isTranslating.postValue(false)
        StandInNotice.show(this)
    }

    companion object {
        @JvmField
        val delegatedProperties: Array<KProperty<Any?>> = emptyArray()
    }
}
