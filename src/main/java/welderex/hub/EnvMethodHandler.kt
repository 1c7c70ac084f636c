package welderex.hub

import com.welderex.framework.api.WelderexAppEnvApi
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

/**
 * Environment channel: answers the app's environment (app type, version, channel, client id and
 * server time); a call naming one of these keys gets that value, any other call the whole map.
 */
class EnvMethodHandler : MethodChannel.MethodCallHandler {

    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        val env = mapOf(
            "atypeId" to WelderexAppEnvApi.getAtypeId().toString(),
            "version" to WelderexAppEnvApi.getVersion(),
            "channel" to WelderexAppEnvApi.getChannel(),
            "clientId" to WelderexAppEnvApi.getClientId(),
            "ts" to WelderexAppEnvApi.getTs(),
        )
        result.success(env[call.method] ?: env)
    }
}
