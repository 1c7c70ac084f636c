package welderex.hub

/** Hands out an instance ([ConstantProvider] gives the same one each time). */
fun interface InstanceProvider<T> {
    fun get(): T
}
