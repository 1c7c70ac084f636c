package welderex.hub

import android.os.Looper
import cn.telleto.android.digitize.module.purchase.ui.PurchaseTestApp
import cn.telleto.android.digitize.module.purchase.ui.TestOrders
import com.welderex.framework.api.WelderexAppAccountApi
import com.welderex.framework.repo.db.pojo.AppAccountInfo
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = PurchaseTestApp::class)
class UserVipViewModelTest {

    // The VIP grant's price list as the price update stores it: a yearly option with an upgrade
    // offer for V5 holders, and a lifetime auto-renewal option.
    private val vipPrices = """{"dtype":"2051073","quantity_subs":[
        {"grant":"2051073","price":68,"priceText":"68","quantity":12,"payType":"onetime",
         "upgrade":{"grant":"2051073","price":30,"priceText":"30","quantity":12,"upcoupon":true}},
        {"grant":"2051073","price":128,"priceText":"128","unlimited":true,"payType":"autopay","ctype":["alipay_agreement"]}]}"""

    @Before
    fun storePrices() {
        ModuleConfigStore.savePriceData(mapOf("2051073" to "2051073"), mapOf("2051073" to vipPrices))
    }

    @After
    fun signOut() {
        TestOrders.clear()
        WelderexAppAccountApi.saveUserInfo(null)
    }

    private fun loadedOptions(): List<cn.telleto.android.digitize.pojo.HomeModuleInfo.HomeModulePriceInfo.HomeModulePriceSubInfo> {
        val vm = UserVipViewModel()
        runBlocking { vm.loadPrice() }
        shadowOf(Looper.getMainLooper()).idle()
        // No limited-time coupon is on offer: none is shown and no option is discounted.
        assertNull(vm.limitTimePurchaseInfo.value)
        return vm.priceInfoQuantitySubs.value!!
    }

    @Test
    fun priceListComesFromStoredPrices() {
        val options = loadedOptions()
        assertEquals(listOf(68.0, 128.0), options.map { it.price })
        assertEquals(listOf(0, 0), options.map { it.limitTimePurchaseCouponPrice })
        assertFalse(options[0].upcoupon)
    }

    @Test
    fun upgradeOfferOnlyForSignedInV5Holders() {
        WelderexAppAccountApi.saveUserInfo(AppAccountInfo().apply { uid = "u1" })
        // Signed in without the V5 grant: the normal option stays.
        assertEquals(68.0, loadedOptions()[0].price, 0.0)
        // Test code gives the V5 grant: the upgrade takes the option's place.
        TestOrders.put("2051072", 0)
        val upgraded = loadedOptions()[0]
        assertTrue(upgraded.upcoupon)
        assertEquals(30.0, upgraded.price, 0.0)
    }
}
