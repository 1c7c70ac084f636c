package welderex.hub

import android.database.Cursor

/** The text of the named [column] in the cursor's current row. */
internal fun getString(cursor: Cursor, column: String): String? = cursor.getString(cursor.getColumnIndexOrThrow(column))

/** The number in the named [column] of the cursor's current row. */
internal fun getLong(cursor: Cursor, column: String): Long = cursor.getLong(cursor.getColumnIndexOrThrow(column))
