package welderex.hub

import androidx.lifecycle.MutableLiveData
import cn.telleto.android.digitize.pojo.BaseToolbarConfig

/** The dictation-model choice screen: only its toolbar. */
class DictationSelectModelViewModel : BaseViewModel() {
    val toolbarConfig = MutableLiveData<BaseToolbarConfig>()
}
