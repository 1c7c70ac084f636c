/*
 * Resets the database singleton before each test. It then opens the lesson introduction page for
 * product dtype 2051072, with nothing paid. The test checks that the buy button is visible and
 * that the other button reads the free-trial string. It also checks that a buy tap starts
 * ProductPurchaseActivity.
 */
package cn.telleto.android.digitize.module.lesson.ui

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import cn.telleto.android.digitize.FreshApplication
import cn.telleto.android.digitize.module.purchase.ui.ProductPurchaseActivity
import cn.telleto.android.digitize.repo.init.RepoInit
import cn.telleto.android.digitize.wys_modern_russian.R
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import welderex.hub.DatabaseProvider

@RunWith(RobolectricTestRunner::class)
class LessonIntroductionActivityTest {
    @get:Rule val fresh = FreshApplication()

    @Before
    fun freshDatabase() {
        // Nulls the private database field by reflection, so the page's first database access
        // builds a new database with RepoInit's tables instead of reusing one from an earlier
        // test.
        DatabaseProvider::class.java.getDeclaredField("database").apply { isAccessible = true }.set(DatabaseProvider, null)
        DatabaseProvider.schema = RepoInit::createTables
    }

    @Test
    fun unpaidLessonOffersBuyAndTrialAndBuyOpensThePurchasePage() {
        val intent = Intent(RuntimeEnvironment.getApplication(), LessonIntroductionActivity::class.java)
            .putExtra("product_dtype", "2051072")
        val activity = Robolectric.buildActivity(LessonIntroductionActivity::class.java, intent).setup().get()
        // Runs work the page posted during setup before its buttons are read.
        shadowOf(Looper.getMainLooper()).idle()

        val buy = activity.findViewById<View>(R.id.open_member_btn)
        assertEquals(View.VISIBLE, buy.visibility)
        assertEquals(activity.getString(R.string.free_give_a_trial), activity.findViewById<TextView>(R.id.free_taste_btn).text.toString())
        buy.performClick()
        val next = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(ProductPurchaseActivity::class.java.name, next.component!!.className)
    }
}
