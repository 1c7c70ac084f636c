package welderex.hub

import com.welderex.framework.base.AppBaseApplication
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** An application whose database holds the key/value table the preferences live in. */
class StoreTestApp : AppBaseApplication() {
    override fun initComponents() {}
    override fun addEnvParams(env: HashMap<String, String>) {}
    override fun initServices() {
        // The key/value table as the app's table creation makes it.
        DatabaseProvider.schema = {
            it.execSQL("CREATE TABLE table_key_value_info(uid TEXT,key TEXT,domain TEXT,value TEXT,PRIMARY KEY (uid,domain,key) );")
        }
    }
}

@RunWith(RobolectricTestRunner::class)
@Config(application = StoreTestApp::class)
class PreferenceStoreTest {

    @Test
    fun settingsPersistInTheKeyValueStoreUnderEveryName() {
        var mode by PreferenceDelegate2("140_test", 0)
        assertEquals(0, mode)
        mode = 2
        val modeAgain by EventTracker("140_test", 0)
        assertEquals(2, modeAgain)

        EventTracker.put("029", true)
        assertEquals("true", EventTracker.getValue("wys_ehhe_8012", "029"))

        var checked by PreferenceDelegate2<Set<Int>>("085_test", setOf(10018, 10019))
        assertEquals(setOf(10018, 10019), checked)
        checked = setOf(10020)
        assertEquals(setOf(10020), checked)
        checked = emptySet()
        assertEquals(emptySet<Int>(), checked)
    }
}
