/*
 * Checks how a daily-study column reacts to a tap by launching DailyStudyModuleTask directly on
 * the column fragment's lifecycle scope instead of through a view. A column whose grant the user
 * does not hold must show the purchase dialog and start nothing, while a free column must start
 * DailyStudyWebActivity with its dtype. That intent is then used to build the page itself. The
 * test checks the page's title and embedded web view, then its two toolbar buttons: one starts the
 * column's list activity with the same dtype, the other shows the settings dialog.
 */
package cn.telleto.android.digitize.module.home.column

import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import cn.telleto.android.digitize.FreshApplication
import cn.telleto.android.digitize.module.fulu.ui.FuluStudyActivity
import cn.telleto.android.digitize.module.home.ui.MainActivity
import cn.telleto.android.digitize.pojo.HomeModuleInfo
import cn.telleto.android.digitize.widgets.dialog.DialogStudyWebSetting
import cn.telleto.android.digitize.wys_modern_russian.R
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import welderex.hub.DailyStudyModuleTask
import welderex.hub.findHomeColumnFragment

@RunWith(RobolectricTestRunner::class)
class DailyStudyWebActivityTest {
    @get:Rule val fresh = FreshApplication()

    @Test
    fun aDailyStudyColumnOpensTodaysPageAndASoldOneAsksToBuy() {
        val app = RuntimeEnvironment.getApplication()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val columns = findHomeColumnFragment(main.supportFragmentManager)!!
        // tap runs the task as the block of a coroutine and then idles the main looper, so
        // whatever the task posts, an activity start or a dialog, has happened before the caller
        // asserts.
        fun tap(item: HomeModuleInfo.HomeModuleIntroInfo) {
            // what a tap on a daily-study column runs
            columns.lifecycleScope.launch(block = DailyStudyModuleTask(columns, item, null))
            shadowOf(Looper.getMainLooper()).idle()
        }
        // Empties the queue of activities started while the home launched, so the checks below see
        // only what tap started; each call pops one intent and the loop ends at null.
        while (shadowOf(app).nextStartedActivity != null) { }

        // a sold column whose grant the user does not hold: the purchase sheet, no page
        tap(HomeModuleInfo.HomeModuleIntroInfo().apply { dtype = "144"; title = "Change"; grant = "g144" })
        // The purchase dialog is looked up on the main activity's fragment manager, not on the
        // column fragment's own.
        assertNull(shadowOf(app).nextStartedActivity)
        assertNotNull(main.supportFragmentManager.findFragmentByTag("DialogReadPurchase"))

        // a free column: today's page of the column
        tap(HomeModuleInfo.HomeModuleIntroInfo().apply { dtype = "100"; title = "Express" })
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(DailyStudyWebActivity::class.java.name, intent.component!!.className)
        assertEquals("100", intent.getStringExtra("extra_dtype"))

        // The page is built from the very intent the task produced, so it receives the same extras
        // a real tap passes.
        val page = Robolectric.buildActivity(DailyStudyWebActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(page.getString(R.string.daily_express_word), page.findViewById<TextView>(R.id.tv_toolbar_title).text.toString())
        // After setup the activity's webView must be attached as the first child of the content
        // frame.
        assertEquals(page.webView, page.findViewById<FrameLayout>(R.id.webview_content).getChildAt(0))
        // the menu opens the column's list, the gear the settings sheet
        page.findViewById<View>(R.id.iv_toolbar_right1).performClick()
        val list = shadowOf(app).nextStartedActivity
        assertEquals(FuluStudyActivity::class.java.name, list.component!!.className)
        assertEquals("100", list.getStringExtra("extra_fulu_key"))
        page.findViewById<View>(R.id.iv_toolbar_right2).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(page.supportFragmentManager.findFragmentByTag("DialogStudyWebSetting") is DialogStudyWebSetting)
    }
}
