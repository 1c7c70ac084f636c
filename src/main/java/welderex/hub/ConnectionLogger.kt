/*
 * When invoked, sends the view model's current state value, cast to String, together with
 * onConnected() to the error log.
 */
package welderex.hub

import com.welderex.log.api.WelderexLogApi

class ConnectionLogger(
    private val viewModel: ConnectionViewModel,
) : () -> Unit {

    override fun invoke() {
        WelderexLogApi.error(
            viewModel.state.value as String,
            "onConnected()"
        )
    }
}
