package cn.telleto.android.digitize.module.camera.ui

import android.os.Looper
import cn.telleto.android.digitize.FreshApplication
import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.widgets.dialog.DialogResourceDownload
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Looking words up with the camera: without the offline OCR package the screen offers to download it first. */
@RunWith(RobolectricTestRunner::class)
class TextRecognitionActivityTest {
    @get:Rule val fresh = FreshApplication()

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
}
