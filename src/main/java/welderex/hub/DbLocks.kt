package welderex.hub

/** The lock the page-time store's writers take, and the log tag its errors go under. */
object DbLocks {

    class DbLock(val lockName: String)

    @JvmField
    val dbLock = DbLock("PageDurationDb")
}
