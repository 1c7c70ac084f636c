/*
 * Holds three LiveData values that observers and writers share: the toolbar config, the title and
 * a result event that wraps a Resource.
 */
package welderex.hub

import androidx.lifecycle.MutableLiveData
import cn.telleto.android.digitize.pojo.BaseToolbarConfig

class ToolbarViewModel2 : BaseViewModel() {
    val toolbarConfig = MutableLiveData<BaseToolbarConfig>()

    val title = MutableLiveData<String>()

    val resultEvent = MutableLiveData<LiveDataValue<Resource<Int, String>>>()
}
