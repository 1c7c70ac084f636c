package welderex.hub

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/** Shared by the screens of one sentence book: whether the open book has no entries. */
class CollectionStateViewModel : ViewModel() {
    val emptyState = MutableLiveData<Boolean>()
}
