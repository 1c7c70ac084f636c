/*
 * Loads the package list over the network on the calling thread and posts it to the view model, or
 * posts an empty list when state is not 1.
 */
package welderex.hub

import cn.telleto.android.digitize.pojo.CikuBaoBean
import cn.telleto.android.digitize.repo.network.NetworkApi

object CikuBaoLoader {

    fun load(viewModel: CikuBaoViewModel) {
        val bean: CikuBaoBean = NetworkApi.loadCikuBao()
        if (bean.state == 1) {
            viewModel.packagesLiveData.postValue(bean.packages)
        } else {
            viewModel.packagesLiveData.postValue(listOf())
        }
    }
}
