package welderex.hub

import android.content.Context

import com.welderex.lib.ocr.api.WelderexOcrPpModule

class AiHomeCallbackInvoker(context: Context) : () -> Unit {
    override fun invoke() {
        // Calls aiHomeCallback when one is set; the context is never stored.
        WelderexOcrPpModule.aiHomeCallback?.invoke()
    }
}
