package welderex.hub

import androidx.lifecycle.MutableLiveData

/**
 * What the pad's collection pages share (activity scope): the collection the home shows, as
 * (name, group id, content type), and changes of the followed collections (2 = rebuild).
 */
class CollectionParentViewModel : BaseViewModel() {
    val homeCollectObs = MutableLiveData<LiveDataValue<Any?>>()
    val attentChangeObs = MutableLiveData<LiveDataValue<Any?>>()

    /**
     * Posts the collection the home shows for the content [type]: the whole collection (no group)
     * of that type, on [target]'s homeCollectObs.
     */
    fun fetchHomeCollect(type: Int, target: CollectionParentViewModel) {
        target.homeCollectObs.postValue(LiveDataValue(Triple<String?, Int?, Int>(null, null, type)))
    }
}
