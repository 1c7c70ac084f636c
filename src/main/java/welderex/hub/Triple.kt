package welderex.hub

/** The project's name for Kotlin's triple (width/height/dim and other three-value results). */
typealias Triple<A, B, C> = kotlin.Triple<A, B, C>
