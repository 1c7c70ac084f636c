/*
 * Starts the local server rule with no known codes, sets the protocol flag and opens the
 * activation page for grant g1. It then submits a link carrying code WRONG-1 and polls until a
 * toast appears. The test checks that the server's message is shown verbatim and that the activate
 * endpoint was hit exactly once. It also checks that grant g1 stays unauthorised and that the page
 * stays open.
 */
package cn.telleto.android.digitize.module.lesson.ui

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import cn.telleto.android.digitize.FreshApplication
import cn.telleto.android.digitize.wys_modern_russian.R
import com.welderex.framework.api.WelderexAppAuthApi
import com.welderex.framework.api.WelderexAppEnvApi
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import welderex.hub.LocalServerRule

@RunWith(RobolectricTestRunner::class)
class LessonActivateActivityTest {
    @get:Rule val fresh = FreshApplication()
    @get:Rule val server = LocalServerRule()

    @Test
    fun aCodeTheServerRefusesShowsItsAnswerAndGrantsNothing() {
        // the server knows no codes
        server.start()
        // Set before the page is built, so the confirm tap runs with the protocol already
        // accepted.
        WelderexAppEnvApi.isAgreeWelderexProtocol = true
        val intent = Intent(RuntimeEnvironment.getApplication(), LessonActivateActivity::class.java).putExtra("extra_key_grant", "g1")
        val page = Robolectric.buildActivity(LessonActivateActivity::class.java, intent).setup().get()
        page.findViewById<EditText>(R.id.et_text).setText("https://book.example/activate?bgrant=g1&code=WRONG-1")
        page.findViewById<View>(R.id.btn_confirm).performClick()
        // Up to 250 rounds of idling plus a 20 ms sleep, stopping at the first toast, since the
        // server's reply arrives asynchronously.
        for (i in 0 until 250) {
            shadowOf(Looper.getMainLooper()).idle()
            if (ShadowToast.getTextOfLatestToast() != null) break
            Thread.sleep(20)
        }
        assertEquals("invalid code", ShadowToast.getTextOfLatestToast())
        // Exactly one request, so both a retry and a request that never went out fail this check.
        assertEquals(1, server.api.requestCounts["pay/activate.php"])
        assertFalse(WelderexAppAuthApi.isAuthorize("g1"))
        assertFalse(page.isFinishing)
    }
}
