/*
 * Logs the result of an address removal and, on success, reloads the address list through repo.
 */
package welderex.hub

import com.welderex.log.api.WelderexLogApi

class RemoveAddressCallback(private val repo: ScreenViewModel,val address: String) : (Boolean) -> Unit {
    override fun invoke(it: Boolean) {
        WelderexLogApi.error(repo.tag.value, "removeAddressInfoById:$address->$it")
        if (it) {
            repo.launchRequest(action = AddressListLoader(repo, true, null))
        }
    }

}
