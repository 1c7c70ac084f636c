/*
 * Adapts a two-argument callback into a string function, always passing 2 as its first argument.
 */
package welderex.hub

internal class IndexedStringLambda constructor(private val callback: BinaryFunction<Int, String, Unit>) :
    Function1<String, Unit> {

    override fun invoke(value: String) {
        callback.invoke(2, value)
    }

}
