/*
 * Declares a two-argument function type whose invoke can be called with plain call syntax.
 */
package welderex.hub

import kotlin.Function

interface BinaryFunction<P1, P2, out R> : Function<R> {
    operator fun invoke(p1: P1, p2: P2): R
}
