/*
 * Saves the address form when invoked. It reads the current values of every form state on the
 * calling thread, so later edits do not change the request. It then launches addrAddOrEdit on the
 * IO dispatcher in the ViewModel's scope, which is cancelled when the ViewModel is cleared.
 * Results go to a SaveAddressCallback built from the ViewModel and both callbacks.
 */
package welderex.hub

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.lifecycle.viewModelScope
import com.welderex.shop.pojo.ShopAddressInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class SaveAddressAction(
    private val viewModel: ScreenViewModel,
    private val addressState: State<ShopAddressInfo?>,
    private val nameState: MutableState<String>,
    private val phoneState: MutableState<String>,
    private val provinceState: MutableState<String>,
    private val cityState: MutableState<String>,
    private val districtState: MutableState<String>,
    private val detailState: MutableState<String>,
    private val isDefaultState: MutableState<Int>,
    private val onSaved: (ShopAddressInfo?) -> Unit,
    private val onDone: () -> Unit
) : () -> Unit {
    override fun invoke() {
        // This is null when no address is loaded in the state.
        val addressId = addressState.value?.address_id
        val name = nameState.value
        val phone = phoneState.value
        val province = provinceState.value
        val city = cityState.value
        val area = districtState.value
        val address = detailState.value
        // Only the value 1 counts as default; any other number becomes false.
        val isDefault = isDefaultState.value == 1
        val callback = SaveAddressCallback(viewModel, onSaved, onDone)
        val ioDispatcher = Dispatchers.IO
        viewModel.viewModelScope.launch(ioDispatcher) {
            addrAddOrEdit(addressId, name, phone, province, city, area, address, isDefault, callback)
        }
    }
}
