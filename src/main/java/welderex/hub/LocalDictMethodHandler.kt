package welderex.hub

import com.welderex.log.api.WelderexLogApi
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

/**
 * Local dictionary channel. The native pages look words up themselves; the Dart side gets no
 * local-dictionary method here, so every call is answered as not implemented (and logged).
 */
class LocalDictMethodHandler : MethodChannel.MethodCallHandler {

    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        WelderexLogApi.info("LocalDictMethodHandler", "unhandled ${call.method}")
        result.notImplemented()
    }
}
