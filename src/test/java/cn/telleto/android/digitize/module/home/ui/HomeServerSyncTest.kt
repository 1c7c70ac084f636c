/*
 * Checks that the home's sync with the local server stores what the server sends. The first test
 * serves a minimal modules.json, polls the stored home structure through EventTracker, and then
 * counts requests to cms/combine_update.php. The second test serves the shipped modules and
 * follows module 5001 from its home column into FuluStudyActivity. There, the appendix word list
 * must come from the dictionary keys the test installed.
 */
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

    /**
     * Reads a stored value by key under the fixed ids "0" and "wys_ehhe_8012"; the first test uses
     * it for data_home_struct_id.
     */
    private fun stored(key: String) = EventTracker.readValue("0", "wys_ehhe_8012", key)

    @Test
    fun theHomeScreenTakesTheModuleStructureFromTheServer() {
        // The only order entry is k1, so finding k1 in the stored structure shows the value came
        // from this response.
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
    @Test
    fun theServersModuleFieldsReachTheAppendix() {
        File(com.welderex.apiserver.LocalApiServer.SHIPPED_DATA, "modules.json").copyTo(File(server.root, "modules.json"))
        server.start()
        WelderexAppEnvApi.isAgreeWelderexProtocol = true
        // Seeds the appendix entry dcbw01 and its suggestion list r_dcbw01.sugg; the list's two
        // ids are the words the study screen must show.
        welderex.hub.installDictionary(
            org.json.JSONObject()
                .put("dcbw01.fulu", org.json.JSONObject().put("id", "dcbw01").put("title", "Pairs"))
                .put("r_dcbw01.sugg", org.json.JSONArray(listOf("20000001", "20000002")))
        )
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        waitFor("the server's modules") { welderex.hub.ModuleConfigStore.getIntroInfo("5001", com.google.gson.Gson()) != null }
        val list = main.findViewById<androidx.recyclerview.widget.RecyclerView>(cn.telleto.android.digitize.wys_modern_russian.R.id.rv_home_column)
        var item: android.view.View? = null
        waitFor("the discrimination column") {
            // measure(0, 0) passes UNSPECIFIED specs, and the 1000x8000 layout gives the list room
            // to bind many rows, so the column item can be found.
            list.measure(0, 0); list.layout(0, 0, 1000, 8000)
            // findViewById on the list returns the first view with this id among its bound rows.
            item = list.findViewById(cn.telleto.android.digitize.wys_modern_russian.R.id.fl_column_item)
            item != null
        }
        item!!.performClick()
        val open = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).nextStartedActivity
        val study = Robolectric.buildActivity(cn.telleto.android.digitize.module.fulu.ui.FuluStudyActivity::class.java, open).setup().get()
        // the module's key (kept from the server's item) names the appendix whose words it lists
        var words: List<String?>? = null
        waitFor("the appendix words") {
            // Several FuluWordsListFragment instances may exist; the first whose index adapter has
            // items is used, and its data rows are mapped to their uwid values.
            words = study.supportFragmentManager.fragments.filterIsInstance<cn.telleto.android.digitize.module.dict.ui.FuluWordsListFragment>()
                .firstOrNull { (it.indexAdapter?.itemCount ?: 0) > 0 }?.adapter?.data?.map { (it as cn.telleto.android.digitize.pojo.FuluIndexInfo).uwid }
            words != null
        }
        // Order matters: the ids must appear as they were given in the suggestion array.
        org.junit.Assert.assertEquals(listOf("20000001", "20000002"), words)
    }
}
