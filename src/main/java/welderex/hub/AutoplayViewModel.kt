package welderex.hub

import androidx.databinding.ObservableBoolean
import androidx.lifecycle.MutableLiveData
import cn.telleto.android.digitize.pojo.BaseToolbarConfig

/**
 * State of the dictation word detail page: its toolbar, whether stroke orders play one character
 * after another (autoPlayState), and the index of the character whose strokes play (-1 none).
 */
class AutoplayViewModel : BaseViewModel() {
    val toolbarConfig = MutableLiveData<BaseToolbarConfig>()
    val autoPlayState = ObservableBoolean(false)
    var playIndex = -1
}
