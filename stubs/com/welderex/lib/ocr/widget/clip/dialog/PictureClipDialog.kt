// Stand-in for the maker's SDK dialog com.welderex.lib.ocr.widget.clip.dialog.PictureClipDialog
// (crop a picture before recognition, not served by any registry): the dialog state and listeners
// the project's click handlers use. Its layout belongs to the maker's OCR module, so the stand-in
// shows the picture in a plain ClipView.
package com.welderex.lib.ocr.widget.clip.dialog

import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.welderex.lib.ocr.widget.clip.ClipView
import com.welderex.lib.welderex_lib_ocr_recognition.databinding.PictureClipDialogBinding

open class PictureClipDialog : DialogFragment() {

    interface OnClipDialogListener {
        fun onClose()
    }

    fun interface ClipCallback {
        fun onClipped(bitmap: Bitmap)
    }

    @JvmField
    var listener: OnClipDialogListener? = null
    var callback: ClipCallback? = null
    var busy: Boolean = false
    var bitmap: Bitmap? = null

    /** The maker's layout binding; not inflated by the stand-in. */
    var binding: PictureClipDialogBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ClipView(inflater.context).also { it.bitmap = bitmap }

    companion object {
        @JvmField
        val MODE_DEFAULT: Int = 0
    }
}
