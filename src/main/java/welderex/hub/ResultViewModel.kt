/*
 * Holds a single observable value that wraps a Boolean result.
 */
package welderex.hub

import androidx.lifecycle.MutableLiveData

class ResultViewModel : BaseViewModel() {
    val resultLiveData = MutableLiveData<LiveDataValue<Boolean>>()
}
