package welderex.hub

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import cn.telleto.android.digitize.module.reader.vm.ReadBookshelfViewModel
import cn.telleto.android.digitize.module.reader.vm.loadReadPlanList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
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

    /** Loads the plans of the book [bookId] and the reading stats on IO; the plans arrive in [readPlans]. */
    fun loadReadPlanList(bookId: String) {
        viewModelScope.launch(Dispatchers.IO) {
            ReadBookshelfViewModel.loadReadPlanList(bookId, this@ReadPlanViewModel)
        }
    }

    /** The app's shared Gson, which reads a book's cached plan list. */
    fun getGson(): com.google.gson.Gson = GsonProvider.getGson()
}
