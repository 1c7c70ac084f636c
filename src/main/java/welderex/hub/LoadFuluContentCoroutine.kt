/*
 * Fetches content for the word and posts it to the live data unless it is null.
 */
package welderex.hub

class LoadFuluContentCoroutine(private val viewModel: FuluContentViewModel, private val word: String) {
    fun invoke() {
        viewModel.getContent(word)?.also {
            viewModel.fuluLiveData.postValue(it)
        }
    }
}
