// Stand-in for the maker's SDK screen com.welderex.lib.ocr.PhotoEditorActivity (mark words on a
// photo and look them up, not served by any registry). No camera or recognizer is part of this
// build: the screen shows the photo editor (the picture and the brush layer) and its state.
package com.welderex.lib.ocr

import android.content.Context
import android.graphics.Bitmap
import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.welderex.lib.ocr.photoeditor.PhotoEditorView
import com.welderex.lib.welderex_lib_ocr_recognition.databinding.ActivityPhotoEditorBinding
import com.welderex.sdkmod.StandInActivity
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

open class PhotoEditorActivity : StandInActivity() {

    open class PhotoEditorViewModel : ViewModel() {
        val isSearching = MutableLiveData(false)
        val isProcessing = MutableLiveData(false)
        val saveCompleted = MutableLiveData(false)

        fun reset() {
            isSearching.postValue(false)
            isProcessing.postValue(false)
        }

        fun onSaveFailed() {
            saveCompleted.postValue(false)
        }
    }

    /** Saves the editor's result and reports through [activity]'s view model. */
    class EditorCallback(private val activity: PhotoEditorActivity) : (Boolean) -> Unit {
        override fun invoke(saved: Boolean) {
            if (saved) activity.getViewModel().saveCompleted.postValue(true)
            else activity.getViewModel().onSaveFailed()
        }
    }

    /** Whether the brush guide was shown once, kept in the module's preferences. */
    @JvmField
    val guideShown: ReadWriteProperty<Any?, Boolean> = object : ReadWriteProperty<Any?, Boolean> {
        private fun prefs() = getSharedPreferences(PREFS, Context.MODE_PRIVATE)
        override fun getValue(thisRef: Any?, property: KProperty<*>): Boolean =
            prefs().getBoolean(KEY_GUIDE_SHOWN, false)

        override fun setValue(thisRef: Any?, property: KProperty<*>, value: Boolean) {
            prefs().edit().putBoolean(KEY_GUIDE_SHOWN, value).apply()
        }
    }

    private val model by lazy { ViewModelProvider(this)[PhotoEditorViewModel::class.java] }

    /** The maker's layout binding; not inflated by the stand-in. */
    lateinit var mDataBinding: ActivityPhotoEditorBinding
    lateinit var mPhotoEditorView: PhotoEditorView
    var screenBitmap: Bitmap? = null
    var viewScale: Float = 1f

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mPhotoEditorView = PhotoEditorView(this)
        setContentView(mPhotoEditorView)
    }

    fun viewModel(): PhotoEditorViewModel = model

    fun getViewModel(): PhotoEditorViewModel = model

    fun getBinding(): ActivityPhotoEditorBinding = mDataBinding

    fun onBackClick() = closePage()

    companion object {
        private const val PREFS = "welderex_lib_ocr"
        private const val KEY_GUIDE_SHOWN = "photo_editor_guide_shown"

        @JvmField
        val propertyDelegates: Array<KProperty<Any?>> = emptyArray()

        /** Callers pass [0] to [guideShown]'s getValue/setValue. */
        @JvmField
        val delegatedProperties: Array<KProperty<Any?>> = arrayOf(PhotoEditorActivity::guideShown)
    }
}
