/*
 * A bottom sheet that shows a PDF answer: its text, a listening transcript and an optional image,
 * all taken from the fragment arguments. onCreate copies the arguments into fields, and
 * bindContent then appends each non-empty part to one TextView. For the image, bindContent makes
 * sure a local copy exists and then loads it.
 */
package cn.telleto.android.digitize.widgets.dialog

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import cn.telleto.android.digitize.wys_modern_russian.R
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.welderex.framework.api.WelderexAppFileApi
import com.welderex.framework.api.WelderexAppStringApi
import com.welderex.framework.api.WelderexAppUiApi
import com.welderex.framework.base.AppBaseBottomSheetDialogFragment
import welderex.hub.HashUtils
import welderex.hub.Triple

class DialogPdfAnswerInfo : AppBaseBottomSheetDialogFragment(),View.OnClickListener{
    var answerContent: String? = null
    var answerText: String? = null
    var answerImage: String? = null

    override fun bindContent() {
        // Adds the "答案：" label and then the answer converted to HTML text.
        if(!answerContent.isNullOrEmpty()) {
            getSheetContentView().findViewById<TextView>(R.id.answer_info)
                .append("答案：\n")
            getSheetContentView().findViewById<TextView>(R.id.answer_info)
                .append(WelderexAppStringApi.text2Html(answerContent))
        }
        if(!answerText.isNullOrEmpty()) {
            // Two newlines keep the transcript apart from any answer text above it.
            getSheetContentView().findViewById<TextView>(R.id.answer_info).append("\n")
            getSheetContentView().findViewById<TextView>(R.id.answer_info).append("\n")
            getSheetContentView().findViewById<TextView>(R.id.answer_info).append("听力文案：\n")
            getSheetContentView().findViewById<TextView>(R.id.answer_info).append(WelderexAppStringApi.text2Html(answerText))
        }
        if(!answerImage.isNullOrEmpty()) {
            val dirPath = WelderexAppFileApi.getFileStoragePath("image/")
            // The cache file is named by the MD5 hex of the image name, so the same asset always
            // maps to the same file.
            val filePath = dirPath+HashUtils.md5Hex(answerImage!!)
            // Copy the image out of the bundled assets on first use
            if (!WelderexAppFileApi.isFileExist(filePath)){
                WelderexAppFileApi.saveFile(
                    filePath,
                    WelderexAppFileApi.getAssetFileBytes("pdf/$answerImage")
                )
            }
            // Checked again because the copy may have failed. The label is added only when no
            // answer text already supplied it.
            if (WelderexAppFileApi.isFileExist(filePath)) {
                if(answerContent.isNullOrEmpty())getSheetContentView().findViewById<TextView>(R.id.answer_info).append("答案：")
                WelderexAppUiApi.loadFileImage(
                    getSheetContentView().findViewById<ImageView>(R.id.answer_image),
                    filePath,
                    0
                )
            }
        }
    }

    override fun getWindowSize(): Triple<Int, Int, Float>? {
        val heightPixels = resources.displayMetrics.heightPixels
        // The division happens before the subtraction. For example, heightPixels 2000 and a screen
        // height of 2200 give 2000 − 1100 = 900.
        return Triple(heightPixels - WelderexAppUiApi.getScreenHeight(requireContext(), false) / 2,ViewGroup.LayoutParams.WRAP_CONTENT,0.7f)
    }

    override fun getLayoutId(): Int {
        return R.layout.layout_dialog_pdf_answer_info
    }

    override fun initViews() {
        // Only the close button gets a listener, and its click dismisses the sheet.
        getSheetContentView().findViewById<FloatingActionButton>(R.id.fab_close).also { it.setOnClickListener(this) }
    }

    override fun onClick(view: View?) {
        when(view?.id){
            R.id.fab_close->{
                this.dismiss()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Filled in before super.onCreate, so the fields are set before the base class builds the
        // sheet.
        arguments?.let { bundle ->
            answerContent = bundle.getString("ANSWER_CONTENT")
            answerText = bundle.getString("ANSWER_TEXT")
            answerImage = bundle.getString("ANSWER_IMAGE")
        }
        super.onCreate(savedInstanceState)
    }
}
