package welderex.hub

import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Handles each method call on the IO dispatcher of the host's scope.
 */
class FlutterCallHandler(private val owner: FlutterHost) : MethodChannel.MethodCallHandler {

    override fun onMethodCall(call: MethodCall, response: MethodChannel.Result) {
        // onMethodCall returns at once. The runner answers through response later on the IO
        // dispatcher.
        val callbacks = HostCallbacks(owner)
        owner.scope.launch(Dispatchers.IO) {
            MethodCallRunner(callbacks, call, response).run()
        }
    }
}
