/*
 * Provides one process-wide Room database for the shop. It is built on the first read of
 * database.value, and the synchronized lazy makes concurrent first readers wait for that single
 * build. Every later read returns the same instance.
 */
package welderex.hub

import androidx.room.Room

import com.welderex.framework.api.WelderexAppDBApi
import com.welderex.framework.api.WelderexAppFileApi
import com.welderex.framework.base.AppBaseApplication
import com.welderex.shop.database.AppRoomDatabase

import org.sqlite.database.bridge.HaidiiDBOpenHelperFactory

object DatabaseHolder {
    val database: Lazy<AppRoomDatabase> = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        val factory = HaidiiDBOpenHelperFactory()
            .
                setMasterKey(WelderexAppDBApi.generateRoomMasterKey(
                        AppBaseApplication.application))
        // The file lives under the storage path's "database/" folder and opens through the helper
        // factory that holds the generated master key. Main-thread queries are allowed, and
        // ShopDatabaseCallback is registered for create and open events.
        Room.databaseBuilder(
            AppBaseApplication.application,
                AppRoomDatabase::class.java,
                WelderexAppFileApi.getFileStoragePath("database/") +
                        "exampleco_lib_shop_room_frame.db")
            .allowMainThreadQueries()
            .openHelperFactory(factory)
            .addCallback(ShopDatabaseCallback())
            .build()
    }
}
