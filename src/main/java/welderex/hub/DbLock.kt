package welderex.hub

/** The write lock of the download-package tables (package, slice and server rows) and their log tag. */
object DbLock {
    @JvmField
    val lock = Any()

    fun logTag(): String = Tag.name()

    object Tag {
        fun name(): String = "PackageDb"
    }
}
