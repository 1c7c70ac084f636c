/*
 * Checks the paywall for a lesson book sold on its own. When the lesson module reports an unpaid
 * user past the quota through the callback the main screen registered, a purchase dialog appears
 * with the lesson-limit text and a visible VIP button. Tapping that button opens the product
 * purchase page, but it neither runs the unlock callback nor authorizes the product.
 */
package cn.telleto.android.digitize.module.home.ui

import android.os.Looper
import android.view.View
import android.widget.TextView
import cn.telleto.android.digitize.FreshApplication
import cn.telleto.android.digitize.module.purchase.ui.ProductPurchaseActivity
import cn.telleto.android.digitize.widgets.dialog.DialogReadPurchase
import cn.telleto.android.digitize.wys_modern_russian.R
import com.welderex.framework.api.WelderexAppAuthApi
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import welderex.hub.ModuleConfigStore
import welderex.hub.VipAuthHelper

@RunWith(RobolectricTestRunner::class)
class VipPaywallTest {
    @get:Rule val fresh = FreshApplication()

    @Test
    fun lessonOverItsQuotaRefusesAnUnpaidUserAndOffersThePurchasePage() {
        // A lesson book sold on its own, cheaper for VIP members.
        ModuleConfigStore.savePriceData(mapOf("3001" to "3001"), mapOf("3001" to """{"dtype":"3001","price":"30","vip_price":"15"}"""))
        // The main screen has to be created first, since it registers VipAuthHelper.sUrlCallback;
        // the !! below fails if nothing was registered.
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        // The lesson module stops the unpaid user at the lesson quota (101) and calls the paywall
        // the main screen registered.
        var unlocked = false
        // Product "3001", a count of 101 and two false flags; the last argument is the unlock
        // action, which flips unlocked only if it is run.
        VipAuthHelper.sUrlCallback!!.invoke("3001", 101, false, false) { unlocked = true }
        shadowOf(Looper.getMainLooper()).idle()
        // The cast fails if no dialog was shown under the "DialogReadPurchase" tag.
        val paywall = main.supportFragmentManager.findFragmentByTag("DialogReadPurchase") as DialogReadPurchase
        val view = paywall.requireView()
        assertEquals(main.getString(R.string.purchase_lesson_limit), view.findViewById<TextView>(R.id.tv_limit_content).text.toString())
        val vip = view.findViewById<View>(R.id.btn_purchase_vip)
        assertEquals(View.VISIBLE, vip.visibility)
        vip.performClick()
        assertEquals(ProductPurchaseActivity::class.java.name,
            shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity.component!!.className)
        assertFalse(unlocked)
        // Opening the purchase page grants nothing: product "3001" stays unauthorized.
        assertFalse(WelderexAppAuthApi.isAuthorize("3001", false))
    }
}
