package welderex.hub

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/** Shared by the screens of one word book: whether the open book has no entries. */
class CollectionShareViewModel : ViewModel() {
    val emptyState = MutableLiveData<Boolean>()
}
