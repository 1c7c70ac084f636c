package welderex.hub

import kotlinx.coroutines.CoroutineScope

/** Hands the ready homework [dictationId] to the page, which opens it for playing. */
class PostResultCoroutine(
    private val viewModel: HomeworkViewModel,
    private val dictationId: String
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.messageEvent.postValue(LiveDataValue(dictationId))
    }
}
