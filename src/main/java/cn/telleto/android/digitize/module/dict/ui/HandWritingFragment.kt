package cn.telleto.android.digitize.module.dict.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment

/**
 * The handwriting input page of the search panel. A plain stand-in: no handwriting engine runs
 * here, so the page is empty and [inputCallback] (which takes recognized text) is never called
 * by an engine.
 */
class HandWritingFragment : Fragment() {
    var inputCallback: ((String) -> Unit)? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FrameLayout(inflater.context)
}
