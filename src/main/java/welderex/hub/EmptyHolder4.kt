/*
 * Declares an internal class with no body, members or constructor parameters.
 */
package welderex.hub

internal class EmptyHolder4
