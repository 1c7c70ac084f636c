package welderex.hub

import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import java.security.MessageDigest

/**
 * Request signatures: the MD5 (lower-case hex) of the request parameters, quantity, timestamp and
 * salt joined in that order. The request channel signs for the Dart side the same way ("sign" with
 * the arguments params, quantity, ts and salt).
 */
class SignatureMaker : MethodChannel.MethodCallHandler {

    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        if (call.method != "sign") {
            result.notImplemented()
            return
        }
        result.success(
            sign(call.argument<Any>("params"), call.argument<String>("quantity"), call.argument<String>("ts"), call.argument<String>("salt"))
        )
    }

    companion object {
        fun sign(params: Any?, quantity: String?, timestamp: String?, salt: String?): String {
            val text = "${params ?: ""}${quantity ?: ""}${timestamp ?: ""}${salt ?: ""}"
            return MessageDigest.getInstance("MD5").digest(text.toByteArray())
                .joinToString("") { "%02x".format(it) }
        }
    }
}
