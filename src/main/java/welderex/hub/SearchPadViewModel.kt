package welderex.hub

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/** The search panel of the pad: the single word typed (empty for sentences or no input). */
class SearchPadViewModel : ViewModel() {
    @JvmField
    val searchingText = MutableLiveData<String>("")
    val inputWord: MutableLiveData<String> get() = searchingText
}
