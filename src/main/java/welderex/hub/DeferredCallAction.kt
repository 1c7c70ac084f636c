/*
 * Wraps a later call to SearchHelper.search with fixed arguments as a no-argument function, always
 * passing true as its second argument.
 */
package welderex.hub

internal class DeferredCallAction(
    private val searchHelper: SearchHelper,
    private val keyword: String,
    private val searchMode: Int?,
    private val translateMode: Boolean,
    private val effectiveKeyword: List<String>
) : Function0<Unit> {
    override fun invoke() {
        searchHelper.search(keyword, true, searchMode, translateMode, effectiveKeyword)
    }
}
