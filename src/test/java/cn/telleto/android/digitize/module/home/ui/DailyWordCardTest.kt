package cn.telleto.android.digitize.module.home.ui

import android.os.Looper
import android.view.View
import android.widget.RadioGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import cn.telleto.android.digitize.FreshApplication
import cn.telleto.android.digitize.widgets.dialog.DialogDailyStudyEnglishWordSetting
import cn.telleto.android.digitize.widgets.dialog.DialogPurchase
import cn.telleto.android.digitize.wys_modern_russian.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The home daily-word card (its events come from the card as the Flutter engine would send them):
 * the gear opens the settings sheet, whose order is kept on close; "change" without the grant asks to buy.
 */
@RunWith(RobolectricTestRunner::class)
class DailyWordCardTest {
    @get:Rule val fresh = FreshApplication()

    private fun find(fm: FragmentManager): HomeColumnFragment? {
        for (f: Fragment in fm.fragments) {
            if (f is HomeColumnFragment) return f
            find(f.childFragmentManager)?.let { return it }
        }
        return null
    }

    @Test
    fun settingsKeepTheChosenOrderAndChangingAsksToBuy() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val columns = find(main.supportFragmentManager)!!
        val card = columns.columnAdapter!!.flutterEventSink!!

        card.onSettingClick()
        shadowOf(Looper.getMainLooper()).idle()
        val sheet = columns.childFragmentManager.findFragmentByTag("DialogDailyStudyEnglishWordSetting") as DialogDailyStudyEnglishWordSetting
        val root = sheet.requireRootView()
        root.findViewById<RadioGroup>(R.id.rg_daily_word_sort).check(R.id.rb_daily_list_atoz)
        root.findViewById<View>(R.id.fab_close).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, columns.columnViewModel.dailyEnglishWordSortType)
        assertEquals(false, columns.columnViewModel.isSettingShown)

        card.onChangeClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(columns.childFragmentManager.findFragmentByTag("DialogPurchase") is DialogPurchase)
    }
}
