/*
 * Loads memorize-unit summaries for a list of dtypes on the IO dispatcher and publishes them
 * through LiveData. For each dtype, a stored preference picks the plain or the detailed unit
 * query. Dtypes without book info or without review-plan categories are dropped. firstPendingIndex
 * is posted first, followed by unitInfoMap holding the kept units in input order.
 */
package welderex.hub

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import cn.telleto.android.digitize.pojo.MemorizeUnitInfo
import cn.telleto.android.digitize.repo.database.api.DBReviewApi
import cn.telleto.android.digitize.repo.database.api.DatabaseApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class MemorizeViewModel : BaseViewModel() {

    val unitInfoMap = MutableLiveData<HashMap<String, MemorizeUnitInfo>>()

    val firstPendingIndex = MutableLiveData<Int>()

    private val dtypeState: MutableStateFlow<String> = MutableStateFlow("")
    /**
     * dtypeFlow is the same MutableStateFlow object, not a read-only view, so callers can also
     * write to it.
     */
    val dtypeFlow = dtypeState


    fun loadUnitInfos(dtypes: List<String>) {
        viewModelScope.launch(Dispatchers.IO) {
            var flag = false
            // Insertion order follows dtypes, and iterating the posted map keeps that order
            // because the object stays a LinkedHashMap.
            val tempMap = LinkedHashMap<String, MemorizeUnitInfo>()
            for (dtype in dtypes) {
                val dtypeReviewMode by PreferenceSetting("140_$dtype", 0)
                val memorizeUnitInfo = when (dtypeReviewMode) {
                    0 -> DBReviewApi.loadMemorizeUnit(dtype)
                    1 -> DBReviewApi.loadMemorizeUnitDetail(dtype)
                    else -> DBReviewApi.loadMemorizeUnit(dtype)
                }
                val studyBook = DatabaseApi.loadBookInfo(dtype)
                if (studyBook == null || (memorizeUnitInfo?.reviewPlanCategory?.count ?: 0) <= 0) {
                    continue
                }
                tempMap[dtype] = memorizeUnitInfo
                // 待背词不为空,且是第一次
                if (memorizeUnitInfo.todayRemainCount > 0 && !flag) {
                    // indexOf counts dropped dtypes too, so the index refers to the dtypes
                    // argument, not the map; with dtypes [a, b, c], a dropped and b pending, it
                    // posts 1.
                    val index = dtypes.indexOf(dtype)
                    firstPendingIndex.postValue(index)
                    flag = true
                }
            }
            if (!flag) {
                // When no kept dtype has words left today, the first position is posted instead.
                firstPendingIndex.postValue(0)
            }
            unitInfoMap.postValue(tempMap)
        }
    }

    companion object {
        /**
         * Resolved lazily from ClassNameSupplier, giving MemorizeViewModel's simple name.
         */
        private val TAG by lazy(ClassNameSupplier)
    }
}
