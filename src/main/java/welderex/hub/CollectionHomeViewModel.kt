package welderex.hub

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * Shared (activity scope) by the word-book screens and their folder lists: each field is a
 * channel one side posts on and the folder lists observe.
 */
class CollectionHomeViewModel : ViewModel() {
    /** A folder or its entries changed; the folder lists load again. */
    val collectionChanged = MutableLiveData<LiveDataValue<Int>>()

    /** The home screen showed its word-book tab (2 = shown, the lists load again). */
    val homeCollectShow = MutableLiveData<LiveDataValue<Int>>()

    /** The folder picked, as (type, fid): the lists highlight that fid. */
    val selectedCategory = MutableLiveData<LiveDataValue<Pair<Int, Int>>>()
}
