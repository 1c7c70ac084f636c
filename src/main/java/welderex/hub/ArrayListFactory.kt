/*
 * Singleton function object that returns a new, empty ArrayList each call.
 */
package welderex.hub

object ArrayListFactory : () -> ArrayList<*>
{
    override fun invoke(): ArrayList<*> = ArrayList<Any?>()
}
