/*
 * Starts the local API server for each test, opens the offline packages page from settings, waits
 * for the three-row package list, and downloads the first row's dictionary through the mobile-data
 * prompt. It then checks the install toast, the installed lexicon and the row's new state. The
 * @After method stops the server and clears its system property.
 */
package cn.telleto.android.digitize.module.set.ui

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cn.telleto.android.digitize.FreshApplication
import cn.telleto.android.digitize.wys_modern_russian.R
import com.welderex.apiserver.LocalApiServer
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.api.WelderexAppLexiconApi
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import welderex.hub.waitFor

@RunWith(RobolectricTestRunner::class)
class OffLineCikuDownLoadActivityTest {
    @get:Rule val fresh = FreshApplication()
    /**
     * JUnit creates a new test instance for each test, so each test gets its own server.
     */
    private val server = LocalApiServer.startForApp()

    @After
    fun stop() {
        server.stop()
        // Clearing the property keeps this server's setting from carrying into later tests in the
        // same JVM.
        System.clearProperty(LocalApiServer.SERVER_PROPERTY)
    }

    /** Settings → offline packages lists the server's dictionary package; a tap downloads and installs it. */
    @Test
    fun theSettingsPackageRowDownloadsAndInstallsTheDictionary() {
        WelderexAppEnvApi.isAgreeWelderexProtocol = true
        val settings = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        settings.findViewById<View>(R.id.tv_offline_download).performClick()
        val page = Robolectric.buildActivity(OffLineCikuDownLoadActivity::class.java, shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity).setup().get()
        val list = page.findViewById<RecyclerView>(R.id.rv_offline_download)
        // Each call re-measures and lays out the list, so getChildAt(0) reflects the current
        // adapter state.
        val row = { list.measure(0, 0); list.layout(0, 0, 1080, 1920); list.getChildAt(0) }
        // The server lists three packages; the wait also needs the first row to be laid out.
        waitFor("the package list") { list.adapter!!.itemCount == 3 && row() != null }
        assertEquals("Russian-Chinese dictionary", row().findViewById<TextView>(R.id.tv_offline_name).text.toString())
        assertEquals(page.getString(R.string.download_now), row().findViewById<TextView>(R.id.tv_offline_state).text.toString())
        row().performClick()
        // on mobile data the page asks first
        waitFor("the download prompt") { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.dialog_confirm_btn) != null }
        // Confirming the prompt starts the download and install.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.dialog_confirm_btn).performClick()
        waitFor("the install") { ShadowToast.getTextOfLatestToast() == page.getString(R.string.ciku_install_success) }
        assertEquals(true, WelderexAppLexiconApi.isLexiconHasInstall("wys_ehhe_8215.dict"))
        // After the install, the same row switches from the download label to the installed label.
        assertEquals(page.getString(R.string.offline_package_installed), row().findViewById<TextView>(R.id.tv_offline_state).text.toString())
    }
}
