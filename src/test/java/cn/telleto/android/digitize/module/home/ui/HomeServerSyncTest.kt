package cn.telleto.android.digitize.module.home.ui

import android.os.Looper
import cn.telleto.android.digitize.FreshApplication
import com.welderex.framework.api.WelderexAppEnvApi
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import welderex.hub.EventTracker
import java.io.File
import welderex.hub.LocalServerRule
import welderex.hub.waitFor

@RunWith(RobolectricTestRunner::class)
class HomeServerSyncTest {
    @get:Rule val fresh = FreshApplication()
    @get:Rule val server = LocalServerRule()

    private fun stored(key: String) = EventTracker.readValue("0", "wys_ehhe_8012", key)

    @Test
    fun theHomeScreenTakesTheModuleStructureFromTheServer() {
        File(server.root, "modules.json").writeText("""{"lesson":{"order":["k1"]}}""")
        server.start()
        WelderexAppEnvApi.isAgreeWelderexProtocol = true

        Robolectric.buildActivity(MainActivity::class.java).setup()
        // the sync runs on a worker thread
        val deadline = System.currentTimeMillis() + 10_000
        // the bundled structure may be stored first
        while (stored("data_home_struct_id")?.contains("k1") != true && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
        assertTrue(stored("data_home_struct_id")!!.contains("k1"))
        // the module structure, then the lesson list asked for from the bundled course structure
        waitFor("two structure requests") { server.api.requestCounts["cms/combine_update.php"] == 2 }
    }
}
