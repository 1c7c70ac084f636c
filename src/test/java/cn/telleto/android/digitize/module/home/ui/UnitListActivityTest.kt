/*
 * Checks that the unit list of a school book stored in the local database is shown and that
 * tapping a unit opens its words. The setup resets the database holder, installs the schema and
 * stores one book record of two units as JSON. The test opens UnitListActivity for that book and
 * polls until the units fragment's list fills. It then lays the list out, taps the second row and
 * reads the navigation controller's current destination and its arguments.
 */
package cn.telleto.android.digitize.module.home.ui

import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import cn.telleto.android.digitize.FreshApplication
import cn.telleto.android.digitize.module.memorize.ui.SchoolBookUnitsFragment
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
class UnitListActivityTest {
    @get:Rule val fresh = FreshApplication()

    @Before
    fun bookOfTwoUnits() {
        // Clears the private "database" field by reflection so that the getDatabase call below
        // opens a new database with the schema set on the next line; the schema must be set before
        // that call.
        DatabaseProvider::class.java.getDeclaredField("database").apply { isAccessible = true }.set(DatabaseProvider, null)
        DatabaseProvider.schema = RepoInit::createTables
        // The root record "30001" lists its units by id, and each unit has a title and subtitle;
        // "replace into" overwrites any row already stored under dtype "30001".
        val json = """{"30001":{"title":"English Book","list":["30001-1","30001-2"],"bookType":0},""" +
            """"30001-1":{"title":"Unit 1","subtitle":"Hello"},"30001-2":{"title":"Unit 2","subtitle":"Colours"}}"""
        DatabaseProvider.getDatabase(false)!!.execSQL("replace into table_product_list_info(dtype,data) values(?,?)", arrayOf<Any?>("30001", json.toByteArray()))
    }

    @Test
    fun theUnitsOfTheBookAreListedAndATappedUnitOpensItsWords() {
        val intent = Intent(RuntimeEnvironment.getApplication(), UnitListActivity::class.java).putExtra("extra_book_rootid", "30001")
        val activity = Robolectric.buildActivity(UnitListActivity::class.java, intent).setup().get()
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_review_host) as NavHostFragment
        val units = host.childFragmentManager.fragments.filterIsInstance<SchoolBookUnitsFragment>().first()
        val rv = units.requireView().findViewById<RecyclerView>(R.id.rv_book_units)
        // The units load off the main thread, so this polls up to 300 times with 10 ms sleeps,
        // running queued main-looper work each time; if the list never fills, the loop just ends
        // and the count assertion fails.
        for (i in 0 until 300) {
            shadowOf(Looper.getMainLooper()).idle()
            if ((rv.adapter?.itemCount ?: 0) > 0) break
            Thread.sleep(10)
        }
        assertEquals("30001", units.bookId)
        assertEquals(2, rv.adapter!!.itemCount)
        // A RecyclerView creates view holders only after measure and layout; without a 1080x1920
        // pass, findViewHolderForAdapterPosition returns null.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        rv.layout(0, 0, 1080, 1920)
        rv.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        val nav = host.navController
        assertEquals(R.id.schoolBookWordsFragment, nav.currentDestination?.id)
        val args = nav.currentBackStackEntry!!.arguments!!
        assertEquals("30001-2", args.getString("book_id"))
        // The name is the unit's title and subtitle joined by a space: "Unit 2" and "Colours" give
        // "Unit 2 Colours".
        assertEquals("Unit 2 Colours", args.getString("book_name"))
    }
}
