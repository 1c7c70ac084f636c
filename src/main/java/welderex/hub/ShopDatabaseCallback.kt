package welderex.hub

import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.room.RoomDatabase
import com.welderex.log.api.WelderexLogApi

/** Logs when the shop's Room database is created and opened. */
class ShopDatabaseCallback : RoomDatabase.Callback() {
    override fun onCreate(db: SupportSQLiteDatabase) {
        WelderexLogApi.nLog("[shop database][onCreate][path=${db.path}]")
    }

    override fun onOpen(db: SupportSQLiteDatabase) {
        WelderexLogApi.nLog("[shop database][onOpen][path=${db.path}]")
    }
}
