/*
 * Tests how the home handles an offline package update. An installed package pk1 is seeded, the
 * local server lists pk1 at version 2.0, and the home shows a mobile-data confirmation dialog that
 * the test accepts. homeOffersTheUpdate does this shared setup and returns once the archive has
 * been requested and the main looper has run for a while. One test then checks the newly installed
 * files, the database row, and that a second start does not prompt again. The other checks that a
 * failed download leaves the old install in place.
 */
package cn.telleto.android.digitize.module.home.ui

import android.os.Looper
import android.widget.TextView
import cn.telleto.android.digitize.FreshApplication
import cn.telleto.android.digitize.wys_modern_russian.R
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.api.WelderexAppFileApi
import com.welderex.framework.api.WelderexAppLexiconApi
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import welderex.hub.DatabaseProvider
import welderex.hub.LocalServerRule
import welderex.hub.installDictionary
import java.io.File
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

@RunWith(RobolectricTestRunner::class)
class HomeOfflinePackageTest {
    @get:Rule val fresh = FreshApplication()
    @get:Rule val server = LocalServerRule()

    /**
     * The failure test reads this path as a file holding the seeded JSON, while the success test
     * reads it as a directory holding the unzipped words.json.
     */
    private fun installed() = File(WelderexAppFileApi.getFileStoragePath("data/"), "pk1")

    /** An installed "pk1" the server lists in version 2.0; the home asks (mobile data), the user confirms. */
    private fun homeOffersTheUpdate(served: Boolean): MainActivity {
        installDictionary(JSONObject().put("old", 1), "pk1")
        // With served false no archive is written, so the download request finds nothing under
        // files/dl.
        if (served) File(server.root, "files/dl/pk1.adgz").apply { parentFile!!.mkdirs() }.outputStream().use {
            ZipOutputStream(it).use { zip -> zip.putNextEntry(ZipEntry("words.json")); zip.write("{\"apple\":1}".toByteArray()); zip.closeEntry() }
        }
        server.start()
        // Written after start() so that durl can embed server.api.baseUrl; the archive at files/dl
        // is then reached as /dl/pk1.adgz.
        File(server.root, "packages.json").writeText("""{"packages":[{"id":"5","packagename":"pk1","durl":"${server.api.baseUrl}/dl/pk1.adgz","word":"Words","v":"2.0","size":"1"}]}""")
        WelderexAppEnvApi.isAgreeWelderexProtocol = true
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // One 10 s deadline covers both the wait for the dialog's confirm button and the later
        // wait for the download request.
        val until = System.currentTimeMillis() + 10_000
        while (ShadowDialog.getLatestDialog()?.findViewById<TextView>(R.id.dialog_confirm_btn) == null && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        val prompt = ShadowDialog.getLatestDialog()
        assertEquals(main.getString(R.string.download_no_wifi_prompt), prompt.findViewById<TextView>(R.id.dialog_message_tv).text.toString())
        prompt.findViewById<TextView>(R.id.dialog_confirm_btn).performClick()
        // The prompt must close on confirm before any download is awaited.
        assertEquals(false, prompt.isShowing)
        // Waits until the server has counted a request for the archive, then idles 50 times 20 ms
        // so the install can finish and post its results.
        while (server.api.requestCounts["dl/pk1.adgz"] == null && System.currentTimeMillis() < until) Thread.sleep(20)
        for (i in 0 until 50) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }
        return main
    }

    @Test
    fun theHomeDownloadsAndInstallsANewerPackage() {
        homeOffersTheUpdate(served = true)
        assertEquals(1, server.api.requestCounts["dl/pk1.adgz"])
        assertEquals("{\"apple\":1}", File(installed(), "words.json").readText())
        // Row id 5 matches the id given to pk1 in packages.json, and the word and version columns
        // must hold the listed values.
        DatabaseProvider.getDatabase(true)!!.rawQuery("select word, ver from table_offline_package_info where id=?", arrayOf("5")).use {
            it.moveToFirst()
            assertEquals("Words" to "2.0", it.getString(0) to it.getString(1))
        }
        // the next start does not offer the installed version again (counted from here: an earlier
        // test's home may still be syncing against the shared server address)
        val shown = ShadowDialog.getShownDialogs().size
        val asked = server.api.requestCounts["cms/cikubao.php"] ?: 0
        Robolectric.buildActivity(MainActivity::class.java).setup()
        val until = System.currentTimeMillis() + 10_000
        // Polls until the count of cms/cikubao.php requests rises above the snapshot, which shows
        // the second home asked for the package list again.
        while ((server.api.requestCounts["cms/cikubao.php"] ?: 0) <= asked && System.currentTimeMillis() < until) Thread.sleep(20)
        for (i in 0 until 50) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }
        assertEquals(true, (server.api.requestCounts["cms/cikubao.php"] ?: 0) > asked)
        // An unchanged count of shown dialogs means the second home raised no new prompt for
        // version 2.0.
        assertEquals(shown, ShadowDialog.getShownDialogs().size)
    }

    @Test
    fun aFailedDownloadKeepsTheInstalledPackage() {
        homeOffersTheUpdate(served = false)
        // readText only succeeds while pk1 is still the seeded file, so this also shows that
        // nothing replaced it.
        assertEquals("{\"old\":1}", installed().readText())
        assertEquals(true, WelderexAppLexiconApi.isLexiconHasInstall("pk1"))
    }
}
