package welderex.hub

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import cn.telleto.android.digitize.pojo.OffLinePackageInfo
import cn.telleto.android.digitize.repo.network.NetworkApi

/**
 * The paper book screen's shared model (one per NativeBookActivity): the offline packages the
 * server lists, loaded by [loadBookData] (call it off the main thread).
 */
class NativeBookViewModel : ViewModel() {

    val packageList = MutableLiveData<List<OffLinePackageInfo>?>()

    fun loadBookData() {
        val bean = NetworkApi.loadCikuBao()
        packageList.postValue(if (bean.state == 1) bean.packages else null)
    }
}

/** Names the paper book's fragments give the screen's shared model. */
typealias OfflinePackageViewModel = NativeBookViewModel

typealias BookDataViewModel = NativeBookViewModel
