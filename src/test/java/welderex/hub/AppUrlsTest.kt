package welderex.hub

import com.welderex.apiserver.LocalApiServer
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.api.WelderexAppRequestApi
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AppUrlsTest {

    @After
    fun clearSetting() {
        System.clearProperty(AppUrls.SERVER_PROPERTY)
    }

    @Test
    fun withoutTheSettingNoAddressIsBuilt() {
        System.clearProperty(AppUrls.SERVER_PROPERTY)
        assertEquals("", AppUrls.buildDatacenterUrl("centerdict.php?", "1"))
        assertEquals("", AppUrls.buildAudioUrl("ru", "a.mp3"))
    }

    @Test
    fun wordLookupReachesTheLocalServerAndServerDownGivesNoAnswer() {
        val server = LocalApiServer.startForApp()
        val cdata = JSONObject().put("q", "1003").put("cid", WelderexAppRequestApi.getCid())
        AppUrls.addCommonParams(cdata)
        val url = AppUrls.buildDatacenterUrl("centerdict.php?", WelderexAppEnvApi.getTs())
        try {
            assertTrue(url.startsWith("http://127.0.0.1:"))
            val answer = JSONObject(WelderexAppRequestApi.requestServerData<String>(url, cdata.toString())!!)
            assertEquals(1, answer.getInt("state"))
            assertEquals("книга", answer.getJSONObject("detail").getString("word"))
        } finally {
            server.stop()
        }
        assertNull(WelderexAppRequestApi.requestServerData<String>(url, cdata.toString()))
    }
}
