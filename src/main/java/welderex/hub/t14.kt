package welderex.hub

/** Text comparison helper. */
@Suppress("ClassName")
object t14 {
    /** Whether [a] equals [b] ([ignoreCase]: letters compared without case). */
    fun z(a: String?, b: String?, ignoreCase: Boolean): Boolean = a.equals(b, ignoreCase)
}
