package welderex.hub

import com.welderex.log.api.WelderexLogApi
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

/**
 * Log channel: the Dart side logs through the app's log. The method names the level ("debug",
 * "info", "error"; anything else logs as info); the arguments are the tag and message, or just the
 * message.
 */
class LogMethodHandler : MethodChannel.MethodCallHandler {

    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        val tag = if (call.hasArgument("tag")) call.argument<String>("tag") else "flutter"
        val message = if (call.hasArgument("message")) call.argument<String>("message") else call.arguments?.toString()
        when (call.method) {
            "debug", "d" -> WelderexLogApi.debug(tag, message)
            "error", "e" -> WelderexLogApi.error(tag, message)
            else -> WelderexLogApi.info(tag, message)
        }
        result.success(null)
    }
}
