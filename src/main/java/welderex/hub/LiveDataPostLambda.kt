/*
 * Posts each loading flag, wrapped in an Event, to DetailViewModel's loadingState.
 */
package welderex.hub

/**
 * 将加载状态以 Event 形式投递到 loadingState
 */
class LiveDataPostLambda internal constructor(private val value: DetailViewModel) : ((Boolean) -> Unit) {
    override fun invoke(isLoading: Boolean) {
       value.loadingState.postValue(Event(isLoading))
    }
}
