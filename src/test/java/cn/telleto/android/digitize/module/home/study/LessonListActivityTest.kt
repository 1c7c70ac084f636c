/*
 * Tests LessonListActivity and the home's Lessons tab through three scenarios. The first follows a
 * new user by touch: from the Lessons tab to a shipped series, through its free lesson's unit list
 * and Add to my lessons button, then back to My lessons and its More footer. The other two write a
 * course structure straight into the preference the list reads and start the activity with a
 * HomeFindLesson series. They then check which keys become rows, how pay status shows, and what a
 * tap on an unactivated sold lesson passes to the unit list through intent extras and
 * ModuleLauncher.lessonConfig.
 */
package cn.telleto.android.digitize.module.home.study

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cn.telleto.android.digitize.FreshApplication
import cn.telleto.android.digitize.pojo.HomeFindLesson
import cn.telleto.android.digitize.wys_modern_russian.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import welderex.hub.PreferenceDelegate

@RunWith(RobolectricTestRunner::class)
class LessonListActivityTest {
    @get:Rule val fresh = FreshApplication()
    @get:Rule val server = welderex.hub.LocalServerRule()

    @Test
    fun aNewUserFindsTheSeriesByTouchAndAddsItsFreeLessonToMyLessons() {
        server.api = com.welderex.apiserver.LocalApiServer.startForApp()
        val main = welderex.hub.newUserHome()
        welderex.hub.touch(main.findViewById<android.view.ViewGroup>(R.id.tab_layout).getChildAt(1))
        // no lessons of mine: find lessons shows the series' first two lessons under its header
        fun shown(text: String) = welderex.hub.findShown(main.window.decorView) { (it as? TextView)?.text?.toString() == text }
        welderex.hub.waitFor("the shipped lessons") { shown("First words") != null }
        // The find page shows only the series' first two lessons, so the third lesson's title must
        // be absent while the second's is present.
        assertEquals(null, shown("Textbook lessons"))
        welderex.hub.touch(welderex.hub.findShown(main.window.decorView) { it.id == R.id.ll_top_category }!!)
        // The series page is built from the intent the header started, so it gets exactly the
        // extras the header passed.
        val series = Robolectric.buildActivity(LessonListActivity::class.java, welderex.hub.nextStarted()).setup().get()
        assertEquals("Beginner series", series.findViewById<TextView>(R.id.tv_toolbar_title).text.toString())
        val list = series.findViewById<RecyclerView>(R.id.rv_home_lesson)
        @Suppress("UNCHECKED_CAST") val rows = list.adapter as com.chad.library.adapter.base.BaseQuickAdapter<cn.telleto.android.digitize.pojo.HomeModuleInfo, *>
        // Both conditions are needed, because the adapter can hold all three lessons before the
        // RecyclerView has bound the view holder for position 0 that the next lines read.
        welderex.hub.waitFor("the series' lessons") { rows.data.size == 3 && list.findViewHolderForAdapterPosition(0) != null }
        assertEquals(listOf("Alphabet", "First words", "Textbook lessons"), rows.data.map { it.introInfo!!.title })
        // the free lesson says so
        val alphabet = list.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals(series.getString(R.string.pay_status_free), alphabet.findViewById<TextView>(R.id.tv_lesson_pay_status).text.toString())
        // the free lesson opens its units
        welderex.hub.touch(alphabet.findViewById(R.id.content_lesson))
        val units = welderex.hub.nextStarted()
        assertEquals(com.welderex.lib.lesson.module.fwl.LessonUnitListActivity::class.java.name, units.component!!.className)
        assertEquals("6001", units.getStringExtra("extra_key_dtype"))
        // lessonConfig is what the launch leaves for the unit list; for the free Alphabet lesson,
        // opened with dtype 6001, it must be marked free.
        assertTrue(welderex.hub.ModuleLauncher.lessonConfig!!.isFree)
        // the unit page's Add to my lessons makes it one of my lessons: the Lessons tab's My lessons lists it
        welderex.hub.touch(Robolectric.buildActivity(com.welderex.lib.lesson.module.fwl.LessonUnitListActivity::class.java, units).setup().get()
            .findViewById(R.id.sdkmod_join_study))
        welderex.hub.touch(main.findViewById<com.google.android.material.tabs.TabLayout>(R.id.tab_lesson).getTabAt(0)!!.view)
        // fragments flattens the fragment tree depth first, because My lessons is a
        // HomeLessonListFragment nested under a child manager rather than held by the activity's
        // manager.
        fun fragments(fm: androidx.fragment.app.FragmentManager): List<androidx.fragment.app.Fragment> = fm.fragments.flatMap { listOf(it) + fragments(it.childFragmentManager) }
        welderex.hub.waitFor("my lesson") {
            // The parent check limits the match to the list hosted by HomeMainLessonFragment, so
            // the same title shown by any other HomeLessonListFragment does not satisfy the wait.
            fragments(main.supportFragmentManager).filterIsInstance<HomeLessonListFragment>().any { mine ->
                mine.parentFragment is HomeMainLessonFragment && mine.view?.let { v -> welderex.hub.findShown(v) { (it as? TextView)?.text?.toString() == "Alphabet" } } != null
            }
        }
        // the footer under my lessons reads More and a touch on it opens Find lessons
        welderex.hub.touch(shown(main.getString(R.string.more))!!)
        // Pager page 1 is Find lessons, the same page a new user landed on at the start.
        assertEquals(1, main.findViewById<androidx.viewpager2.widget.ViewPager2>(R.id.vp_lesson_pager).currentItem)
    }

    @Test
    fun aBookSeriesListsItsLessonsAndAFeeLessonStaysUnbought() {
        // the course structure: m1 is sold (isFree 0, grant g1, not held), m2 is free
        var structure: String by PreferenceDelegate("data_home_struct_course", "")
        structure = """{"items":{
            "a":{"dtype":"m1","grant":"g1","title":"Sold lesson","isFree":0},
            "b":{"dtype":"m2","grant":"g2","title":"Free lesson"}}}"""
        // m9 has no entry in items, so the list must drop it and keep m1 and then m2 in the
        // series' order.
        val series = HomeFindLesson().apply { title = "Series"; key = "s1"; itemsKey = arrayListOf("m1", "m2", "m9") }
        // as the lesson finder's "all" header starts it
        val intent = Intent(RuntimeEnvironment.getApplication(), LessonListActivity::class.java).putExtra("data_extra", series)
        val activity = Robolectric.buildActivity(LessonListActivity::class.java, intent).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.rv_home_lesson)
        // Rows load asynchronously, so the loop runs up to 100 rounds of idling plus 20 ms sleeps
        // while it waits for two rows. It ends quietly on timeout and leaves the count assertion
        // below to report the failure.
        for (i in 0 until 100) {
            shadowOf(Looper.getMainLooper()).idle()
            if ((list.adapter?.itemCount ?: 0) >= 2) break
            Thread.sleep(20)
        }
        shadowOf(Looper.getMainLooper()).idle()
        // Exact 1080 by 1920 specs make the RecyclerView bind positions 0 and 1, so
        // findViewHolderForAdapterPosition returns holders for both rows.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        assertEquals("Series", activity.findViewById<TextView>(R.id.tv_toolbar_title).text.toString())
        val fragment = activity.supportFragmentManager.findFragmentById(R.id.fl_container) as HomeLessonListFragment
        assertEquals("page_type_study_all", fragment.pageType)
        // m9 has no module: two rows, in the series' order
        assertEquals(2, list.adapter!!.itemCount)
        fun row(i: Int) = list.findViewHolderForAdapterPosition(i)!!.itemView
        assertEquals("Sold lesson", row(0).findViewById<TextView>(R.id.tv_lesson_title).text.toString())
        // unpaid: the sold lesson shows no bought/activated status, the free one its free label
        assertEquals(View.GONE, row(0).findViewById<View>(R.id.tv_lesson_pay_status).visibility)
        val free = row(1).findViewById<TextView>(R.id.tv_lesson_pay_status)
        assertEquals(View.VISIBLE, free.visibility)
        assertEquals(activity.getString(R.string.pay_status_free), free.text.toString())
        // The back button must finish the activity itself.
        activity.findViewById<View>(R.id.iv_back).performClick()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun tappingALessonOpensItsUnitListUnderItsOwnGrantUntilActivated() {
        var structure: String by PreferenceDelegate("data_home_struct_course", "")
        // A single sold lesson that is flagged with isVipGrant but not activated; its own grant g1
        // is not held by the fresh application.
        structure = """{"items":{
            "a":{"dtype":"m1","grant":"g1","title":"Book lesson","isFree":0,"isActivate":0,"isVipGrant":1}}}"""
        val series = HomeFindLesson().apply { title = "Series"; key = "s1"; itemsKey = arrayListOf("m1") }
        val intent = Intent(RuntimeEnvironment.getApplication(), LessonListActivity::class.java).putExtra("data_extra", series)
        val activity = Robolectric.buildActivity(LessonListActivity::class.java, intent).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.rv_home_lesson)
        // Waits for the one row the same way as the test above, up to 100 rounds.
        for (i in 0 until 100) {
            shadowOf(Looper.getMainLooper()).idle()
            if ((list.adapter?.itemCount ?: 0) >= 1) break
            Thread.sleep(20)
        }
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.content_lesson).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        // The start is read from the list activity's own shadow, because the row's click starts
        // the unit list from that activity.
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(com.welderex.lib.lesson.module.fwl.LessonUnitListActivity::class.java.name, started.component!!.className)
        assertEquals("m1", started.getStringExtra("extra_key_dtype"))
        // not activated and not held: the lesson asks for activation and opens under its own grant, not the VIP one
        assertEquals("g1", started.getStringExtra("extra_key_grant"))
        // lessonConfig is read after the tap and must agree with the extras: the lesson needs
        // activation and is not free.
        val config = welderex.hub.ModuleLauncher.lessonConfig!!
        assertTrue(config.isNeedActivate)
        org.junit.Assert.assertFalse(config.isFree)
    }
}
