/*
 * A shared function object that returns its String argument unchanged.
 */
package welderex.hub

object IdentityStringFunction : Function1<String, String> {
    override fun invoke(it: String): String = it
}
