/*
 * Shared singleton string callback that ignores its argument, used where a do-nothing handler is
 * required.
 */
package welderex.hub

object NoOpStringConsumer : (String) -> Unit {
    override fun invoke(text: String) {}
}
