package welderex.hub

import androidx.lifecycle.MutableLiveData
import cn.telleto.android.digitize.pojo.ReadPlanInfo

class ReadPlanViewModel : BaseViewModel() {
    /**
     * These are plain fields, not LiveData; the UI sees changes only when it re-reads them.
     */
    var planDays = 0
    var hour = 0
    var minute = 0
    var second = 0
    var progress = 0
    val readPlans = MutableLiveData<List<ReadPlanInfo>>()

    var minuteLabel = "0分钟"

    var secondLabel = "秒"

}
