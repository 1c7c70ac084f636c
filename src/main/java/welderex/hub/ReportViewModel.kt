/*
 * Holds report screen state for binding: the toolbar configs are LiveData and the rest are
 * observable fields. Score texts start as "-", the count starts as "0", and the selection starts
 * at index 0 until the screen fills them in.
 */
package welderex.hub

import androidx.databinding.ObservableBoolean
import androidx.lifecycle.MutableLiveData
import cn.telleto.android.digitize.pojo.BaseToolbarConfig

class ReportViewModel : BaseViewModel() {
    // 工具栏配置信息
    val toolbarConfig = MutableLiveData<BaseToolbarConfig?>()
    val secondaryToolbarConfig = MutableLiveData<BaseToolbarConfig?>()
    val visible: ObservableBoolean = ObservableBoolean(false)
    val scoreA: NonNullObservableString =
        NonNullObservableString("-")
    val scoreB: NonNullObservableString =
        NonNullObservableString("-")
    val scoreC: NonNullObservableString =
        NonNullObservableString("-")
    val totalCount: NonNullObservableString =
        NonNullObservableString("0")
    val selectedIndex: IntHolder = IntHolder(0)
}
