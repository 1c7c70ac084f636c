/*
 * Drives the purchase page and the wallet pages under Robolectric, with a fresh application for
 * each test. The first test saves two price options for one grant into ModuleConfigStore before
 * the activity starts. It then waits for the option list, which is loaded off the main thread, and
 * reads the sign-in header, the preselected pay type and the outcome of an unpaid payment from the
 * page fragment's binding. The second test opens the wallet and then its coupon detail through an
 * intent extra, and checks the toolbar title each UserVipViewModel publishes.
 */
package cn.telleto.android.digitize.module.purchase.ui

import android.content.Intent
import android.os.Looper
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cn.telleto.android.digitize.FreshApplication
import cn.telleto.android.digitize.wys_modern_russian.R
import com.welderex.framework.api.WelderexAppAuthApi
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import welderex.hub.ModuleConfigStore
import welderex.hub.UserVipViewModel

@RunWith(RobolectricTestRunner::class)
class ProductPurchaseActivityTest {
    @get:Rule val fresh = FreshApplication()

    @Test
    fun thePriceListIsShownAndAPaymentThatIsNotPaidLeavesTheUserUnpaid() {
        // The prices are saved before the activity is built so that its first load finds them. The
        // two entries give two rows in the given order, so row 0 is the 12-month option and row 1
        // is the unlimited lifetime one.
        ModuleConfigStore.savePriceData(mapOf("2051073" to "2051073"), mapOf("2051073" to """{"dtype":"2051073","quantity_subs":[
            {"grant":"2051073","price":68,"priceText":"68","quantity":12,"payType":"onetime","priceName":"12 months"},
            {"grant":"2051073","price":128,"priceText":"128","unlimited":true,"payType":"onetime","priceName":"lifetime"}]}"""))
        val activity = Robolectric.buildActivity(ProductPurchaseActivity::class.java).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.purchase_options_recycle_view)
        // The price read runs on the IO dispatcher and is posted back to the main thread.
        repeat(200) {
            // Each pass drains the main looper. Once rows exist, the remaining passes skip the 25
            // ms sleep, so total sleeping is bounded by 200 × 25 ms = 5 s.
            shadowOf(Looper.getMainLooper()).idle()
            if ((list.adapter?.itemCount ?: 0) > 0) return@repeat
            Thread.sleep(25)
        }
        // measure(0, 0) passes UNSPECIFIED specs. The layout pass is what creates child views;
        // without it getChildAt(0) below returns null.
        list.measure(0, 0); list.layout(0, 0, 1000, 2000)
        assertEquals(2, list.adapter!!.itemCount)
        assertEquals("12 months", list.getChildAt(0).findViewById<TextView>(R.id.tv_purchase_name).text.toString())
        // Signed out: the header asks to sign in (the option rows hold views of the same ids, so
        // the page's own binding is read).
        val page = activity.supportFragmentManager.fragments.filterIsInstance<ModuleUserVipInfoFragment>().single()
        assertEquals(activity.getString(R.string.sign_on_now), page.mDatabind.tvUserName.text.toString())
        // The first row is selected and its pay type chosen.
        assertEquals("alipay", page.mDatabind.tvSelectPayType.tag)

        // Agree to the terms and pay: the pay service answers unpaid, so nothing changes.
        page.mDatabind.contentMemberServicePolicy.performClick()
        page.mDatabind.tvPurchaseCommit.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The grant checked is the one named in the saved price data, so an unpaid answer must
        // leave it unauthorized and the commit button keeps its buy label.
        assertFalse(WelderexAppAuthApi.isAuthorize("2051073", false))
        assertEquals(activity.getString(R.string.vip_purchase_now), page.mDatabind.tvPurchaseCommit.text.toString())
    }

    @Test
    fun theWalletAndItsCouponDetailShowTheirTitles() {
        val wallet = Robolectric.buildActivity(MyWalletActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        // The wallet's title comes from walletToolbarConfig on the view model obtained through the
        // activity; value!! fails the test if no config was posted.
        assertEquals(wallet.getString(R.string.menu_my_conpun), wallet.getViewModel(UserVipViewModel::class.java).walletToolbarConfig.value!!.title.get())
        val intent = Intent(wallet, MyWalletListDetailActivity::class.java).putExtra("extra_action", "coupon_list")
        val detail = Robolectric.buildActivity(MyWalletListDetailActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val model = detail.getViewModel(UserVipViewModel::class.java)
        // The detail page copies its "extra_action" extra into walletAction, and that action
        // selects the coupon title in detailToolbarConfig.
        assertEquals("coupon_list", model.walletAction.value)
        assertEquals(detail.getString(R.string.wallet_user_coupon), model.detailToolbarConfig.value!!.title.get())
    }
}
