package welderex.hub

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import cn.telleto.android.digitize.pojo.OffLinePackageInfo

/**
 * The paper book screen's shared model (one per NativeBookActivity): the offline packages the
 * server lists, loaded by [loadBookData] (call it off the main thread).
 */
class NativeBookViewModel : ViewModel() {

    val packageList = MutableLiveData<List<OffLinePackageInfo>?>()

    fun loadBookData() = CikuBaoLoader.load(this)

    /** The package list under the name the loader posts to. */
    val packagesLiveData: MutableLiveData<List<OffLinePackageInfo>?> get() = packageList
}

/** The name the offline package loader (CikuBaoLoader) gives this model. */
typealias CikuBaoViewModel = NativeBookViewModel

/** Names the paper book's fragments give the screen's shared model. */
typealias OfflinePackageViewModel = NativeBookViewModel

typealias BookDataViewModel = NativeBookViewModel
