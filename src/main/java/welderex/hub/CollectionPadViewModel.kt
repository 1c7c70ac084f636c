package welderex.hub

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/** State of the pad's word book tab: whether a user is signed in (re-read on every resume). */
class CollectionPadViewModel : ViewModel() {
    val loginState = MutableLiveData<Boolean>()
}
