package welderex.hub

/**
 * Gives this object's own class simple name, computed once on first access.
 */
object TagNameHolder {
    val simpleName by lazy { TagNameHolder::class.java.simpleName }
}
