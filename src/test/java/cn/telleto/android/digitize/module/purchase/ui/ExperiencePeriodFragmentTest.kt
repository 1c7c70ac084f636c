/*
 * Checks the trial banner fragment: orders put into TestOrders before the fragment is shown decide
 * whether its panel appears, and @After clears them so no test sees another test's order. Each
 * test hosts the fragment in a bare FragmentActivity under PurchaseTestApp.
 */
package cn.telleto.android.digitize.module.purchase.ui

import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import cn.telleto.android.digitize.wys_modern_russian.R
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.welderex.framework.api.WelderexAppAuthApi
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = PurchaseTestApp::class)
class ExperiencePeriodFragmentTest {

    @After
    fun clearOrders() = TestOrders.clear()

    private fun showBanner(): ExperiencePeriodFragment {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // The theme is set before the fragment is added, so its Material views inflate under the
        // app theme.
        activity.setTheme(R.style.AppTheme)
        val fragment = ExperiencePeriodFragment()
        // commitNow adds the fragment at once, so requireView works as soon as this returns.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        return fragment
    }

    private fun ExperiencePeriodFragment.panel() = requireView().findViewById<FrameLayout>(R.id.ll_probation)

    @Test
    fun trialOrderShowsDaysLeftAndGrantsNothing() {
        // A trial of the V5 grant ending in two days: today plus two more days.
        TestOrders.put("2051072", System.currentTimeMillis() / 1000 + 2 * 86400, trial = true)
        val fragment = showBanner()
        // A trial order shows the banner but does not authorize the grant.
        assertFalse(WelderexAppAuthApi.isAuthorize("2051072", false))
        assertEquals(View.VISIBLE, fragment.panel().visibility)
        val tip = fragment.requireView().findViewById<TextView>(R.id.experience_tip).text.toString()
        // The tip only has to contain 3; the rest of its wording is not checked.
        assertTrue(tip, tip.contains("3"))
        assertTrue(fragment.requireView().findViewById<View>(R.id.experience_buy).isShown)
    }

    @Test
    fun noTrialHidesBanner() {
        // With no order put, the panel stays gone.
        assertEquals(View.GONE, showBanner().panel().visibility)
    }

    @Test
    fun closingHidesBanner() {
        TestOrders.put("2051072", System.currentTimeMillis() / 1000 + 86400, trial = true)
        val fragment = showBanner()
        var dismissed = false
        // The callback is set before the click, so the test sees both the callback and the hidden
        // panel.
        fragment.onDismissCallback = { dismissed = true }
        fragment.requireView().findViewById<FloatingActionButton>(R.id.fab_experience_close).performClick()
        assertTrue(dismissed)
        assertEquals(View.GONE, fragment.panel().visibility)
    }
}
