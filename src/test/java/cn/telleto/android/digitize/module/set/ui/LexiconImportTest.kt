/*
 * Writes a one-entry zip package into the external adgz folder, triggers the settings page's debug
 * import, and polls the main looper until the import reports "Done!" or five seconds pass. It then
 * checks that the package is registered under its base name and that its entry was extracted
 * unchanged into the data folder.
 */
package cn.telleto.android.digitize.module.set.ui

import android.Manifest
import android.os.Environment
import android.os.Looper
import android.view.View
import cn.telleto.android.digitize.FreshApplication
import cn.telleto.android.digitize.wys_modern_russian.R
import com.welderex.framework.api.WelderexAppFileApi
import com.welderex.framework.api.WelderexAppLexiconApi
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

/** The settings' debug import installs the lexicon packages placed in the external "adgz" folder. */
@RunWith(RobolectricTestRunner::class)
class LexiconImportTest {
    @get:Rule val fresh = FreshApplication()

    @Test
    fun aPackageInTheAdgzFolderIsInstalled() {
        // The package must exist before the settings page is opened and the import is clicked.
        File(Environment.getExternalStorageDirectory(), "adgz/pk9.adgz").apply { parentFile!!.mkdirs() }.outputStream().use {
            ZipOutputStream(it).use { zip -> zip.putNextEntry(ZipEntry("words.json")); zip.write("{\"pear\":1}".toByteArray()); zip.closeEntry() }
        }
        val settings = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        // Write permission is granted after setup but before the click, so the import runs with it
        // in place.
        shadowOf(settings.application).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        settings.findViewById<View>(R.id.tv_adgz_debug).performClick()
        val end = System.currentTimeMillis() + 5000
        while (ShadowToast.getTextOfLatestToast() != "Done!" && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertEquals("Done!", ShadowToast.getTextOfLatestToast())
        // The package is registered as "pk9", its file name without the .adgz extension.
        assertEquals(true, WelderexAppLexiconApi.isLexiconHasInstall("pk9"))
        assertEquals("{\"pear\":1}", File(WelderexAppFileApi.getFileStoragePath("data/"), "pk9/words.json").readText())
    }
}
