/*
 * Declares an internal published-API runtime exception with no message.
 */
package welderex.hub

@PublishedApi
@SinceKotlin("1.4")
internal class PublishedException : RuntimeException()
