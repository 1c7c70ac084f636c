package welderex.hub

/** The project's name for Kotlin's pair. */
typealias ValuePair<A, B> = kotlin.Pair<A, B>
