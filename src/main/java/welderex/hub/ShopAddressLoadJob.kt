package welderex.hub

/**
 * Loads the shop address row for the supplied address id and posts it to
 * [ScreenViewModel.addressInfo]; posts `null` when the id is empty or no row exists.
 */
class ShopAddressLoadJob(
    private val viewModel: ScreenViewModel,
    private val addressId: String?
) {
    suspend fun run() {
        // Null and empty ids both clear the address without querying the database.
        if (addressId.isNullOrEmpty()) {
            viewModel.addressInfo.value = null
            return
        }
        val dao = AppDatabaseHolder.database.shopAddressInfoDao()
        // A missing row also clears any previously posted address.
        val dataAddress = dao.getData(addressId = addressId)
        if (dataAddress != null) {
            viewModel.addressInfo.value = dataAddress
        } else {
            viewModel.addressInfo.value = null
        }
    }
}
