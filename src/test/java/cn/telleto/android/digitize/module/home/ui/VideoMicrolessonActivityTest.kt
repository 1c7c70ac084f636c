/*
 * Tests the micro-lesson list page in two ways. The first runs on the server's shipped data: it
 * finds the "Micro lessons" column on the home list, opens its cover, waits for the lessons, then
 * checks the titles, free flags and a row's label. It also checks that the free lesson opens the
 * web lesson page and a locked one shows the purchase dialog. The second writes a lesson package
 * to local storage, loads it, and feeds a column bean to the home column adapter by hand. It then
 * checks how the chapters are split and that the search filters them. Both tests poll with wait
 * helpers that run the main looper between sleeps.
 */
package cn.telleto.android.digitize.module.home.ui

import android.os.Looper
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cn.telleto.android.digitize.FreshApplication
import cn.telleto.android.digitize.pojo.HomeModuleColumnBean
import cn.telleto.android.digitize.pojo.HomeModuleInfo
import cn.telleto.android.digitize.pojo.VideoMicrolessonContentInfo
import cn.telleto.android.digitize.wys_modern_russian.R
import com.chad.library.adapter.base.BaseQuickAdapter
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
import java.time.Duration
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import welderex.hub.findHomeColumnFragment

@RunWith(RobolectricTestRunner::class)
class VideoMicrolessonActivityTest {
    @get:Rule val fresh = FreshApplication()
    @get:Rule val server = welderex.hub.LocalServerRule()

    @Test
    fun onTheShippedDataTheMicroLessonColumnListsItsDownloadedLessons() {
        val main = welderex.hub.startShippedHome(server)
        // the home's micro-lessons column (5035): its cover opens the lessons
        val list = main.findViewById<RecyclerView>(R.id.rv_home_column)
        // A var the wait lambda can assign, so the matching row is still available after the wait
        // ends.
        var column: android.view.View? = null
        welderex.hub.waitFor("the micro lessons column") {
            // Measuring with 0 (unspecified) specs and laying out 8000 px tall lets rows far down
            // the list become children; this is redone on each poll because the list's data can
            // still change.
            list.measure(0, 0); list.layout(0, 0, 1000, 8000)
            column = (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { it.findViewById<TextView?>(R.id.column_item_title)?.text == "Micro lessons" }
            column != null
        }
        column!!.findViewById<android.view.View>(R.id.iv_video_cover).performClick()
        // nextStartedActivity returns the intent the cover's click started, so the page is built
        // with the same extras.
        val page = Robolectric.buildActivity(VideoMicrolessonActivity::class.java, shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity).setup().get()
        val lessons = page.findViewById<RecyclerView>(R.id.rv_video_microlesson)
        // the page downloads the course (M1/5035.json) through the lesson index the module sync stored
        welderex.hub.waitFor("the lessons") { (lessons.adapter?.itemCount ?: 0) >= 3 }
        @Suppress("UNCHECKED_CAST")
        val items = (lessons.adapter as BaseQuickAdapter<VideoMicrolessonContentInfo, *>).data
        assertEquals(listOf("Hello", "Goodbye", "Numbers"), items.map { it.title })
        // Comparing with true turns a null flag into false, so only the first lesson counts as
        // free.
        assertEquals(listOf(true, false, false), items.map { it.isFree == true })
        // each row reads its lesson's number and title
        lessons.measure(0, 0); lessons.layout(0, 0, 1000, 3000)
        val row = { i: Int -> lessons.findViewHolderForAdapterPosition(i)!!.itemView }
        // The row label is the one-based lesson number and the title, joined by a full-width
        // colon.
        assertEquals("1：Hello", row(0).findViewById<TextView>(R.id.tv_period).text.toString())
        // the free lesson opens the lesson page of the module's lesson index
        row(0).performClick()
        val lesson = Robolectric.buildActivity(HomeModuleIdiomStoryWebActivity::class.java, shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity).setup().get()
        // Calls onRequest directly, as the page's web view would, and waits until the served page
        // marks a current lesson.
        welderex.hub.waitFor("the lesson page") { lesson.onRequest("https://localhost/lanmu/zhsxwhsy/word.html")!!.reader().readText().contains("var current = \"s1\"") }
        // a locked lesson offers the membership
        row(1).performClick()
        // A locked lesson adds a dialog under the tag "DialogPurchase" to the list page's own
        // fragment manager.
        welderex.hub.waitFor("the purchase dialog") { page.supportFragmentManager.findFragmentByTag("DialogPurchase")?.isAdded == true }
    }

    /**
     * Runs up to 200 rounds of main-looper idling with 20 ms sleeps, about 4 s. On timeout it
     * returns without failing, so the assertions that follow report the failure.
     */
    private fun waitFor(check: () -> Boolean) {
        for (i in 0 until 200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (check()) return
            Thread.sleep(20)
        }
    }

    @Test
    fun theVideoColumnListsItsLessonsAndTheSearchFindsOne() {
        val app = RuntimeEnvironment.getApplication()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        // the course's downloaded lesson package: a course of two chapters and a single lesson
        File(WelderexAppFileApi.getFileStoragePath("download/"), "L1.lesson.adgz").apply { parentFile!!.mkdirs() }.outputStream().use {
            ZipOutputStream(it).use { zip ->
                zip.putNextEntry(ZipEntry("5031.json"))
                // Chapter c1 has two sub-lessons in "subid", and chapter c2 has none.
                zip.write("""{"dtype":"5031","title":"Micro","content":[
                    {"id":"c1","title":"Course","subid":[{"id":"s1","title":"One"},{"id":"s2","title":"Two"}]},
                    {"id":"c2","title":"Three"}]}""".toByteArray())
                zip.closeEntry()
            }
        }
        // The package is loaded by its name without the extension; assertTrue stops the test here
        // if loading fails.
        assertTrue(WelderexAppLexiconApi.loadLexiconForAdgz("L1.lesson"))

        // a tap on the video column's cover
        val columns = findHomeColumnFragment(main.supportFragmentManager)!!
        // A column bean with one intro whose dtype (5031) and id (L1) match the package entry and
        // file name written above.
        val bean = HomeModuleColumnBean().apply { info = mutableListOf(HomeModuleInfo.HomeModuleIntroInfo().apply { dtype = "5031"; id = "L1" }) }
        columns.columnAdapter!!.setNewData(listOf(bean))
        // Invokes the adapter's item click listener directly at position 0 with a null view, as a
        // tap on the first column would.
        columns.columnAdapter!!.itemClickListener!!.onItemClick(columns.columnAdapter, null, 0)
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(VideoMicrolessonActivity::class.java.name, intent.component!!.className)

        val page = Robolectric.buildActivity(VideoMicrolessonActivity::class.java, intent).setup().get()
        val list = page.findViewById<RecyclerView>(R.id.rv_video_microlesson)
        // c1's two sub-lessons and c2 itself give three rows.
        waitFor { (list.adapter?.itemCount ?: 0) >= 3 }
        assertEquals("Micro", page.findViewById<TextView>(R.id.tv_toolbar_title).text.toString())
        // the course is split into its chapters; the first chapter is free
        @Suppress("UNCHECKED_CAST")
        val items = (list.adapter as BaseQuickAdapter<VideoMicrolessonContentInfo, *>).data
        // Chapters with sub-lessons are flattened into them: c1 becomes "One" and "Two", and c2,
        // which has none, stays as "Three".
        assertEquals(listOf("One", "Two", "Three"), items.map { it.title })
        assertEquals(listOf(true, false, false), items.map { it.isFree == true })

        // the search button opens the course's search
        page.findViewById<android.view.View>(R.id.iv_toolbar_right1).performClick()
        val searchIntent = shadowOf(page).nextStartedActivity
        assertEquals(VideiMicroSearchActivity::class.java.name, searchIntent.component!!.className)
        val search = Robolectric.buildActivity(VideiMicroSearchActivity::class.java, searchIntent).setup().get()
        waitFor { search.viewModel.contentListLiveData.value != null }
        search.findViewById<EditText>(R.id.search_view).setText("Tw")
        // Advances the looper clock by 400 ms, so that search work posted with a delay after the
        // text change also runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400))
        val results = search.findViewById<RecyclerView>(R.id.rv_video_list)
        // Of "One", "Two" and "Three", only "Two" contains "Tw".
        waitFor { (results.adapter as BaseQuickAdapter<*, *>).data.size == 1 }
        @Suppress("UNCHECKED_CAST")
        assertEquals(listOf("Two"), (results.adapter as BaseQuickAdapter<VideoMicrolessonContentInfo, *>).data.map { it.title })
        // Lays the results out at exactly 480x800 so the single result gets a row view; a child
        // count of 1 shows it was bound.
        results.measure(android.view.View.MeasureSpec.makeMeasureSpec(480, android.view.View.MeasureSpec.EXACTLY), android.view.View.MeasureSpec.makeMeasureSpec(800, android.view.View.MeasureSpec.EXACTLY))
        results.layout(0, 0, 480, 800)
        assertEquals(1, results.childCount)
    }
}
