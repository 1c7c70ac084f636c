package welderex.hub

import cn.telleto.android.digitize.repo.init.RepoInit
import com.welderex.framework.base.AppBaseApplication
import org.sqlite.database.sqlite.SQLiteDatabase

/**
 * Opens the app's SQLite database (one connection, shared by readers and writers). A new file gets
 * its tables from [schema], the project's table creation (RepoInit).
 */
object DatabaseProvider {

    const val DATABASE_NAME = "digitize.db"

    /** Creates the tables of a new database file. */
    var schema: ((SQLiteDatabase) -> Unit)? = { RepoInit.createTables(it) }

    private var database: SQLiteDatabase? = null

    /** Callers reach the provider as `DatabaseProvider.store` too. */
    val store: DatabaseProvider
        get() = this

    @Synchronized
    fun getDatabase(readonly: Boolean): SQLiteDatabase? {
        database?.takeIf { it.isOpen }?.let { return it }
        val file = AppBaseApplication.application.getDatabasePath(DATABASE_NAME)
        file.parentFile?.mkdirs()
        val db = SQLiteDatabase.openOrCreateDatabase(file, null)
        // the downloaded-resource store (ResourceStoreProvider), which AppResourceStore reads before anything is stored
        db.execSQL(
            "CREATE TABLE IF NOT EXISTS table_app_resource_info(res_group TEXT,res_key TEXT,res_key_md5 TEXT," +
                "res_value,res_value_md5 TEXT,PRIMARY KEY (res_group,res_key_md5));"
        )
        if (db.version == 0) {
            db.beginTransaction()
            try {
                schema?.invoke(db)
                db.version = 1
                db.setTransactionSuccessful()
            } finally {
                db.endTransaction()
            }
        }
        database = db
        return db
    }

    fun openDatabase(readonly: Boolean): SQLiteDatabase? = getDatabase(readonly)

    fun open(readonly: Boolean): SQLiteDatabase? = getDatabase(readonly)

    /** `(1,2,3)` for an SQL IN list of numbers. */
    fun buildInClause(vararg values: Int): String = values.joinToString(",", "(", ")")

    /** `('a','b')` for an SQL IN list of texts; null when there are none. */
    fun buildInClause(values: Collection<String>): String? =
        if (values.isEmpty()) null
        else values.joinToString(",", "(", ")") { "'" + it.replace("'", "''") + "'" }
}
