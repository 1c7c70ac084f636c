/*
 * Supplies the simple class names of MemorizeViewModel and TagOwner; the first one backs
 * MemorizeViewModel's lazily built TAG.
 */
package welderex.hub

internal object ClassNameSupplier : () -> String {
    override fun invoke(): String {
        return MemorizeViewModel::class.java.simpleName
    }
}

internal object TagOwnerTagSupplier : ResultSupplier<String> {
    override fun invoke(): String {
        return TagOwner::class.java.simpleName
    }
}
