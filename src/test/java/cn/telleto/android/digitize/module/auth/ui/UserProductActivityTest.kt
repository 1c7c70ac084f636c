/*
 * Checks the my-purchases page for two users. A signed-out user sees the sign-in area and an empty
 * list. A signed-in user sees a bought product's title and order number. The second test seeds the
 * account, the module intro and the module data in the config store, plus an order in TestOrders,
 * so the page can join them into one row. TestOrders is cleared in a finally block so the order
 * cannot leak into later tests even when an assertion fails.
 */
package cn.telleto.android.digitize.module.auth.ui

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cn.telleto.android.digitize.FreshApplication
import cn.telleto.android.digitize.module.purchase.ui.TestOrders
import cn.telleto.android.digitize.wys_modern_russian.R
import com.welderex.framework.api.WelderexAppAccountApi
import com.welderex.framework.api.WelderexAppAuthApi
import com.welderex.framework.repo.db.pojo.AppAccountInfo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import welderex.hub.ModuleConfigStore
import welderex.hub.touch

@RunWith(RobolectricTestRunner::class)
class UserProductActivityTest {
    @get:Rule val fresh = FreshApplication()

    @Test
    fun signedOutUserSeesNoPurchasesAndIsSentToSignIn() {
        val page = Robolectric.buildActivity(UserProductActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(page.getString(R.string.mine_my_purchase), page.findViewById<TextView>(R.id.tv_toolbar_title).text.toString())
        assertEquals(View.VISIBLE, page.findViewById<View>(R.id.ll_no_login).visibility)
        assertEquals(View.GONE, page.findViewById<View>(R.id.ll_has_login).visibility)
        // Touching the no-login area is expected to start some screen; the test checks only that
        // an intent was started.
        touch(page.findViewById(R.id.ll_no_login))
        assertNotNull(shadowOf(page).nextStartedActivity)
        // nothing is paid for: the list shows only its empty view
        val list = page.findViewById<RecyclerView>(R.id.recycle_view)
        assertEquals(0, page.historyAdapter!!.data.size)
        // The list gets a manual measure and layout so the RecyclerView creates its item views,
        // including the empty view, before findViewById can reach them.
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        assertEquals(page.getString(R.string.no_buy_history), list.findViewById<TextView>(R.id.tv_empty).text.toString())
    }

    @Test
    fun signedInUserSeesABoughtProductWithItsOrderNumber() {
        WelderexAppAccountApi.saveUserInfo(AppAccountInfo().apply { uid = "42"; auth = "token"; username = "reader" })
        // The intro entry links key "k1" to grant "g1" with category "2". The loaded data gives g1
        // the title "Book One", which the row is expected to show.
        ModuleConfigStore.saveModuleIntroInfo(mapOf("k1" to "g1"), mapOf("k1" to """{"dtype":"k1","grant":"g1","category":"2"}"""))
        ModuleConfigStore.loadData(mapOf("k1" to "g1"), mapOf("g1" to """{"title":"Book One"}"""))
        TestOrders.put("g1", 0)
        // The order info returned for g1 gets a cert and order id "77", and the row's order number
        // text is built from that id through title_order_no.
        WelderexAppAuthApi.getOrderInfo("g1")!!.apply { cert = "c"; order_id = "77" }
        try {
            val page = Robolectric.buildActivity(UserProductActivity::class.java).setup().get()
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(View.VISIBLE, page.findViewById<View>(R.id.ll_has_login).visibility)
            val list = page.findViewById<RecyclerView>(R.id.recycle_view)
            // The same manual measure and layout makes the bought product's row exist before its
            // title and order views are read.
            list.measure(0, 0); list.layout(0, 0, 1080, 1920)
            assertEquals("Book One", list.findViewById<TextView>(R.id.my_course_name).text.toString())
            assertEquals(page.getString(R.string.title_order_no, "77"), list.findViewById<TextView>(R.id.tv_book_order).text.toString())
        } finally { TestOrders.clear() }
    }
}
