package cn.telleto.android.digitize.module.camera.ui

import android.Manifest
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import cn.telleto.android.digitize.FreshApplication
import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.module.home.ui.MainActivity
import cn.telleto.android.digitize.widgets.dialog.DialogResourceDownload
import cn.telleto.android.digitize.wys_modern_russian.R
import com.welderex.apiserver.LocalApiServer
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
import welderex.hub.LocalServerRule
import welderex.hub.TrainedDataPathProvider
import welderex.hub.newUserHome
import welderex.hub.nextStarted
import welderex.hub.waitFor
import java.io.File

/** Looking words up with the camera: without the offline OCR package the screen offers to download it first. */
@RunWith(RobolectricTestRunner::class)
class TextRecognitionActivityTest {
    @get:Rule val fresh = FreshApplication()
    @get:Rule val server = LocalServerRule()

    @Test
    fun withoutTheOcrPackageItsDownloadIsOffered() {
        // the package list the app keeps from the server
        BaseApplication.getInstance().getDatabase(false)!!.execSQL(
            "insert into table_app_res_info(dtype,packagename,id,v,client_ver,size) values('8012','fra.traineddata','77','3','1','2048')"
        )
        val activity = Robolectric.buildActivity(TextRecognitionActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val download = activity.supportFragmentManager.findFragmentByTag("DialogResourceDownload") as DialogResourceDownload
        assertEquals("fra.traineddata", download.requireArguments().getString("extra_package_name"))
        assertEquals("3", download.requireArguments().getString("extra_package_ver"))
        assertFalse(download.isCancelable)
    }

    @Test
    fun aNewUsersOfferedOcrDataDownloadsAndThePageThenOffersNothing() {
        server.api = LocalApiServer.startForApp()
        newUserHome()
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        // the home's camera lookup (the camera shortcut's page)
        fun lookup(): TextRecognitionActivity {
            while (shadowOf(app).nextStartedActivity != null) { }
            Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java).putExtra("extra_auto_page", "camera")).setup()
            return Robolectric.buildActivity(TextRecognitionActivity::class.java, nextStarted()).setup().get().also { shadowOf(Looper.getMainLooper()).idle() }
        }
        val page = lookup()
        val offer = page.supportFragmentManager.findFragmentByTag("DialogResourceDownload") as DialogResourceDownload
        // tess-two's native library is not on this machine: its first load throws UnsatisfiedLinkError, later
        // ones the NoClassDefFoundError the page catches
        runCatching { Class.forName("com.googlecode.tesseract.android.TessBaseAPI") }
        offer.requireView().findViewById<TextView>(R.id.tv_start).performClick()
        // the data goes where the page reads it, and the page goes on to load it, ending at its error tip here
        val tip = page.findViewById<TextView>(R.id.tv_tip)
        waitFor("the page's tip") { tip.text.isNotEmpty() }
        assertEquals(View.VISIBLE to page.getString(R.string.can_not_open_camera), tip.visibility to tip.text.toString())
        assertEquals(1, server.api.requestCounts["dl/fra.traineddata"])
        assertEquals(true, File(TrainedDataPathProvider()).isFile)
        waitFor("the offer closed") { page.supportFragmentManager.findFragmentByTag("DialogResourceDownload") == null }
        // opened again, the page offers nothing
        assertNull(lookup().supportFragmentManager.findFragmentByTag("DialogResourceDownload"))
    }
}
