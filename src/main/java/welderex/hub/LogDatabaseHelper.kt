/*
 * Opens the local SQLite log database at version 2 and creates its two tables. onCreate makes the
 * log table, with an index on ts, and the address table. onUpgrade from 1 to 2 adds only the
 * address table, and IF NOT EXISTS makes a repeat run harmless. The other lifecycle callbacks only
 * log. Corruption is handled by LogDatabaseErrorHandler.
 */
package welderex.hub

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import com.welderex.log.api.WelderexLogApi

class LogDatabaseHelper(context: Context)
    : SQLiteOpenHelper(context, "welderex_hub_log.db", null, 2, LogDatabaseErrorHandler()) {

    /**
     * Computed on first use and holds "LogDatabaseHelper".
     */
    val logTag: String by lazy { LogDatabaseHelper::class.java.simpleName }

    // Only logs; the underlying database is not closed here.
    override fun close() {
        WelderexLogApi.nLog("[log database][close]")
    }

    override fun onConfigure(db: SQLiteDatabase?) {
        WelderexLogApi.nLog("[log database][onConfigure][path=${db?.path}]")
    }

    override fun onCreate(db: SQLiteDatabase?) {
        // A failing statement stops the remaining ones and is logged rather than thrown, so the
        // database still opens with whatever tables were made.
        kotlin.runCatching {
            WelderexLogApi.nLog("[log database][onCreate][path=${db?.path}]")
            // A column declared LONG gets numeric affinity in SQLite.
            db?.execSQL("CREATE TABLE IF NOT EXISTS table_framework_aus_0002(lid INTEGER PRIMARY KEY AUTOINCREMENT,logData TEXT NOT NULL,level TEXT NOT NULL,ts LONG NOT NULL);")
            db?.execSQL("CREATE INDEX IF NOT EXISTS table_framework_aus_0002_index on table_framework_aus_0002(ts);")
            // Rows conflict when api, domain, ip and public_ip all match an existing row.
            db?.execSQL("CREATE TABLE IF NOT EXISTS table_framework_aus_0004(api TEXT,domain TEXT,host TEXT,ip TEXT,is_ipv6 INTEGER DEFAULT 0,public_ip TEXT,is_local INTEGER DEFAULT 0,priority INTEGER,lat LONG DEFAULT 0,PRIMARY KEY (api,domain,ip,public_ip));")

        }.onFailure { WelderexLogApi.exception(logTag, it) }

    }

    // Only logs, so a downgrade does not throw.
    override fun onDowngrade(db: SQLiteDatabase?, oldVersion: Int, newVersion: Int) {
        WelderexLogApi.nLog("[log database][onDowngrade][path=${db?.path}][oldVersion=$oldVersion newVersion=$newVersion]")
    }

    override fun onOpen(db: SQLiteDatabase?) {
        WelderexLogApi.nLog("[log database][onOpen][path=${db?.path}]")
    }

    override fun onUpgrade(db: SQLiteDatabase?, oldVersion: Int, newVersion: Int) {
        WelderexLogApi.nLog("[log database][onUpgrade][path=${db?.path}][oldVersion=$oldVersion newVersion=$newVersion]")
        // Only the 1 to 2 step changes the schema; any other version pair is just logged.
        if (oldVersion == 1 && newVersion == 2) {
            kotlin.runCatching {
            WelderexLogApi.nLog("[log database][onCreate][path=${db?.path}]")
            db?.execSQL("CREATE TABLE IF NOT EXISTS table_framework_aus_0004(api TEXT,domain TEXT,host TEXT,ip TEXT,is_ipv6 INTEGER DEFAULT 0,public_ip TEXT,is_local INTEGER DEFAULT 0,priority INTEGER,lat LONG DEFAULT 0,PRIMARY KEY (api,domain,ip,public_ip));")
            }.onFailure { WelderexLogApi.exception(logTag, it) }

        }
    }

}
