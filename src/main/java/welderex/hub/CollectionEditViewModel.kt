package welderex.hub

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/** Edit state of the word book list: true while the folders are being edited. */
class CollectionEditViewModel : ViewModel() {
    val editMode = MutableLiveData<Boolean>()
}
