package cn.telleto.android.digitize.module.init.ui

import android.content.Intent
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import cn.telleto.android.digitize.FreshApplication
import cn.telleto.android.digitize.module.dict.ui.WordSearchActivity
import cn.telleto.android.digitize.module.home.ui.MainActivity
import cn.telleto.android.digitize.wys_modern_russian.R
import com.welderex.apiserver.LocalApiServer
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.api.WelderexAppLexiconApi
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import welderex.hub.DatabaseProvider
import welderex.hub.agreeToPolicy
import welderex.hub.confirmDownloadPrompts
import welderex.hub.waitFor

/** A new user's first run on the server stand-in's shipped data. */
@RunWith(RobolectricTestRunner::class)
class FirstRunTest {
    @get:Rule val fresh = FreshApplication()

    private val app get() = RuntimeEnvironment.getApplication()
    private val server = LocalApiServer.startForApp()

    @After
    fun stop() {
        server.stop()
        System.clearProperty(LocalApiServer.SERVER_PROPERTY)
    }

    private fun next(): Intent {
        var next: Intent? = null
        waitFor("the next screen") { shadowOf(app).nextStartedActivity?.also { next = it } != null }
        return next!!
    }

    private fun <T : android.app.Activity> open(clazz: Class<T>, intent: Intent): T =
        Robolectric.buildActivity(clazz, intent).setup().get()

    @Test
    fun agreeRolesMainThenTheDictionaryPackageIsDownloadedAndTheSearchReadsIt() {
        agreeToPolicy(open(InitActivity::class.java, Intent(app, InitActivity::class.java)))
        val collect = open(UserInfoCollectActivity::class.java, next())
        val roles = collect.findViewById<RecyclerView>(R.id.rv_user_role)
        roles.measure(0, 0); roles.layout(0, 0, 1080, 1920)
        // the last role asks for no school stage or grade
        roles.getChildAt(4).performClick()
        collect.findViewById<View>(R.id.materialButton).performClick()
        val main = open(MainActivity::class.java, next().also { assertEquals(MainActivity::class.java.name, it.component!!.className) })
        // the package list names the dictionary, the reading pack and the oral practice pack; on mobile data the home asks before downloading each
        confirmDownloadPrompts(3)
        waitFor("the installed dictionary") { WelderexAppLexiconApi.isLexiconHasInstall("wys_ehhe_8215.dict") }
        assertEquals(1, server.requestCounts["dl/wys_ehhe_8215.dict.adgz"])
        // the list's app resource (OCR data) is kept where the camera page offers it from
        DatabaseProvider.getDatabase(false)!!.rawQuery("select id from table_app_res_info where dtype=? and packagename=?", arrayOf("8012", "fra.traineddata")).use {
            assertEquals(1, it.count)
        }
        // the search bar opens the search; an inflected form finds its word in the package
        main.findViewById<View>(R.id.tv_search_content).performClick()
        val search = open(WordSearchActivity::class.java, next())
        search.findViewById<EditText>(R.id.search_view).setText("книгу")
        waitFor("the suggestions") { search.suggestionFragment?.isAdded == true }
        // what the page's web view does: it loads, then asks for the suggestions of the text
        search.suggestionFragment!!.onPageFinished("https://localhost/index.html")
        val answer = JSONObject(search.suggestionFragment!!.onRequest("https://localhost/paywebsugg.php?q=книгу")!!.readBytes().toString(Charsets.UTF_8))
        assertEquals("1003", answer.getJSONObject("data").getJSONArray("sugg").getJSONObject(0).getJSONArray("content").getString(0))
    }

    @Test
    fun untilTheUserAgreesNothingGoesToTheServer() {
        val launcher = open(InitActivity::class.java, Intent(app, InitActivity::class.java))
        waitFor("the privacy policy") { launcher.supportFragmentManager.findFragmentByTag("UserPolicyAgreeDialog")?.view != null }
        assertNull(shadowOf(app).nextStartedActivity)
        assertFalse(WelderexAppEnvApi.isAgreeWelderexProtocol)
        // the home's sync does not ask for the package list, so nothing is downloaded
        open(MainActivity::class.java, Intent(app, MainActivity::class.java))
        repeat(50) { Thread.sleep(20); shadowOf(android.os.Looper.getMainLooper()).idle() }
        assertEquals(null, shadowOf(app).nextStartedActivity)
        assertNull(server.requestCounts["cms/cikubao.php"])
        assertFalse(WelderexAppLexiconApi.isLexiconHasInstall("wys_ehhe_8215.dict"))
    }
}
