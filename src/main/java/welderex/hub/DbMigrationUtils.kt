/*
 * Runs a caller-supplied SQL statement only when the named table exists and does not yet have the
 * named column, so repeating the call after the column exists does nothing; exceptions are logged
 * under logTag and swallowed.
 */
package welderex.hub

import androidx.compose.runtime.internal.StabilityInferred
import com.welderex.framework.api.WelderexAppDBApi
import com.welderex.log.api.WelderexLogApi
import org.sqlite.database.sqlite.SQLiteDatabase

@StabilityInferred(parameters = 0)
object DbMigrationUtils {
    val logTag: String by lazy { DbMigrationUtils::class.java.simpleName }

    object ColumnMigrator {
        fun execIfColumnMissing(
            db: SQLiteDatabase?,
            tableName: String?,
            fieldName: String?,
            statement: String?
        ) {
            try {
                // A null table name, field name or statement throws at its !! and lands in the
                // catch below, so nothing runs and the error is logged.
                if (db != null &&
                    tableName!!.isNotEmpty() &&
                    fieldName!!.isNotEmpty() &&
                    statement!!.isNotEmpty()
                ) {
                    if (WelderexAppDBApi.isTableExist(db, tableName) &&
                        !WelderexAppDBApi.isFieldExist(db, tableName, fieldName)
                    ) {
                        db.execSQL(statement)
                    }
                }
            } catch (e: Exception) {
                WelderexLogApi.exception(logTag, e)
            }
        }
    }

}
