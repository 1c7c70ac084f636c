package welderex.hub

/**
 * A [BaseViewModel] with no additional members.
 */
internal class EmptyPronounceViewModel : BaseViewModel() {

}
