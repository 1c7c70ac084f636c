package welderex.hub

/** The lock the package table's writers share. */
object DbAccessLock {
    val tag: String by lazy { DbAccessLock::class.java.simpleName }
}
