/*
 * Builds sequences from iterators, generator functions and varargs, wraps the iterator and
 * generator forms in ConstrainedSequence, and adapts any sequence to a PairIterable.
 */
package welderex.hub

fun <T> Iterator<T>.iteratorAsSequence() = Sequence { this }.constrainOnce()
fun <T> Sequence<T>.constrainOnce(): Sequence<T> {
    // An already constrained sequence is returned as is, so wrappers never nest.
    return if (this is ConstrainedSequence) this else ConstrainedSequence(this)
}

fun Sequence<*>.asPairIterable() = when (this) {
    is PairSequence -> {
        PairIterable(elementSequence = this.firstIterable, offset = this.secondIterable, iterator = IdentityIterator)
    }
    else -> PairIterable(elementSequence = this, offset = ZeroOffset, iterator = IdentityIterator)
}


fun <T : Any> (() -> T?).toSequence(): Sequence<T> = GeneratorSequence(this, { this() }).constrainOnce()

/**
 * A null seed yields EmptyItemCollection, and nextFunction is never used.
 */
fun <T : Any> generateSequence(seed: T?, nextFunction: (T) -> T?): Sequence<T> =
    if (seed == null) EmptyItemCollection else GeneratorSequence({ seed }, nextFunction)

fun <T> sequenceOfNonNull(vararg items: T): Sequence<T> {
    return if (items.isEmpty()) EmptyItemCollection else items.asSequence()
}
