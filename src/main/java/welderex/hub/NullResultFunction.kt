/*
 * A shared function object that ignores its argument and always returns null.
 */
package welderex.hub

object NullResultFunction : Function1<Any?, Nothing?> {
    override fun invoke(it: Any?): Nothing? = null
}
