/*
 * A translation popup dialog that only supplies its layout. It returns no window parameters and
 * has empty binding and setup steps. onCreate reads offsets, placement and text from the arguments
 * before calling super.onCreate.
 */
package cn.telleto.android.digitize.widgets.dialog

import android.os.Bundle
import cn.telleto.android.digitize.module.base.BaseDialogFragment
import cn.telleto.android.digitize.wys_modern_russian.R
import welderex.hub.Triple

class DialogReadingTranslate : BaseDialogFragment(){

    override fun getWindowParams(): Triple<Int, Int, Float?>? {
        return null
    }

    override fun getLayoutResId(): Int {
        return R.layout.layout_reading_translate_popup
    }

    override fun onBindViews() {

    }

    override fun onSetupContent() {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Absent keys give 0, false or null for the text.
        if (arguments != null ) {
            val bundle = arguments
            if (bundle != null) {
                bundle.getInt("yOffset", 0)
                bundle.getInt("xOffset", 0)
                bundle.getBoolean("isAbove", false)
                bundle.getString("bundle_translate_text")
            }
        }
        super.onCreate(savedInstanceState)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
    }

}
