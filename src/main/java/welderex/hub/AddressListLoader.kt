/*
 * Fills the view model's address list right away, either from the local DAO or from the holder's
 * list. It then starts a refresh task on the IO dispatcher and returns its Job, so callers can
 * cancel or join the refresh.
 */
package welderex.hub

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class AddressListLoader(private val viewModel: ScreenViewModel, private val fromLocalDatabase: Boolean) {
    fun load(): Job {
        viewModel.addressList.value =
            if (fromLocalDatabase) AppDatabaseHolder.Companion.addressDao().getDataList() else AppDatabaseHolder.Companion.addressList()
        return viewModel.viewModelScope.launch(Dispatchers.IO, block = AddressListRefreshTask(viewModel, null))
    }
}
