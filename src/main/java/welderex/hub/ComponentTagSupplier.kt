/*
 * Returns TaggedComponent's simple class name each time it is invoked.
 */
package welderex.hub

internal object ComponentTagSupplier : () -> String {
    override fun invoke(): String {
        return TaggedComponent::class.java.simpleName
    }
}
