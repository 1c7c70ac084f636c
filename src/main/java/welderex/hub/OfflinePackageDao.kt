package welderex.hub

/** Write lock and log tag of the offline packages list (table_offline_package_info). */
object OfflinePackageDao {
    val lock: Any get() = this

    val tag: String by lazy { OfflinePackageDao::class.java.simpleName }
}
