package welderex.hub

/**
 * A BaseViewModel subclass with no state or behavior of its own.
 */
class PlaceholderState: BaseViewModel()
