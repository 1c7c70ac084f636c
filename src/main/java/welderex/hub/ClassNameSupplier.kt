package welderex.hub

internal object ClassNameSupplier : () -> String {
    override fun invoke(): String {
        // Computed once on first read of TAG.
        return MemorizeViewModel::class.java.simpleName
    }
}
