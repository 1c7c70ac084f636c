/*
 * Binds layout_input_panel: inflate inflates it detached and adds it to the parent only when
 * asked, then bind casts the root to LinearLayout and finds both switch images and the content
 * frame; the root doubles as inputPanelLayout.
 */
package welderex.hub

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.viewbinding.ViewBinding
import cn.telleto.android.digitize.wys_modern_russian.R

/**
 * View binding of the search input panel (layout_input_panel): the panel layout, the speech and
 * handwriting switches and the area the input pages go in.
 */
class InputPanelBinding private constructor(
    private val rootView: LinearLayout,
    val inputPanelLayout: LinearLayout,
    val btnAsr: ImageView,
    val btnHwr: ImageView,
    val contentInputPanel: FrameLayout
) : ViewBinding {

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): InputPanelBinding {
            // Inflating detached keeps the returned view the panel root; with a null parent and
            // attachToParent true nothing is added.
            val root = inflater.inflate(R.layout.layout_input_panel, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(view: View): InputPanelBinding {
            // A root that is not a LinearLayout throws ClassCastException here.
            val layout = view as LinearLayout
            return InputPanelBinding(
                layout, layout,
                view.findViewById(R.id.btn_asr),
                view.findViewById(R.id.btn_hwr),
                view.findViewById(R.id.content_input_panel)
            )
        }
    }
}
