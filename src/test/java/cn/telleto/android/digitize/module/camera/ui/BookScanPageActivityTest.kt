/*
 * Follows a scan of a paper book page's code against a local server. The path runs from the pad
 * home's scan button, through the QR reader, to the page's word list and then the scan history.
 * openScanner grants the camera permission, clicks the home's scan button and builds the scan page
 * from the intent it starts. read draws a QR code into a camera preview frame for the reader to
 * decode. A code with one extra trailing character must start nothing. The class runs on a large
 * landscape pad configuration.
 */
package cn.telleto.android.digitize.module.camera.ui

import android.content.Intent
import android.os.Looper
import android.view.View
import cn.telleto.android.digitize.FreshApplication
import cn.telleto.android.digitize.module.camera.adapter.BookScanHistoryAdapter
import cn.telleto.android.digitize.module.camera.adapter.BookScanWordListAdapter
import cn.telleto.android.digitize.module.home.ui.MainPadActivity
import cn.telleto.android.digitize.pojo.QrCodeResultBodyInfo
import cn.telleto.android.digitize.pojo.QrCodeResultHeaderInfo
import cn.telleto.android.digitize.wys_modern_russian.R
import com.welderex.framework.api.WelderexAppLexiconApi
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import kotlinx.android.synthetic.main.activity_book_scan_result.recyclerView
import kotlinx.android.synthetic.main.activity_book_scan_result.tv_toolbar_title
import kotlinx.android.synthetic.main.fragment_book_scan_history.recycleView
import kotlinx.android.synthetic.main.fragment_book_scan_history.tv_empty
import kotlinx.android.synthetic.main.fragment_qrcode_scan.ll_history_all
import kotlinx.android.synthetic.main.fragment_qrcode_scan.qrcode_view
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

/** Scanning a page's code of the paper book opens the page's word list, and the page is listed in the scan history. */
@RunWith(RobolectricTestRunner::class)
@org.robolectric.annotation.Config(qualifiers = "sw800dp-w1280dp-h800dp-xlarge-land")
class BookScanPageActivityTest {
    @get:Rule val fresh = FreshApplication()
    /**
     * The local server serves the page pack that the result page fetches once the scan succeeds.
     */
    @get:Rule val server = welderex.hub.LocalServerRule()

    private val app get() = RuntimeEnvironment.getApplication()

    // the pad home's scan button, with the camera allowed
    private fun openScanner(pad: MainPadActivity = Robolectric.buildActivity(MainPadActivity::class.java).setup().get()): QrCodeScanFragment {
        shadowOf(app).grantPermissions(android.Manifest.permission.CAMERA)
        shadowOf(Looper.getMainLooper()).idle()
        // Drains every activity the home started during setup, so the next nextStartedActivity
        // read returns the one the scan button starts.
        while (shadowOf(app).nextStartedActivity != null) { }
        // single() throws unless the home host fragment has exactly one child fragment, and that
        // child's view holds the pad scan button.
        pad.supportFragmentManager.findFragmentById(R.id.nav_home_host)!!.childFragmentManager.fragments.single()
            .requireView().findViewById<View>(R.id.tv_pad_scan).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val open = shadowOf(app).nextStartedActivity
        assertEquals(BookScanPageActivity::class.java.name, open.component!!.className)
        val scan = Robolectric.buildActivity(BookScanPageActivity::class.java, open).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        return scan.supportFragmentManager.findFragmentById(R.id.fragment_container) as QrCodeScanFragment
    }

    // the camera sees [code] in the middle of the reader's frame, which the reader decodes
    private fun QrCodeScanFragment.read(code: String) {
        val (w, h) = qrcode_view.width to qrcode_view.height
        // Encodes the code as a 160 by 160 bit matrix, which the frame builder below centres in
        // the preview.
        val bits = QRCodeWriter().encode(code, BarcodeFormat.QR_CODE, 160, 160)
        qrcode_view.onPreviewFrame(ByteArray(w * h) { i ->
            val (x, y) = i % w - (w - 160) / 2 to i / w - (h - 160) / 2
            // Dark modules become luminance 0 and every other pixel becomes -1, the byte 0xFF,
            // which is the brightest value when read unsigned.
            if (x in 0 until 160 && y in 0 until 160 && bits.get(x, y)) 0 else -1
        }, w, h)
    }

    @Test
    fun aPageCodeOpensThePageWordsAndIsListedInTheHistory() {
        // a new user scans before ever opening the paper book, which would install its page pack
        val scanner = openScanner(welderex.hub.freshHome(server, MainPadActivity::class.java))
        // Confirms the page pack is not installed yet, so the result page must fetch it from the
        // server.
        assertFalse(WelderexAppLexiconApi.isLexiconHasInstall("paper_book.mark"))

        // page digit "1" stands for body page 1
        scanner.read("HTTPS://B.PAGECODE.EXAMPLE/A1")
        // The intent is read from the scan activity's shadow because the scan fragment starts the
        // result screen.
        val opened = shadowOf(scanner.requireActivity()).nextStartedActivity
        val result = Robolectric.buildActivity(BookScanResultActivity::class.java, opened).setup().get()
        assertEquals("Paper book, page 1", result.tv_toolbar_title.text.toString())
        // the result page gets the server's page pack and lists the page's words
        val rows = { (result.recyclerView.adapter as BookScanWordListAdapter).data }
        welderex.hub.waitFor("the page's words") { rows().isNotEmpty() }
        // The rows mix header and body items; each is mapped to its key, and the test expects one
        // header "Б" followed by one word.
        assertEquals(listOf("Б", "бабушка"), rows().map { (it as? QrCodeResultHeaderInfo)?.key ?: (it as QrCodeResultBodyInfo).key })

        scanner.ll_history_all.performClick()
        // Clicking the history row starts the history screen, and the list fragment is then taken
        // from that screen's container.
        val history = Robolectric.buildActivity(BookScanHistoryActivity::class.java, shadowOf(scanner.requireActivity()).nextStartedActivity).setup().get()
        val list = history.supportFragmentManager.findFragmentById(R.id.fragment_container) as ScanHistoryFragment
        // Exactly one history entry is expected, for page "1", and the empty view must be hidden.
        assertEquals(listOf("1"), (list.recycleView.adapter as BookScanHistoryAdapter).data.map { it.page })
        assertEquals(View.GONE, list.tv_empty.visibility)
    }

    @Test
    fun aCodeWithAForeignCharacterOpensNothing() {
        // This test uses the default pad home, without the fresh-home setup against the server.
        val scanner = openScanner()
        // The code differs from the one in the first test only by a trailing "-", and the reader
        // must start no screen for it.
        scanner.read("HTTPS://B.PAGECODE.EXAMPLE/A1-")
        assertNull(shadowOf(scanner.requireActivity()).nextStartedActivity)
    }
}
