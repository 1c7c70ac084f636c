/*
 * Checks under Robolectric when the home screen shows the DialogOldUserBenefits offer, and that
 * its upgrade button opens the purchase sheet. A preference written before the home opens sets up
 * the user, and TestOrders supplies the grant. clearOrders empties TestOrders after each test so
 * no grant carries into another. openHome sets up MainActivity and idles the looper, so dialogs
 * shown from posted work are attached before benefits() searches the fragments.
 */
package cn.telleto.android.digitize.module.home.ui

import android.os.Looper
import android.view.View
import cn.telleto.android.digitize.FreshApplication
import cn.telleto.android.digitize.module.purchase.ui.TestOrders
import cn.telleto.android.digitize.widgets.dialog.DialogOldUserBenefits
import cn.telleto.android.digitize.widgets.dialog.DialogPurchase
import cn.telleto.android.digitize.wys_modern_russian.R
import com.welderex.framework.api.WelderexAppAuthApi
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import welderex.hub.PreferenceDelegate

@RunWith(RobolectricTestRunner::class)
class OldUserBenefitsTest {
    @get:Rule val fresh = FreshApplication()

    @After
    fun clearOrders() = TestOrders.clear()

    private fun openHome(): MainActivity =
        Robolectric.buildActivity(MainActivity::class.java).setup().get().also {
            shadowOf(Looper.getMainLooper()).idle()
        }

    /**
     * Returns the first attached offer dialog, or null when the home showed none.
     */
    private fun MainActivity.benefits() =
        supportFragmentManager.fragments.filterIsInstance<DialogOldUserBenefits>().firstOrNull()

    @Test
    fun anOldV5HolderIsOfferedTheDiscountUpgradeWhichOpensThePurchaseSheet() {
        // An old user on the V5 home.
        PreferenceDelegate.PreferenceWriter.writeValue("095", "8012")
        // Without the V5 grant there is no offer.
        val unpaid = openHome()
        assertTrue(unpaid.benefits() == null)
        // The first home is finished before the grant is added, so the offer is judged again by a
        // newly set up home.
        unpaid.finish()

        // Test code gives the V5 grant (the grant stand-in holds no order otherwise).
        TestOrders.put("2051072", 0)
        val main = openHome()
        val offer = main.benefits()!!
        offer.requireView().findViewById<View>(R.id.btn_update_new_vip).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The sheet is found by its "DialogPurchase" tag and cast with as?, so a missing or
        // differently typed fragment fails as null.
        assertNotNull(main.supportFragmentManager.findFragmentByTag("DialogPurchase") as? DialogPurchase)
        // The upgrade itself is still to be paid for.
        assertFalse(WelderexAppAuthApi.isAuthorize("2051073", false))
    }
}
