/*
 * Zero-argument function that returns whatever AppContainer.container.get() yields on each call.
 */
package welderex.hub

object InitialValueProvider : Function0<Any> {
    override fun invoke(): Any {
        return AppContainer.container.get()
    }
}
