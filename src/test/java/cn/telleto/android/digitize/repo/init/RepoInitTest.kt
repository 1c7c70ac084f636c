/*
 * Opens a database built by RepoInit.createTables and checks its table count, a review plan's add,
 * read and delete, and the default favorite folder. Before each test, the cached connection is
 * nulled by reflection and the schema is set to createTables, so getDatabase opens the database
 * with the app's full table set.
 */
package cn.telleto.android.digitize.repo.init

import org.junit.Rule
import cn.telleto.android.digitize.FreshApplication
import cn.telleto.android.digitize.pojo.ReviewCategoryChildBean
import cn.telleto.android.digitize.repo.database.api.DBReviewApi
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import welderex.hub.DatabaseProvider
import welderex.hub.FavoriteCollectionRepo

@RunWith(RobolectricTestRunner::class)
class RepoInitTest {
    @get:Rule val fresh = FreshApplication()

    @Before
    fun freshDatabase() {
        DatabaseProvider::class.java.getDeclaredField("database").apply { isAccessible = true }.set(DatabaseProvider, null)
        DatabaseProvider.schema = RepoInit::createTables
    }

    @Test
    fun createdTablesKeepAReviewPlanAndTheDefaultFolders() {
        val db = DatabaseProvider.getDatabase(false)!!
        // Counts the sqlite_master tables whose names start with "table"; createTables is expected
        // to make 64 of them.
        db.rawQuery("select count(*) from sqlite_master where type='table' and name like 'table%'", null).use {
            it.moveToFirst()
            assertEquals(64, it.getInt(0))
        }
        // The plan is keyed by indexkey 10004, and its two units come back in the order they were
        // stored.
        DBReviewApi.addReviewPlan2(ReviewCategoryChildBean().apply {
            indexkey = "10004"; limit = 20; order = 502; units = mutableListOf("10004-1", "10004-2")
        })
        val plans = DBReviewApi.getReviewSourceList()
        assertEquals(listOf("10004"), plans.map { it.indexkey })
        assertEquals(listOf("10004-1", "10004-2"), plans[0].units)
        // Deleting by the same key leaves no plans.
        DBReviewApi.deleteReviewPlan("10004")
        assertTrue(DBReviewApi.getReviewSourceList().isEmpty())

        // The default folder has fid 50001 and is both listed for (1, "8012") and returned as the
        // default fid for 1.
        RepoInit.initDefaultCollections()
        assertEquals(listOf(50001), FavoriteCollectionRepo.getCategoryList(1, "8012").map { it.fid })
        assertEquals(50001, FavoriteCollectionRepo.getDefaultFid(1))
    }
}
