package welderex.hub

import android.database.DatabaseErrorHandler
import android.database.DefaultDatabaseErrorHandler
import android.database.sqlite.SQLiteDatabase
import com.welderex.log.api.WelderexLogApi

/** Logs a corrupt log database, then lets the platform's default handler deal with the file. */
class LogDatabaseErrorHandler : DatabaseErrorHandler {
    private val defaultHandler = DefaultDatabaseErrorHandler()

    override fun onCorruption(dbObj: SQLiteDatabase) {
        WelderexLogApi.nLog("[log database][onCorruption][path=${dbObj.path}]")
        defaultHandler.onCorruption(dbObj)
    }
}
