// Stand-in for the maker's SDK view com.welderex.lib.ocr.photoeditor.PhotoEditorView (not served by
// any registry): the photo with the brush layer (DrawingView) over it.
package com.welderex.lib.ocr.photoeditor

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView

open class PhotoEditorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    val source: ImageView = ImageView(context)
    val drawingView: DrawingView = DrawingView(context)

    init {
        val lp = { LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT) }
        addView(source, lp())
        addView(drawingView, lp())
    }
}
