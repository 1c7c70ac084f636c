/*
 * Sets up a translation popup: before the base class's onCreate runs, onCreate reads the translate
 * text, the original text and the language from the arguments, and picks a typeface name from the
 * language. The content comes from the layout_reading_translate_full_popup layout, getWindowParams
 * returns null, and initView and initData do nothing.
 */
package cn.telleto.android.digitize.widgets.dialog

import android.os.Bundle
import cn.telleto.android.digitize.module.base.BaseDialogFragment
import cn.telleto.android.digitize.wys_modern_russian.R
import com.welderex.framework.api.WelderexAppResApi
import welderex.hub.AudioAssets
import welderex.hub.Triple

class DialogReadingTranslateFull : BaseDialogFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        if (!(arguments == null || getArguments() == null)) {
            val translateText = arguments?.getString("bundle_translate_text")
            val originalText: String? = arguments?.getString("bundle_original_text")
            // Calling toString on a missing value gives the text "null", so a dialog opened
            // without a language takes the regular font branch.
            val language = arguments?.getString("bundle_language").toString()

            // Chinese text uses the Song typeface, everything else the regular one
            if (language == "cn") {
                AudioAssets.getInstance()
                WelderexAppResApi.getTypefaceByName("font/song.ttf")
            } else {
                AudioAssets.getInstance()
                WelderexAppResApi.getTypefaceByName("font/regular.ttf")
            }
        }

        super.onCreate(savedInstanceState)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
    }

    override fun getLayoutResId(): Int {
        return R.layout.layout_reading_translate_full_popup
    }

    override fun getWindowParams(): Triple<Int, Int, Float>? {
        return null
    }

    override fun initView() {

    }

    override fun initData() {

    }
}
