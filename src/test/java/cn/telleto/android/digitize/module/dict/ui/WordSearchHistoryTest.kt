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
}
