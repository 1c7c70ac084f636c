/*
 * Hosts TextRecognitionFragment in fragment_container on a black window background and registers
 * no listeners of its own.
 */
package cn.telleto.android.digitize.module.camera.ui

import android.os.Bundle
import cn.telleto.android.digitize.module.base.BaseActivity
import cn.telleto.android.digitize.wys_modern_russian.R

class TextRecognitionActivity : BaseActivity() {
    public override fun getLayoutId(): Int {
        // Sets the window background as a side effect of supplying the layout id.
        this.window.setBackgroundDrawableResource(R.color.base_black)
        return R.layout.activity_fragment_content
    }

    public override fun addFragment() {
        this.replaceContent(R.id.fragment_container, TextRecognitionFragment().apply {
            this.arguments = Bundle()
        })
    }

    public override fun initListeners() {
    }

}
