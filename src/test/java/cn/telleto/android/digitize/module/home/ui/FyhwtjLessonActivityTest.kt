/*
 * Opens the tips series page in two ways and checks what it loads. The first way taps the
 * study-tips column on a new user's home served by the local API server, then walks its tabs, one
 * row's date line, a tip page and a locked tip. The second way writes a lesson package into
 * download storage, loads it, and fires the column's past-lessons click directly. Each started
 * activity is built from the intent that Robolectric queued, and nextStartedActivity removes that
 * intent from the queue.
 */
package cn.telleto.android.digitize.module.home.ui

import android.os.Looper
import android.view.View
import android.widget.TextView
import cn.telleto.android.digitize.FreshApplication
import cn.telleto.android.digitize.module.dict.ui.FyhwtjListFragment
import cn.telleto.android.digitize.pojo.HomeModuleInfo
import cn.telleto.android.digitize.wys_modern_russian.R
import com.google.android.material.tabs.TabLayout
import com.welderex.framework.api.WelderexAppFileApi
import com.welderex.framework.api.WelderexAppLexiconApi
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import welderex.hub.findHomeColumnFragment

@RunWith(RobolectricTestRunner::class)
class FyhwtjLessonActivityTest {
    @get:Rule val fresh = FreshApplication()
    @get:Rule val server = welderex.hub.LocalServerRule()

    @Test
    fun onTheShippedDataTheTipsColumnOpensItsDownloadedLessons() {
        // a new user from the launcher, on the stand-in's shipped data
        server.api = com.welderex.apiserver.LocalApiServer.startForApp()
        val main = welderex.hub.newUserHome()
        // the home's study-tips column (5037): its cover opens the series
        val list = main.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rv_home_column)
        var column: View? = null
        // Each poll lays the list out at 1000 by 8000 and matches a row by its title text. column
        // is set inside the lambda for use after the wait.
        welderex.hub.waitFor("the study tips column") {
            list.measure(0, 0); list.layout(0, 0, 1000, 8000)
            column = (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { it.findViewById<TextView?>(R.id.column_item_title)?.text == "Study tips" }
            column != null
        }
        // The cover tap queues the series page's intent, which the next line pops and builds the
        // activity from.
        column!!.findViewById<View>(R.id.iv_video_cover).performClick()
        val page = Robolectric.buildActivity(FyhwtjLessonActivity::class.java, shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity).setup().get()
        // the series (F1/5037.json) comes through the lesson index the module sync stored
        welderex.hub.waitFor("the series") { page.findViewById<TextView>(R.id.tv_toolbar_title).text.isNotEmpty() && page.pagerAdapter.fragments.isNotEmpty() }
        assertEquals("Study tips", page.findViewById<TextView>(R.id.tv_toolbar_title).text.toString())
        val first = page.pagerAdapter.fragments[0] as FyhwtjListFragment
        // The safe calls keep the check false until the adapter exists and its data has loaded.
        welderex.hub.waitFor("the methods") { first.lessonAdapter?.data?.isNotEmpty() == true }
        assertEquals(listOf("Say each new word aloud"), first.lessonAdapter!!.data.map { it.title })
        // the tabs name the two kinds of tip; a row reads its date and author
        val tabs = page.findViewById<TabLayout>(R.id.tab_fyhwtj)
        assertEquals(listOf("Study methods", "About Russian"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
        val rows = first.requireView().findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rv_fyhwtj_lesson)
        // Without a layout, findViewHolderForAdapterPosition returns null and the !! throws.
        rows.measure(0, 0); rows.layout(0, 0, 1000, 3000)
        val row = rows.findViewHolderForAdapterPosition(0)!!.itemView
        // The row joins its date and author with " · ".
        assertEquals("2026-12-01 · Study team", row.findViewById<TextView>(R.id.tv_desc).text.toString())
        // the first tip is free for a new user: it opens its page of the module's lesson index
        row.performClick()
        val tip = Robolectric.buildActivity(HomeModuleIdiomStoryWebActivity::class.java, shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity).setup().get()
        // Polls until the body served for that URL contains the line naming m1. A null response
        // ends the wait at once through the !!.
        welderex.hub.waitFor("the tip page") { tip.onRequest("https://localhost/lanmu/zhsxwhsy/word.html")!!.reader().readText().contains("var current = \"m1\"") }
        // the second tab's tip after the merged list's first is locked: it asks an unpaid user to buy
        tabs.getTabAt(1)!!.select()
        // getOrNull and the as? cast keep the check false until the second tab's fragment exists
        // and holds two rows.
        welderex.hub.waitFor("the knowledge tips") { (page.pagerAdapter.fragments.getOrNull(1) as? FyhwtjListFragment)?.lessonAdapter?.data?.size == 2 }
        val second = page.pagerAdapter.fragments[1] as FyhwtjListFragment
        val locked = second.requireView().findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rv_fyhwtj_lesson)
        locked.measure(0, 0); locked.layout(0, 0, 1000, 3000)
        // Row 1 is the one tapped next, and the test expects it to be locked for an unpaid user.
        assertEquals("The soft sign softens a letter", second.lessonAdapter!!.data[1].title)
        locked.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        welderex.hub.waitFor("the purchase dialog") { page.supportFragmentManager.findFragmentByTag("DialogPurchase") != null }
        // No started activity means the locked tap opened no tip page, only the dialog.
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity)
    }

    /**
     * Idles and checks up to 200 times, 20 ms apart. It returns without failing when time runs
     * out, so the asserts that follow report the problem.
     */
    private fun waitFor(check: () -> Boolean) {
        for (i in 0 until 200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (check()) return
            Thread.sleep(20)
        }
    }

    @Test
    fun theSeriesShowsItsTitleAndEachTabItsLessons() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        // the series' downloaded lesson package: one method lesson, one knowledge lesson
        File(WelderexAppFileApi.getFileStoragePath("download/"), "F1.lesson.adgz").apply { parentFile!!.mkdirs() }.outputStream().use {
            // Closing the ZipOutputStream writes the archive's central directory before
            // loadLexiconForAdgz reads the file.
            ZipOutputStream(it).use { zip ->
                zip.putNextEntry(ZipEntry("5037.json"))
                // dtype 5037 and title Sounds head the series. content_methods and
                // content_knowledge each feed one of the two tabs asserted below.
                zip.write("""{"dtype":"5037","title":"Sounds","content_methods":[{"id":"m1","title":"Method one"}],
                    "content_knowledge":[{"id":"k1","title":"Fact one"}]}""".toByteArray())
                zip.closeEntry()
            }
        }
        // The name is passed without the .adgz extension.
        assertTrue(WelderexAppLexiconApi.loadLexiconForAdgz("F1.lesson"))

        // the series column's "past lessons" button
        val columns = findHomeColumnFragment(main.supportFragmentManager)!!
        // Sets the series id F1 and dtype 5037, matching the package file name and its 5037.json
        // entry.
        columns.secondIntroInfo = HomeModuleInfo.HomeModuleIntroInfo().apply { dtype = "5037"; id = "F1" }
        // Invokes the adapter's child-click listener directly with a throwaway view carrying the
        // button's id, so no row needs to be laid out.
        columns.columnAdapter!!.onItemChildClickListener!!.onItemChildClick(columns.columnAdapter, View(main).apply { id = R.id.btn_fyhwtj_past_period }, 0)
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(FyhwtjLessonActivity::class.java.name, intent.component!!.className)

        val page = Robolectric.buildActivity(FyhwtjLessonActivity::class.java, intent).setup().get()
        val title = page.findViewById<TextView>(R.id.tv_toolbar_title)
        waitFor { title.text.isNotEmpty() && page.pagerAdapter.fragments.isNotEmpty() }
        assertEquals("Sounds", title.text.toString())
        // One tab for each content array in the package.
        assertEquals(2, page.findViewById<TabLayout>(R.id.tab_fyhwtj).tabCount)
        val first = page.pagerAdapter.fragments[0] as FyhwtjListFragment
        waitFor { first.lessonAdapter?.data?.isNotEmpty() == true }
        assertEquals(listOf("Method one"), first.lessonAdapter!!.data.map { it.title })
    }
}
