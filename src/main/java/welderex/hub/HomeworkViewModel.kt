/*
 * Exposes toolbar configuration and string message events as observable LiveData for a homework
 * screen.
 */
package welderex.hub

import androidx.lifecycle.MutableLiveData

import cn.telleto.android.digitize.pojo.BaseToolbarConfig

class HomeworkViewModel: BaseViewModel() {
    val toolbarConfig =
        MutableLiveData<BaseToolbarConfig>()
    val messageEvent =
        MutableLiveData<LiveDataValue<String>>()
}
