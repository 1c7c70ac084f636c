package welderex.hub

/**
 * A [BaseViewModel] with no additional members.
 */
class EmptyPronounceViewModel : BaseViewModel() {

}
