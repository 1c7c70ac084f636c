/*
 * Runs a Flutter method-call handler, logging any thrown Exception and answering the call through
 * result.error with the exception message and the exception itself as details.
 */
package welderex.hub

import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

inline fun runMethodCall(
        block: (call: MethodCall, result: MethodChannel.Result) -> Unit,
        call: MethodCall,
        result: MethodChannel.Result
) {
    try {
        block(call, result)
    } catch (e: Exception) {
        AudioLogger.log(
                2,
                "Unexpected error!",
                e
        )
        result.error(
                "Unexpected error!",
                e.message,
                e
        )
    }
}
