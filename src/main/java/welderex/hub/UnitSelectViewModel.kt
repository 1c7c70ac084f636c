package welderex.hub

import androidx.lifecycle.MutableLiveData

import com.chad.library.adapter.base.entity.MultiItemEntity

import java.util.LinkedHashMap

class UnitSelectViewModel : BaseViewModel() {
    var selectedId: String? = null
    /**
     * LinkedHashMap keeps insertion order, so both maps iterate in the order entries were put in.
     */
    val unitMap = LinkedHashMap<String, Any>()
    val itemCache = LinkedHashMap<String, Any>()
    val itemsLiveData = MutableLiveData<List<MultiItemEntity>>()
    var selectUnitDtype: String by PropertyDelegate("131", "3242-kcb01-kcc01")

}
