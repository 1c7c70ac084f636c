/*
 * Tests the home screen's bell button, which must start AppPromotionListActivity; that activity is
 * then built reflectively from the intent's class name. Without a promotions feed, the list stays
 * empty and the placeholder image shows. With the local server serving the shipped
 * promotions.json, the list gets a row and the placeholder is hidden.
 */
package cn.telleto.android.digitize.module.home.ui

import android.app.Activity
import android.os.Looper
import android.view.View
import cn.telleto.android.digitize.FreshApplication
import cn.telleto.android.digitize.wys_modern_russian.R
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class HomeNoticesTest {
    @get:Rule val fresh = FreshApplication()

    @Test
    fun theBellOpensTheNoticesListWhichIsEmptyWithoutAPromotionFeed() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        main.findViewById<View>(R.id.ic_home_notices).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals("com.welderex.framework.repo.operation.widget.AppPromotionListActivity", intent.component!!.className)

        // Class.forName returns Class<*>, so the cast to Class<Activity> is unchecked;
        // Robolectric.buildActivity needs the typed class.
        @Suppress("UNCHECKED_CAST")
        val page = Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup().get()
        val placeholder = page.findViewById<View>(R.id.iv_placeholder)
        // Polls for up to 5 s until the placeholder turns visible, idling the main looper each
        // round so that results posted back from the request are delivered.
        val deadline = System.currentTimeMillis() + 5_000
        while (placeholder.visibility != View.VISIBLE && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        // no server answers the notice request: no notices, the empty picture instead
        val list = page.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rv_promotion)
        assertEquals(0, list.adapter!!.itemCount)
        // a list that would show notices: rows need a layout manager
        org.junit.Assert.assertTrue(list.layoutManager is androidx.recyclerview.widget.LinearLayoutManager)
        assertEquals(View.VISIBLE, placeholder.visibility)
    }

    /**
     * JUnit applies this rule to every test in the class wherever it is declared; only the second
     * test calls server.start().
     */
    @get:Rule val server = welderex.hub.LocalServerRule()

    @Test
    fun theNoticesListShowsThePromotionsTheServerShips() {
        // Copied into the served root before start, so the notice request finds the file.
        java.io.File(com.welderex.apiserver.LocalApiServer.SHIPPED_DATA, "promotions.json").copyTo(java.io.File(server.root, "promotions.json"))
        server.start()
        com.welderex.framework.api.WelderexAppEnvApi.isAgreeWelderexProtocol = true
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        main.findViewById<View>(R.id.ic_home_notices).performClick()
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        @Suppress("UNCHECKED_CAST")
        val page = Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup().get()
        val list = page.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rv_promotion)
        // Polls until the adapter reports exactly one row.
        welderex.hub.waitFor("notices") { list.adapter!!.itemCount == 1 }
        // With a row present the placeholder is GONE, not merely INVISIBLE.
        assertEquals(View.GONE, page.findViewById<View>(R.id.iv_placeholder).visibility)
    }
}
