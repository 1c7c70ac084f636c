package cn.telleto.android.digitize.module.home.ui

import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import cn.telleto.android.digitize.FreshApplication
import cn.telleto.android.digitize.repo.database.api.DatabaseApi
import cn.telleto.android.digitize.repo.init.RepoInit
import cn.telleto.android.digitize.widgets.dialog.DialogPurchase
import cn.telleto.android.digitize.wys_modern_russian.R
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import welderex.hub.DatabaseProvider
import welderex.hub.findHomeColumnFragment

/** The home daily-word card: its refresh ("change the word") without grant 2051073 asks to buy. */
@RunWith(RobolectricTestRunner::class)
class DailyWordCardTest {
    @get:Rule val fresh = FreshApplication()

    @Test
    fun changingTheWordAsksToBuy() {
        DatabaseProvider.schema = RepoInit::createTables
        DatabaseApi.instance.addColumn(1, "111") // the bundled home structure's daily word
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val columns = findHomeColumnFragment(main.supportFragmentManager)!!
        val list = columns.requireView().findViewById<RecyclerView>(R.id.rv_home_column)
        fun card(): View? {
            shadowOf(Looper.getMainLooper()).idle()
            list.measure(0, 0); list.layout(0, 0, 1000, 3000)
            return (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { it.findViewById<View?>(R.id.word_refresh_iv) != null }
        }
        val end = System.currentTimeMillis() + 8000
        while (card() == null) {
            assertTrue("no daily-word card", System.currentTimeMillis() < end)
            Thread.sleep(20)
        }
        val card = card()!!

        card.findViewById<View>(R.id.word_refresh_iv).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(columns.childFragmentManager.findFragmentByTag("DialogPurchase") is DialogPurchase)
    }
}
