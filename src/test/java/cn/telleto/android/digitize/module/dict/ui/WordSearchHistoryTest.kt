package cn.telleto.android.digitize.module.dict.ui

import android.content.Intent
import android.os.Looper
import android.view.View
import cn.telleto.android.digitize.FreshApplication
import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.pojo.WordExtraInfo
import com.welderex.framework.api.WelderexAppAccountApi
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import welderex.hub.HistoryDbLock
import welderex.hub.WordHistoryDao
import androidx.recyclerview.widget.RecyclerView
import cn.telleto.android.digitize.wys_modern_russian.R

/** The search screen's history: a word looked up earlier is listed, and tapping it opens it again. */
@RunWith(RobolectricTestRunner::class)
class WordSearchHistoryTest {
    @get:Rule val fresh = FreshApplication()

    @Test
    fun aLookedUpWordIsListedAndOpensAgain() {
        val app = RuntimeEnvironment.getApplication()
        BaseApplication.getInstance().getDatabase(false)
        // as the word page records a word read in the 8215 dictionary
        HistoryDbLock.addHistory(WelderexAppAccountApi.getCurrentLoginUserUid(), "20000001", "8215", "8012")
        val activity = Robolectric.buildActivity(WordSearchActivity::class.java, Intent(app, WordSearchActivity::class.java)).setup().get()
        var history: SearchEnglishHistoryFragment? = null
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idle()
            history = activity.englishTabFragment?.historyFragment?.takeIf { (it.historyAdapter?.data?.size ?: 0) > 0 }
            if (history != null) return@repeat
            Thread.sleep(10)
        }
        val adapter = history!!.historyAdapter!!
        assertEquals(listOf("20000001"), adapter.data)

        adapter.onItemClickListener!!.onItemClick(adapter, View(activity), 0)
        val next = shadowOf(app).nextStartedActivity
        assertEquals(WordPagesActivity::class.java.name, next.component!!.className)
        val extra = next.getParcelableExtra<WordExtraInfo>("extra_data")!!
        assertEquals("20000001", extra.word_uwid)
        assertEquals("history", extra.page_from)
    }

    @Test
    fun seeAllListsTheHistoryWhereAWordIsDeleted() {
        val app = RuntimeEnvironment.getApplication()
        BaseApplication.getInstance().getDatabase(false)
        HistoryDbLock.addHistory(WelderexAppAccountApi.getCurrentLoginUserUid(), "20000001", "8215", "8012")
        val search = Robolectric.buildActivity(WordSearchActivity::class.java, Intent(app, WordSearchActivity::class.java)).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        search.findViewById<View>(R.id.look_all_search_history).performClick()
        val open = shadowOf(app).nextStartedActivity
        assertEquals(LookupHistoryActivity::class.java.name, open.component!!.className)
        val history = Robolectric.buildActivity(LookupHistoryActivity::class.java, open).setup().get()
        val list = history.findViewById<RecyclerView>(R.id.content_rv)
        var row: View? = null
        for (i in 0 until 300) {
            shadowOf(Looper.getMainLooper()).idle()
            list.measure(0, 0); list.layout(0, 0, 1000, 2000)
            row = list.findViewById(R.id.history_item_delete)
            if (row != null) break
            Thread.sleep(10)
        }
        assertEquals(listOf("20000001"), history.lookupEnglishFragment!!.historyAdapter!!.data)

        row!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf<String?>(), WordHistoryDao.queryHistory(0, 200, "8215"))
    }
}
