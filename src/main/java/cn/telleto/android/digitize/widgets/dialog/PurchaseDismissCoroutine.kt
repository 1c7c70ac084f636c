/*
 * Calls auth on the IO dispatcher, then, back on the caller's context, runs dismissAction and
 * closes the purchase dialog.
 */
package cn.telleto.android.digitize.widgets.dialog

import com.welderex.framework.api.WelderexAppRequestApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 在 IO 线程调用 auth，之后执行回调并关闭弹窗。
 */
internal suspend fun DialogPurchase.dismissPurchase() {
    withContext(Dispatchers.IO) {
        WelderexAppRequestApi.auth(listOf("2051073", "2051072"))
    }
    dismissAction?.invoke()
    this@dismissPurchase.dismiss()
}
