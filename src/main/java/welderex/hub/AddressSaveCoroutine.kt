/*
 * Deletes one shop address on the server and removes it from the local address table only when the
 * request succeeds; on failure the server message is shown as a toast, and the success flag goes
 * to onResult, with a null result read as false.
 */
package welderex.hub

import com.welderex.framework.api.WelderexAppRequestApi
import com.welderex.framework.api.WelderexAppUiApi
import com.welderex.shop.pojo.ShopAddressRspInfo

internal class AddressSaveCoroutine(
    private val repo: ScreenViewModel,
    private val addressId: String,
    private val onResult: (Boolean)->Unit
) {

    suspend fun save() = repo.launchRequest(onResult = { onResult(it ?: false) }) {
        WelderexAppRequestApi.jsonBeanRequest<ShopAddressRspInfo>(
            "mall.", "malladdress.php?", DeleteAddressRequest(addressId)
        ).apply {
            if(isSuccess){
                // The cached row goes only after the server confirms, so a failed delete leaves
                // it.
                AppDatabaseHolder.shopAddressDao().remove(addressId)
            }else{
                WelderexAppUiApi.showToast(msg)
            }
        }.isSuccess
    }

}
