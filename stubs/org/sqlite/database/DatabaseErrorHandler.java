// Stand-in for org.sqlite.database.DatabaseErrorHandler of the SQLite.org Android bindings (not
// served by any registry): told when a database file is found corrupt.
package org.sqlite.database;

import org.sqlite.database.sqlite.SQLiteDatabase;

public interface DatabaseErrorHandler {
    void onCorruption(SQLiteDatabase dbObj);
}
