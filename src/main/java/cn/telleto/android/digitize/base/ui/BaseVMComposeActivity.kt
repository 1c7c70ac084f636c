package cn.telleto.android.digitize.base.ui

import androidx.compose.runtime.Composable
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import cn.welderex.lib.welderex_lib_common_base.activity.BaseComposeActivity
import com.welderex.framework.base.typeArgumentOf

/**
 * Compose screen with a view model [VM] of this activity (its type argument, created on first
 * use). Before the content is set: listeners, observers, then the data load.
 */
abstract class BaseVMComposeActivity<VM : ViewModel> : BaseComposeActivity() {

    val viewModel: VM by lazy { ViewModelProvider(this)[typeArgumentOf<VM>(this, ViewModel::class.java)] }

    @Composable
    abstract fun setComposeContent()

    @Composable
    override fun ScreenContent() {
        setComposeContent()
    }

    open fun observeData() {}

    override fun initData() {
        initListeners()
        observeData()
        loadData()
    }

    /** Shows [message] as a short toast. */
    fun showToast(message: String?) = com.welderex.framework.api.WelderexAppUiApi.showToast(message)
}
