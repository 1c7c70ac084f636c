package welderex.hub

/**
 * A mutable list that is built once and then frozen: after [isReadOnly] is set, [checkIsMutable]
 * rejects changes. [backing] is set on lists that are views of another builder.
 */
abstract class ListBuilder<E> : AbstractMutableList<E>() {
    @JvmField
    var backing: Any? = null

    @JvmField
    var isReadOnly: Boolean = false

    fun checkIsMutable() {
        if (isReadOnly) throw UnsupportedOperationException()
    }
}
