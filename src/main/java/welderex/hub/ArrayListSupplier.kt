/*
 * Each invocation returns a List view backed by the stored array.
 */
package welderex.hub

class ArrayListSupplier(elements: Array<Any>) : () -> Any? {
    private val values: Array<Any> = elements

    override fun invoke(): Any? {
        return values.asList()
    }
}
