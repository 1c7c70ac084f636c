package welderex.hub

/**
 * Receives the end of the dictation audio download and posts it as the loading state the loading
 * page observes: true moves on, false offers a retry.
 */
class DictationLoadCallback(private val viewModel: DictationPracticeViewModel) : (Boolean) -> Unit {
    override fun invoke(success: Boolean) {
        viewModel.loadingState.postValue(Event(success))
    }
}
