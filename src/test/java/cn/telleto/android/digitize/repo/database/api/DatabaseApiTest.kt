/*
 * Checks DatabaseApi's subscription and book-map calls against a database built fresh for each
 * test. The Robolectric config runs DbTestApp, whose three setup hooks are empty. Before each
 * test, tables() nulls DatabaseProvider's private database field by reflection and replaces its
 * schema lambda, and the tests then rely on the next opened database having exactly the three
 * tables created there.
 */
package cn.telleto.android.digitize.repo.database.api

import com.welderex.framework.api.WelderexAppAccountApi
import com.welderex.framework.base.AppBaseApplication
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import welderex.hub.DatabaseProvider

class DbTestApp : AppBaseApplication() {
    override fun initComponents() {}
    override fun addEnvParams(env: HashMap<String, String>) {}
    override fun initServices() {}
}

@RunWith(RobolectricTestRunner::class)
@Config(application = DbTestApp::class)
class DatabaseApiTest {

    @Before
    fun tables() {
        // Each test has its own app and files: drop a connection an earlier test left open.
        DatabaseProvider::class.java.getDeclaredField("database").apply { isAccessible = true }.set(DatabaseProvider, null)
        // The two tables as RepoInit.createTables makes them.
        DatabaseProvider.schema = { db ->
            db.execSQL("CREATE TABLE table_product_list_info(dtype integer,md5 TEXT,data BLOB,PRIMARY KEY (dtype) );")
            db.execSQL("CREATE TABLE table_user_product_info(uid integer,dtype integer,version TEXT,modify_time long,state integer,PRIMARY KEY (uid,dtype) );")
            db.execSQL("CREATE TABLE table_familiar(uid TEXT,uwid TEXT,level INT(2),modify_time long,state INTEGER,PRIMARY KEY (uid,uwid));")
        }
    }

    @Test
    fun subscribedBooksAreListedNewestFirstAndRemoved() {
        val uid = WelderexAppAccountApi.currentLoginUserUid
        // subscribeDict and addColumn both add a subscription, keyed by the second argument, with
        // the first value setting its order.
        DatabaseApi.databaseApi.subscribeDict(1000L, "10004")
        DatabaseApi.store.addColumn(2000L, "10007")
        // 10007 was added with 2000, later than 10004's 1000, so it lists first.
        assertEquals(listOf("10007", "10004"), DatabaseApi.instance.getDtypeList())
        assertTrue(DatabaseApi.bookStore.hasBook(uid, "10004"))
        // Removing 10004 reports true once; the repeat reports false because the key is already
        // gone, and the book then counts as neither downloaded nor among the study keys.
        assertTrue(DatabaseApi.store.removeColumn("10004"))
        assertFalse(DatabaseApi.store.removeColumn("10004"))
        assertFalse(DatabaseApi.databaseApi.isDictDownloaded(uid, "10004"))
        assertEquals(listOf("10007"), DatabaseApi.studyBookKeys())
    }

    @Test
    fun bookMapComesFromStoredStructuresAndCountsFamiliarWords() {
        val db = DatabaseProvider.getDatabase(false)!!
        val json = """{"10004":{"title":"Book","list":["10004-1"],"bookType":0},"10004-1":{"title":"Unit 1","wordCount":2}}"""
        // The book structure is stored as JSON bytes: book 10004 lists unit 10004-1, which has its
        // own entry with title and word count.
        db.execSQL("replace into table_product_list_info(dtype,data) values(?,?)", arrayOf<Any?>("10004", json.toByteArray()))
        // A single familiar row for the current user, word w1 at level 1.
        db.execSQL("replace into table_familiar(uid,uwid,level,modify_time,state) values(?,?,?,?,?)",
            arrayOf<Any?>(WelderexAppAccountApi.currentLoginUserUid, "w1", 1, 0, 0))
        // loadBookMap reads the stored structures, so it must run before getBook, findBook and
        // bookStructures can see 10004-1.
        DatabaseApi.loadBookMap()
        assertEquals("Unit 1", DatabaseApi.bookRepo.getBook("10004-1")?.title)
        assertEquals("10004-1", DatabaseApi.findBook("10004-1")?.bookId)
        assertEquals(listOf("10004"), DatabaseApi.database.bookStructures().map { it.bookId })
        // Of w1 and w2, only w1 has a familiar row, so the count is 1.
        assertEquals(1, DatabaseApi.bookRepo.countMastered(listOf("w1", "w2")))
    }
}
