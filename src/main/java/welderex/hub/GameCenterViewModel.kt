package welderex.hub

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import cn.telleto.android.digitize.pojo.HomeModuleInfo
import com.google.gson.Gson

/**
 * The game center's module: [loadModuleInfo] reads the stored module (intro, price) of a product
 * type and then marks [ready].
 */
class GameCenterViewModel : ViewModel() {

    var moduleInfo: HomeModuleInfo? = null

    /** True once the module info of the product has been read. */
    val ready = MutableLiveData<Boolean>()

    fun loadModuleInfo(dtype: String?) {
        moduleInfo = ModuleConfigStore.getModuleInfoByDtype(dtype, Gson())
        ready.postValue(true)
    }
}
