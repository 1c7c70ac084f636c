package welderex.hub

import net.sqlcipher.database.SQLiteDatabase
import net.sqlcipher.database.SQLiteDatabaseHook

class CipherHook : SQLiteDatabaseHook {
    override fun preKey(database: SQLiteDatabase) {
        // This is set before keying, so the key derivation for this database uses 4000 iterations.
        database.execSQL("PRAGMA cipher_default_kdf_iter=4000;")
    }

    override fun postKey(database: SQLiteDatabase) {}
}
