package welderex.hub

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import com.welderex.shop.pojo.LocationAreaInfo
import com.welderex.shop.pojo.ShopAddressInfo

/**
 * State of the shop's address screens: the saved addresses, the one being edited and the
 * province/city list the address form picks from.
 */
open class ScreenViewModel : BaseViewModel() {
    val addressList: MutableState<List<ShopAddressInfo>?> = mutableStateOf(null)

    val addressInfo: MutableState<ShopAddressInfo?> = mutableStateOf(null)

    val chinaCities: MutableState<List<LocationAreaInfo>> = mutableStateOf(emptyList())
}
