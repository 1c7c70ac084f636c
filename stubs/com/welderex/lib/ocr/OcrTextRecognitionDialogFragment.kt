// Stand-in for the maker's SDK dialog com.welderex.lib.ocr.OcrTextRecognitionDialogFragment
// (recognize text from the camera or a picked picture, not served by any registry). No recognizer
// is part of this build: the camera fields stay unset and a picked picture is not read.
package com.welderex.lib.ocr

import android.hardware.camera2.CameraCaptureSession
import android.hardware.camera2.CameraDevice
import android.hardware.camera2.CaptureRequest
import android.net.Uri
import android.os.Handler
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

open class OcrTextRecognitionDialogFragment : DialogFragment() {

    open class RecognitionViewModel : ViewModel() {
        val resultShown = MutableLiveData(false)
        val pickedImage = MutableLiveData<Uri?>()
    }

    var cameraDevice: CameraDevice? = null
    var captureSession: CameraCaptureSession? = null
    var previewRequestBuilder: CaptureRequest.Builder? = null
    var backgroundHandler: Handler? = null

    val pickImageLauncher: ActivityResultLauncher<PickVisualMediaRequest> =
        registerForActivityResult(ActivityResultContracts.PickVisualMedia()) { uri ->
            getViewModel().pickedImage.value = uri
        }

    private val model by lazy { ViewModelProvider(this)[RecognitionViewModel::class.java] }

    fun getViewModel(): RecognitionViewModel = model

    /** Clears the last result before a picture is picked. */
    fun prepareImagePick() {
        model.resultShown.value = false
        model.pickedImage.value = null
    }

    /** Back from the result to the camera view. */
    fun navigateBack() {
        model.resultShown.value = false
    }

    companion object {
        @JvmField
        val DEFAULT_FLAG: Int = 0
    }
}
