/*
 * Holds the toolbar title and subtitle as plain, unobserved fields, and the toolbar config and
 * loading flag as LiveData.
 */
package welderex.hub

import androidx.lifecycle.MutableLiveData
import cn.telleto.android.digitize.pojo.BaseToolbarConfig

class ToolbarViewModel : BaseViewModel() {
    var title: String? = null
    var subtitle: String? = null
    // 工具栏配置信息
    val toolbarConfig = MutableLiveData<BaseToolbarConfig?>()
    val isLoading = MutableLiveData<Boolean>()
}
