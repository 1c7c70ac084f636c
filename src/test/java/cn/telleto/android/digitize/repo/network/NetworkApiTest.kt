/*
 * Runs NetworkApi against a LocalApiServer that serves a temporary folder, with the protocol
 * agreed and a login for uid 42 saved. setUp writes groups.json before starting the server, then
 * resets DatabaseProvider to a two-table schema. tearDown stops the server, clears
 * AppUrls.SERVER_PROPERTY, restores RepoInit's schema and drops the open connection, so later test
 * classes in the same JVM open the app's own tables. The tests cover a wrong-word push and pull,
 * reading group info, and the result when the server is down.
 */
package cn.telleto.android.digitize.repo.network

import cn.telleto.android.digitize.pojo.GroupInfo
import com.welderex.apiserver.LocalApiServer
import com.welderex.framework.api.WelderexAppAccountApi
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.base.AppBaseApplication
import com.welderex.framework.repo.db.pojo.AppAccountInfo
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import welderex.hub.DatabaseProvider
import java.io.File

class NetTestApp : AppBaseApplication() {
    override fun initComponents() {}
    override fun addEnvParams(env: HashMap<String, String>) {}
    override fun initServices() {}
}

@RunWith(RobolectricTestRunner::class)
@Config(application = NetTestApp::class)
class NetworkApiTest {
    @get:Rule
    val folder = TemporaryFolder()

    private lateinit var server: LocalApiServer

    @Before
    fun setUp() {
        // Group g1 as the server will return it; the test expects if_school_t as school, admin as
        // master_id and a member count of 1.
        File(folder.root, "groups.json").writeText("""{"g1":{"if_school_t":"No. 1 School","admin":"7","jj":1,"members":["7"]}}""")
        server = LocalApiServer.startForApp(folder.root)
        WelderexAppEnvApi.isAgreeWelderexProtocol = true
        // uid 42 matches the uid column of the wrong-word row inserted below.
        WelderexAppAccountApi.saveUserInfo(AppAccountInfo().apply { uid = "42"; auth = "token" })
        DatabaseProvider::class.java.getDeclaredField("database").apply { isAccessible = true }.set(DatabaseProvider, null)
        DatabaseProvider.schema = { db ->
            db.execSQL("CREATE TABLE table_wrong_set_info(uid integer,uwid integer,uwidIndex TEXT,word TEXT,lessonId TEXT ,dtype integer,state integer, modify_time long,PRIMARY KEY (uid, dtype, uwid) );")
            db.execSQL("CREATE TABLE table_data_center_version(serverTag TEXT,version TEXT,uid TEXT,modify_time TEXT,PRIMARY KEY (serverTag,uid));")
        }
    }

    @After
    fun tearDown() {
        server.stop()
        System.clearProperty(welderex.hub.AppUrls.SERVER_PROPERTY)
        // later test classes in this JVM get the app's own tables again
        DatabaseProvider.schema = { cn.telleto.android.digitize.repo.init.RepoInit.createTables(it) }
        // Drops the connection opened under this test's schema, so the restored schema applies
        // when the database is next opened.
        DatabaseProvider::class.java.getDeclaredField("database").apply { isAccessible = true }.set(DatabaseProvider, null)
    }

    @Test
    fun wrongWordsArePushedAndComeBackOnAFreshInstall() {
        val db = DatabaseProvider.getDatabase(false)!!
        // One wrong word for uid 42: uwid 1001, dtype 5011, state 1.
        db.execSQL("insert into table_wrong_set_info values(42,1001,'3','мир','L1',5011,1,1700000000)")
        // The first sync sends the local row to the server.
        NetworkApi.mixSync("5011", arrayOf(3))

        // A fresh install: no rows, no sync version.
        db.execSQL("delete from table_wrong_set_info")
        // With no rows and no stored version, the second sync has nothing local and must fetch the
        // row back from the server.
        db.execSQL("delete from table_data_center_version")
        NetworkApi.mixSync("5011", arrayOf(3))

        db.rawQuery("select word,state from table_wrong_set_info where uid=42 and uwid=1001", null).use {
            // Exactly one row returns, with the same word, but with state 0 rather than the 1 that
            // was inserted.
            assertEquals(1, it.count)
            it.moveToFirst()
            assertEquals("мир", it.getString(0))
            assertEquals(0, it.getInt(1))
        }
    }

    @Test
    fun groupInfoComesFromTheServer() {
        val bean = NetworkApi.requestGroupInfo("5011", "g1", false)
        // State 1 marks success, and sdata then holds a GroupInfo parsed from groups.json.
        assertEquals(1, bean.state)
        val group = bean.sdata as GroupInfo
        assertEquals("No. 1 School", group.school)
        assertEquals("7", group.master_id)
        assertEquals(1, group.member_count)
    }

    @Test
    fun serverDownGivesTheNoNetworkResult() {
        // Stopping the server before the request makes it fail; the test expects state -17 with a
        // message set.
        server.stop()
        val bean = NetworkApi.requestGroupInfo("5011", "g1", false)
        assertEquals(-17, bean.state)
        assertNotNull(bean.msg)
    }
}
