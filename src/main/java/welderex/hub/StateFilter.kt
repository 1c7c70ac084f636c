package welderex.hub

/** Tells which int states pass ([BinaryStateFilter], [TernaryStateFilter], [SparseStateFilter]). */
fun interface StateFilter {
    fun accepts(state: Int): Boolean
}
