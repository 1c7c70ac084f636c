package welderex.hub

/** Click and icon callbacks a view holder's state hands to its views. */
open class ViewHolderState {
    var onClick: (() -> Unit)? = null
    var iconResolver: ((Boolean) -> Int?)? = null
}
