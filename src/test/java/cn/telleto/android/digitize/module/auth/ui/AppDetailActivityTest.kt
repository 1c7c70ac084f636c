/*
 * Tests the app detail page, chosen through an "extra_page" extra of detail_page_v6 or
 * detail_page_v5. An unpaid user with stored price data is offered the purchase sheet. The v6
 * page's web view loads an introduction page served from the app's UI pack. On a pad-width screen,
 * switching from v5 into v6 starts the pad main screen and changes the app type. Each test builds
 * its own page from an intent.
 */
package cn.telleto.android.digitize.module.auth.ui

import android.content.Intent
import android.os.Looper
import android.widget.TextView
import cn.telleto.android.digitize.FreshApplication
import cn.telleto.android.digitize.module.home.ui.MainPadActivity
import cn.telleto.android.digitize.widgets.dialog.DialogPurchase
import cn.telleto.android.digitize.wys_modern_russian.R
import com.welderex.framework.api.WelderexAppAuthApi
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import welderex.hub.ModuleConfigStore

@RunWith(RobolectricTestRunner::class)
class AppDetailActivityTest {
    @get:Rule val fresh = FreshApplication()

    @Test
    fun anUnpaidUserIsOfferedThePurchaseSheetOnTheV6DetailPage() {
        // One price entry keyed by "2051073" with a single one-time option gives the page a price
        // to show. No order is stored, so the grant stays unauthorized, which the last assertion
        // checks.
        ModuleConfigStore.savePriceData(mapOf("2051073" to "2051073"), mapOf("2051073" to """{"dtype":"2051073","quantity_subs":[
            {"grant":"2051073","price":68,"priceText":"68","quantity":12,"payType":"onetime"}]}"""))
        // The word-book tab's detail icon opens this page (MainActivityTest checks the intent).
        val intent = Intent(RuntimeEnvironment.getApplication(), AppDetailActivity::class.java).putExtra("extra_page", "detail_page_v6")
        val page = Robolectric.buildActivity(AppDetailActivity::class.java, intent).setup().get()
        val activate = page.findViewById<TextView>(R.id.tv_switch_into_v6)
        // The price and grant refresh runs on the IO dispatcher, then the buttons are set.
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (activate.text.isNotEmpty()) return@repeat
            Thread.sleep(25)
        }
        assertEquals(page.getString(R.string.activate_now_now), activate.text.toString())
        activate.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The purchase sheet is found by its fragment tag only after the click's posted work has
        // been idled.
        assertNotNull(page.supportFragmentManager.findFragmentByTag("DialogPurchase") as? DialogPurchase)
        assertFalse(WelderexAppAuthApi.isAuthorize("2051073", false))
    }

    @Test
    fun theDetailPageShowsTheAppIntroductionFromTheUiPack() {
        val intent = Intent(RuntimeEnvironment.getApplication(), AppDetailActivity::class.java).putExtra("extra_page", "detail_page_v6")
        val page = Robolectric.buildActivity(AppDetailActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        // The web view is taken as the first child of the fragment container. Its shadow records
        // the last URL passed to it.
        val web = page.findViewById<android.widget.FrameLayout>(R.id.fl_fragment_container).getChildAt(0) as android.webkit.WebView
        val url = shadowOf(web).lastLoadedUrl
        assertEquals("https://localhost/upgrade/app.html", url)
        // the page the web view asks for is served from the app's UI pack
        assertTrue(page.onRequest(url)!!.reader().readText().contains("<h2>About this app</h2>"))
    }

    /**
     * The sw800dp qualifier gives a pad-width screen, and the test expects the restart to go to
     * the pad main screen.
     */
    @Test
    @Config(qualifiers = "sw800dp")
    fun aV5UserOnAPadSwitchingIntoV6RestartsIntoThePadMainScreen() {
        val intent = Intent(RuntimeEnvironment.getApplication(), AppDetailActivity::class.java).putExtra("extra_page", "detail_page_v5")
        val page = Robolectric.buildActivity(AppDetailActivity::class.java, intent).setup().get()
        // Setting the app type to 8012 first means the change to 8215 after the click shows in the
        // last assertion.
        page.setAppType(8012)
        page.findViewById<TextView>(R.id.tv_switch_into_v6).performClick()
        assertEquals(MainPadActivity::class.java.name, shadowOf(page).nextStartedActivity.component?.className)
        assertEquals(8215, page.getAppType())
    }
}
