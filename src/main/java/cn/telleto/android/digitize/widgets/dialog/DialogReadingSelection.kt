/*
 * A floating popup for long-pressed reading text, offering sentence, paragraph, copy, search and
 * question actions plus four colour buttons and a remove button. It returns no window parameters
 * and instead styles its own window in onActivityCreated: transparent, pinned to the top-start
 * corner, sized to content, undimmed and not focusable. onBindViews registers each button with
 * onClick.
 */
package cn.telleto.android.digitize.widgets.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import cn.telleto.android.digitize.module.base.BaseDialogFragment
import cn.telleto.android.digitize.wys_modern_russian.R
import com.google.android.material.button.MaterialButton
import com.google.android.material.floatingactionbutton.FloatingActionButton
import welderex.hub.Triple

class DialogReadingSelection : BaseDialogFragment(),
    View.OnClickListener {

    /**
     * Size and position are set in onActivityCreated instead.
     */
    override fun getWindowParams(): Triple<Int, Int, Float?>? {
        return null
    }

    override fun getLayoutResId(): Int {
        return R.layout.layout_reading_longclick_popup
    }

    /**
     * Each lookup assumes the id exists in the layout; a missing view throws NullPointerException
     * when its listener is set.
     */
    override fun onBindViews() {
        getContentView().findViewById<TextView>(R.id.tv_read_pop_sentence).setOnClickListener(this)
        getContentView().findViewById<TextView>(R.id.tv_read_pop_para).setOnClickListener(this)
        getContentView().findViewById<TextView>(R.id.tv_read_pop_copy).setOnClickListener(this)
        getContentView().findViewById<TextView>(R.id.tv_read_pop_search).setOnClickListener(this)
        getContentView().findViewById<MaterialButton>(R.id.btn_read_pop_question).setOnClickListener(this)
        getContentView().findViewById<FloatingActionButton>(R.id.fab_read_pop_color_1).setOnClickListener(this)
        getContentView().findViewById<FloatingActionButton>(R.id.fab_read_pop_color_2).setOnClickListener(this)
        getContentView().findViewById<FloatingActionButton>(R.id.fab_read_pop_color_3).setOnClickListener(this)
        getContentView().findViewById<FloatingActionButton>(R.id.fab_read_pop_color_4).setOnClickListener(this)
        getContentView().findViewById<FloatingActionButton>(R.id.fab_read_pop_color_remove).setOnClickListener(this)
    }

    override fun onSetupContent() {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The !! requires the fragment to have a dialog at this point, or it throws.
        val window = dialog!!.window
        if (window != null) {
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            window.setWindowAnimations(R.style.ui_style_anim_dialog_fragment)
            window.attributes = window.attributes.apply {
                // With top-start gravity, x and y act as offsets from the top-left corner; y is
                // reset to 0 while x keeps whatever value the attributes already held.
                gravity = Gravity.START or Gravity.TOP
                width = WindowManager.LayoutParams.WRAP_CONTENT
                height = WindowManager.LayoutParams.WRAP_CONTENT
                dimAmount = 0f // 无遮罩
                y = 0
                // This assignment replaces the whole flag set rather than adding to it;
                // FLAG_NOT_FOCUSABLE leaves key input with the window behind the popup.
                flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
            }
        }
    }

    override fun onClick(v: View?) {
        // No action is taken for these items
        when (v?.id) {
            R.id.tv_read_pop_sentence,
            R.id.tv_read_pop_para,
            R.id.tv_read_pop_copy,
            R.id.tv_read_pop_search,
            R.id.btn_read_pop_question,
            R.id.fab_read_pop_color_1,
            R.id.fab_read_pop_color_2,
            R.id.fab_read_pop_color_3,
            R.id.fab_read_pop_color_4,
            R.id.fab_read_pop_color_remove,
            R.id.tv_read_pop_translate_para -> {}
        }
    }
}
