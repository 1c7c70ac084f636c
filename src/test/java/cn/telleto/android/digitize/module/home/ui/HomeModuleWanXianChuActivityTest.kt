/*
 * Drives HomeModuleWanXianChuActivity, the course screen for dtype 5017, through Robolectric in
 * two ways. The first test uses a hand-built module config and a zipped lesson package. The second
 * uses a fresh install whose data reaches the app from a local API server through the home's first
 * sync. In both, the course RecyclerView has to be measured and laid out by hand at 1080x1920
 * before any view holder exists. The main looper is idled repeatedly because loading finishes off
 * the main thread. Each test expands a chapter, clicks lesson rows, and checks which screen or
 * dialog results.
 */
package cn.telleto.android.digitize.module.home.ui

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cn.telleto.android.digitize.FreshApplication
import cn.telleto.android.digitize.pojo.HomeModuleInfo
import cn.telleto.android.digitize.pojo.VideoPlayExtraData
import cn.telleto.android.digitize.wys_modern_russian.R
import com.welderex.framework.api.WelderexAppFileApi
import com.welderex.framework.api.WelderexAppLexiconApi
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import welderex.hub.ModuleConfigStore
import welderex.hub.waitFor
import java.io.File
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

@RunWith(RobolectricTestRunner::class)
class HomeModuleWanXianChuActivityTest {
    @get:Rule val fresh = FreshApplication()
    @get:Rule val server = welderex.hub.LocalServerRule()

    @Test
    fun aCourseListsItsChaptersPlaysTheFreeLessonAndKeepsTheOthersLocked() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        // the course module (lesson l1 free) and its downloaded lesson package
        ModuleConfigStore.saveModuleIntroInfo(mapOf("5017" to "g5017"), mapOf("5017" to """{"dtype":"5017","grant":"g5017","title":"Brush","free":["l1"]}"""))
        // The package is a zip with a single 5017.json entry under download/, and its file name
        // prefix C1.lesson is exactly what loadLexiconForAdgz is given below.
        File(WelderexAppFileApi.getFileStoragePath("download/"), "C1.lesson.adgz").apply { parentFile!!.mkdirs() }.outputStream().use {
            ZipOutputStream(it).use { zip ->
                zip.putNextEntry(ZipEntry("5017.json"))
                // One chapter ch1 with lessons l1 and l2; their videoid values v1 and v2 are what
                // the play intent is checked against at the end.
                zip.write("""{"dtype":"5017","grant":"g5017","title":"Brush","content":[
                    {"id":"ch1","title":"Strokes","subid":[{"id":"l1","title":"Dot","videoid":"v1"},{"id":"l2","title":"Hook","videoid":"v2"}]}]}""".toByteArray())
                zip.closeEntry()
            }
        }
        // Asserted here so that a package that fails to load shows up at this point rather than as
        // an empty list later.
        assertTrue(WelderexAppLexiconApi.loadLexiconForAdgz("C1.lesson"))

        // the home router opens the course (dtype 5017)
        val intent = main.createHomeModuleIntent(HomeModuleInfo.HomeModuleIntroInfo().apply { category = "1"; dtype = "5017"; id = "C1" }, forCurrent = true)!!
        val course = Robolectric.buildActivity(HomeModuleWanXianChuActivity::class.java, intent).setup().get()
        val list = course.findViewById<RecyclerView>(R.id.recycler_view)
        // Robolectric does not lay out views by itself, so findViewHolderForAdapterPosition
        // returns null until this measure and layout run, even when the adapter already has items.
        fun layout() {
            shadowOf(Looper.getMainLooper()).idle()
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
            list.layout(0, 0, 1080, 1920)
        }
        // Polls up to 200 times 20 ms, about 4 s, until the adapter holds at least the header plus
        // one chapter row; idling alone does not wait for work running on another thread.
        for (i in 0 until 200) {
            shadowOf(Looper.getMainLooper()).idle()
            if ((list.adapter?.itemCount ?: 0) >= 2) break
            Thread.sleep(20)
        }
        layout()
        assertEquals("Brush", course.findViewById<TextView>(R.id.tv_toolbar_title).text.toString())
        // The string is formatted with "2", which matches the two lessons of the package's only
        // chapter.
        assertEquals(course.getString(R.string.all_course_num, "2"), course.findViewById<TextView>(R.id.tv_all_chapter).text.toString())
        // unpaid: the payment panel shows
        assertEquals(View.VISIBLE, course.findViewById<View>(R.id.fl_payment_content).visibility)

        // the chapter opens to its lessons (row 0 is the header)
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        // Expanding the chapter inserts its lessons after it, so positions 2 and 3 become Dot and
        // Hook; each round lays out again because newly inserted rows get holders only after a
        // layout pass.
        waitFor("the chapter's lessons") { layout(); list.findViewHolderForAdapterPosition(3) != null }
        fun row(i: Int) = list.findViewHolderForAdapterPosition(i)!!.itemView
        assertEquals("Dot", row(2).findViewById<TextView>(R.id.tv_calligraphy_title).text.toString())
        assertEquals("Hook", row(3).findViewById<TextView>(R.id.tv_calligraphy_title).text.toString())

        // the locked lesson does not play: the purchase sheet asks to buy
        row(3).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // nextStartedActivity is null only when no start was recorded, which shows the locked row
        // did not launch the player.
        assertNull(shadowOf(course).nextStartedActivity)
        assertTrue(course.supportFragmentManager.fragments.any { it is cn.telleto.android.digitize.widgets.dialog.DialogPurchase })
        // the free lesson plays in the video player (the list may rebind meanwhile)
        waitFor("the free lesson's row") { layout(); list.findViewHolderForAdapterPosition(2) != null }
        row(2).performClick()
        val play = shadowOf(course).nextStartedActivity
        assertEquals(VideoPlayerActivity1::class.java.name, play.component!!.className)
        // getParcelableExtra without a class argument is deprecated on newer SDKs, hence the
        // suppression.
        @Suppress("DEPRECATION")
        val extra = play.getParcelableExtra<VideoPlayExtraData>("extra_data")!!
        assertEquals("l1" to "v1", extra.lessonId to extra.videoId)
    }

    @Test
    fun onAFreshInstallTheCourseColumnsFreeLessonPlaysItsVideoFromTheVideoServiceAndIsRecordedPlayed() {
        // the stand-in with its shipped data: the module structure names the course and its lesson index
        server.api = com.welderex.apiserver.LocalApiServer.startForApp()
        // Set before MainActivity is built, so the home starts in the agreed state.
        com.welderex.framework.api.WelderexAppEnvApi.isAgreeWelderexProtocol = true
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val app = shadowOf(RuntimeEnvironment.getApplication())
        // the home's first sync stores the server's modules (the column editor lists what is stored when it opens)
        waitFor("the server's modules") { welderex.hub.ModuleConfigStore.getIntroInfo("5017", com.google.gson.Gson()) != null }
        // the add-column button opens the column editor; the course's row opens the course
        welderex.hub.columnEditorRow(main, "Brush strokes").second.performClick()
        // The course intent is read from the application shadow, where the start caused by the row
        // click is recorded.
        val course = Robolectric.buildActivity(HomeModuleWanXianChuActivity::class.java, app.nextStartedActivity).setup().get()
        val list = course.findViewById<RecyclerView>(R.id.recycler_view)
        fun layout() {
            shadowOf(Looper.getMainLooper()).idle()
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
            list.layout(0, 0, 1080, 1920)
        }
        waitFor("the chapter") { layout(); list.findViewHolderForAdapterPosition(1) != null }
        // Clicking row 1, the chapter, expands it; one more layout then gives a holder for
        // position 2, the free lesson l1.
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        layout()
        list.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        // the video page asks the video service for lesson l1's video: its title and cover show, the lesson is played
        val player = Robolectric.buildActivity(VideoPlayerActivity1::class.java, shadowOf(course).nextStartedActivity).setup().get()
        // Collects the text of every TextView under a view depth-first, so the title is found
        // wherever the player's layout puts it.
        fun texts(v: View): List<String> = if (v is android.view.ViewGroup) (0 until v.childCount).flatMap { texts(v.getChildAt(it)) } else listOfNotNull((v as? TextView)?.text?.toString())
        waitFor("the video's title") { "Dot stroke" in texts(player.window.decorView) }
        // The fragment root must have exactly one direct ImageView child; single() throws if it
        // has none or more than one.
        val cover = (player.videoPlayerFragment!!.requireView() as android.view.ViewGroup).let { root -> (0 until root.childCount).map { root.getChildAt(it) } }.filterIsInstance<android.widget.ImageView>().single()
        assertEquals(server.api.baseUrl + "/img/course_cover.png", cover.tag)
        waitFor("the cover image") { cover.drawable != null }
        assertEquals("l1", player.lessonId)
        // Only l1 reads back true, so playing one lesson records just that lesson and leaves l2
        // unplayed.
        assertEquals(listOf(true, false), listOf("l1", "l2").map { welderex.hub.DateSyncer.getIdState("5017", it) })
    }
}
