/*
 * Clears the reset flag and shows the view model's visible flag, then hides it again after 1600
 * ms.
 */
package welderex.hub

import kotlinx.coroutines.delay

class BlinkCoroutine(private val viewModel: BlinkViewModel) {
    suspend fun run() {
        viewModel.reset.postValue(false)
        viewModel.visible.postValue(true)

        delay(1600)
        viewModel.visible.postValue(false)
    }
}
