package welderex.hub

import androidx.lifecycle.MutableLiveData

/**
 * A BaseViewModel holding observable counters that start at zero, input text that starts empty, a
 * word list with no initial value and a plain timestamp starting at 0.
 */
class StateViewModel: BaseViewModel() {
    val selectedCount = MutableLiveData(0)
    val totalCount = MutableLiveData(0)
    val correctCount = MutableLiveData(0)
    val wrongCount = MutableLiveData(0)
    val inputText = MutableLiveData("")
    val wordList = MutableLiveData<List<String>>()

    var lastUpdateTime = 0L
}
