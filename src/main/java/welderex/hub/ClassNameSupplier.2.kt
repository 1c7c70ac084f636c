package welderex.hub

internal object ClassNameSupplier : ResultSupplier<String> {
    override fun invoke(): String {
        // Supplies TagOwner's simple class name, without its package prefix.
        return TagOwner::class.java.simpleName
    }
}
