/*
 * Runs the address removal on the IO dispatcher, with a callback that reloads the list on success.
 */
package welderex.hub

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class RemoveAddressCoroutine(private val repo: ScreenViewModel, val address: String) {

    suspend fun run() {
        val callback = RemoveAddressCallback(repo,address)
        withContext(Dispatchers.IO) {
            AddressSaveCoroutine(repo, address, null, callback).run()
        }
    }
}
