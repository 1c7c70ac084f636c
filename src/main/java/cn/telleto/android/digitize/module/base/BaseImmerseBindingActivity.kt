package cn.telleto.android.digitize.module.base

import android.graphics.Color
import android.os.Bundle
import androidx.databinding.ViewDataBinding
import welderex.hub.DataBindingConfig
import welderex.hub.DimenUtils

/**
 * Data-binding page drawn under a transparent status bar (immersive). The binding config comes
 * from getBindingConfig(), or from createDataBindingConfig() for pages that name it so.
 */
abstract class BaseImmerseBindingActivity : BaseBindingActivity() {

    override fun getBindingConfig(): DataBindingConfig? = createDataBindingConfig()

    open fun createDataBindingConfig(): DataBindingConfig? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        DimenUtils.setStatusBarColor(this, Color.TRANSPARENT)
        super.onCreate(savedInstanceState)
    }

    @JvmName("getDataBindingFun") fun getDataBinding(): ViewDataBinding? = getBinding()
}
