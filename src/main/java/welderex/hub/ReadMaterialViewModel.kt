package welderex.hub

import androidx.lifecycle.MutableLiveData
import cn.telleto.android.digitize.pojo.ReadMaterialInfo
import cn.telleto.android.digitize.pojo.ReadStatusEvent
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.log.api.WelderexLogApi
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow

class ReadMaterialViewModel : BaseViewModel() {
    var materialId:String?=null

    val readMaterialInfo = MutableLiveData<ReadMaterialInfo>()
    val textContent = MutableLiveData<String>()
    /**
     * The index is held as a string, starting at "0".
     */
    val currentIndex = MutableLiveData<String>("0")
    val isLoading = MutableLiveData<Boolean>(false)
    val answers = ArrayList<Any>()
    val readQuestions = MutableLiveData<List<ReadMaterialInfo.ReadQuestion>>()
    val score = MutableLiveData<Int>()
    val isCompleted = MutableLiveData<Boolean>(false)

    /**
     * With DROP_OLDEST, tryEmit never fails; a fourth pending event drops the oldest. With no
     * subscribers, events are discarded.
     */
    val readStatusEvents = MutableSharedFlow<ReadStatusEvent>(
        extraBufferCapacity = 3,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    fun emitEvent(eventType: String) {
        val event = ReadStatusEvent(eventType)
        val success = readStatusEvents.tryEmit(event)
        WelderexLogApi.info(BaseViewModel.logTag(),"emitEvent:" + success)

    }
    /**
     * Read once when the view model is created, not on each access.
     */
    val severTime = WelderexAppEnvApi.servertime


}
