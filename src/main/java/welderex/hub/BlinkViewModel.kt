package welderex.hub

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/** A hint that blinks: shown for a while ([BlinkCoroutine]), [reset] cleared when it starts. */
class BlinkViewModel : ViewModel() {
    val reset = MutableLiveData<Boolean>()
    val visible = MutableLiveData<Boolean>()
}
