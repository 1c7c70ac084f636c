/*
 * Covers the dictation word list's add button. With an order on record, it opens the add-word
 * screen for a result; there a searched word is ticked and written to the database under the user,
 * lesson and parent lesson, and the list shows it once the add screen returns. With no order, the
 * button shows the purchase dialog and starts nothing. FreshApplication resets the app per test,
 * and the @After clears recorded orders so one test's payment does not reach the next. The
 * activity is built and set up inside openWordList, so the dictionary and the order are put in
 * place before it is called.
 */
package cn.telleto.android.digitize.module.common.dictation.ui

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import cn.telleto.android.digitize.FreshApplication
import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.module.purchase.ui.TestOrders
import cn.telleto.android.digitize.widgets.dialog.DialogPurchase
import cn.telleto.android.digitize.wys_modern_russian.R
import com.welderex.framework.api.WelderexAppAccountApi
import com.welderex.framework.repo.db.pojo.AppAccountInfo
import java.time.Duration
import org.json.JSONArray
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import welderex.hub.installDictionary
import welderex.hub.waitFor

@RunWith(RobolectricTestRunner::class)
class DictationWordListActivityTest {
    @get:Rule val fresh = FreshApplication()

    /**
     * Removes what TestOrders.put recorded, so the unpaid test never sees an order.
     */
    @After fun unpay() = TestOrders.clear()

    private fun openWordList(): DictationWordListActivity {
        // The stored record is later looked up by this uid.
        WelderexAppAccountApi.saveUserInfo(AppAccountInfo().apply { uid = "1001" })
        // These two extras are the lesson_id and parent_lesson_id the stored record must carry.
        val intent = Intent(BaseApplication.getInstance(), DictationWordListActivity::class.java)
            .putExtra("extra_lesson_id", "L1").putExtra("extra_parent_lesson_id", "B1")
        return Robolectric.buildActivity(DictationWordListActivity::class.java, intent).setup().get()
    }

    @Test
    fun aWordAddedThroughTheAddButtonIsStoredAndListed() {
        // The dictionary maps the key "春" to a suggestion list holding only w1, plus w1's entry,
        // so searching "春" yields exactly one row.
        installDictionary(JSONObject().put("春.sugg", JSONArray(listOf("w1")))
            .put("w1", JSONObject("""{"uwid":"w1","word":"春天","def":"spring"}""")), "wys_ehhe_8012.dict")
        // The expiry is one day (86400 s) past the current epoch second.
        TestOrders.put("2051072", System.currentTimeMillis() / 1000 + 86400)
        val list = openWordList()
        list.findViewById<View>(R.id.btn_add_word).performClick()
        val toAdd = shadowOf(list).nextStartedActivityForResult
        assertEquals(DictationAddWordActivity::class.java.name, toAdd.intent.component?.className)
        // The button starts the add screen for a result, with request code 260.
        assertEquals(260, toAdd.requestCode)

        // Building the add screen from the same intent hands it the lesson and parent lesson
        // extras.
        val add = Robolectric.buildActivity(DictationAddWordActivity::class.java, toAdd.intent).setup().get()
        // Lets the work started during setup finish and its posted callbacks run before the query
        // is typed.
        Thread.sleep(300); shadowOf(Looper.getMainLooper()).idle()
        add.findViewById<EditText>(R.id.edit_dictation_query).setText("春")
        val rows = add.findViewById<RecyclerView>(R.id.rv_course)
        waitFor("the search row") { rows.adapter!!.itemCount == 1 }
        // Measuring and laying out at 800×800 makes the RecyclerView create its row views; without
        // a layout, getChildAt(0) would be null.
        rows.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY))
        rows.layout(0, 0, 800, 800)
        rows.getChildAt(0).findViewById<View>(R.id.iv_image_select).performClick()
        // The query runs right after the click with no wait, so the record must already be written
        // by then.
        BaseApplication.openDatabase(false)!!.rawQuery(
            "select uwid from table_add_dictation_word_record where uid=? and lesson_id=? and parent_lesson_id=?", arrayOf("1001", "L1", "B1")
        ).use { assertTrue(it.moveToFirst()); assertEquals("w1", it.getString(0)) }

        add.finish()
        // The result comes back as RESULT_CANCELED with no data. The list still ends up showing
        // the word, so it reloads on return whatever the result code.
        shadowOf(list).receiveResult(toAdd.intent, Activity.RESULT_CANCELED, null)
        waitFor("the listed word") { list.adapter.data.map { it.word } == listOf("春天") }
    }

    @Test
    fun unpaidTheAddButtonShowsThePurchaseDialog() {
        val list = openWordList()
        list.findViewById<View>(R.id.btn_add_word).performClick()
        // Runs the pending fragment transaction so the dialog is findable by its tag.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(list.supportFragmentManager.findFragmentByTag("DialogPurchase") is DialogPurchase)
        // Nothing is started, so the add screen stays closed without an order.
        assertNull(shadowOf(list).nextStartedActivity)
    }
}
