package welderex.hub

import android.content.Context

import com.welderex.lib.ocr.api.WelderexOcrPpModule

class AiHomeCallbackInvoker(context: Context) : () -> Unit {
    override fun invoke() {
        // Reads aiHomeCallback and discards it; the context is never stored.
        WelderexOcrPpModule.aiHomeCallback
    }
}
