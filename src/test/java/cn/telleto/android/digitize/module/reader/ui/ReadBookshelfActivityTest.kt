/*
 * Exercises the graded-reading bookshelf end to end. The first test writes a plan list file into
 * the reading pack's data folder and one answered question into table_reading_history. It then
 * routes from MainActivity to ReadBookshelfActivity, waits for ReadPlanViewModel.readPlans, and
 * checks the pass, lock and date flags, the rendered rows and the Compose stats texts found by
 * walking the semantics tree. The second test calls loadReadPlanList for a book that has no file.
 * The third starts the local API server, lets the home install the pack, reaches the shelf through
 * the column editor, answers both questions of the first plan, then opens the second plan while
 * the IO dispatcher is held busy.
 */
package cn.telleto.android.digitize.module.reader.ui

import android.content.Intent
import android.os.Looper
import cn.telleto.android.digitize.FreshApplication
import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.module.home.ui.MainActivity
import cn.telleto.android.digitize.pojo.HomeModuleInfo
import cn.telleto.android.digitize.wys_modern_russian.R
import com.welderex.framework.api.WelderexAppAccountApi
import com.welderex.framework.api.WelderexAppFileApi
import androidx.compose.ui.semantics.getOrNull
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import cn.telleto.android.digitize.module.reader.vm.ReadBookshelfViewModel
import cn.telleto.android.digitize.module.reader.vm.loadReadPlanList
import welderex.hub.ReadPlanViewModel
import welderex.hub.waitFor
import java.io.File
import kotlinx.coroutines.launch

@RunWith(RobolectricTestRunner::class)
class ReadBookshelfActivityTest {
    @get:Rule val fresh = FreshApplication()
    @get:Rule val server = welderex.hub.LocalServerRule()

    @Test
    fun theReadingModuleOpensTheBookshelfWithItsPlans() {
        // The home activity is built and idled before the pack file and history row are written;
        // its createHomeModuleIntent is what picks the shelf activity further down.
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        // the book's plan list, in the installed reading pack
        File(WelderexAppFileApi.getFileStoragePath("data/"), "wys_test.reading").apply { mkdirs() }
            .resolve("b1.json").writeText(
                """[{"id":1,"title":"A","qustionCount":0,"wordCount":10},
                   {"id":2,"title":"B","qustionCount":2,"wordCount":5},
                   {"id":3,"title":"C","qustionCount":1,"wordCount":7}]"""
            )
        // one of plan 2's two questions answered
        BaseApplication.openDatabase(false)!!.execSQL(
            "insert into table_reading_history(uid,source,result,input,progress,type,state,modify_time) values(?,?,?,?,?,?,?,?)",
            arrayOf<Any?>(WelderexAppAccountApi.getCurrentLoginUserUid(), "2", "ok", "x", 1, 0, 1, 86400L * 40 + 43200L)
        )

        // the home router opens the graded-reading module (dtype 5041) on its book
        val intent: Intent = main.createHomeModuleIntent(
            HomeModuleInfo.HomeModuleIntroInfo().apply { category = "1"; dtype = "5041"; id = "b1" }, forCurrent = true
        )!!
        // The router must resolve dtype 5041 with category "1" to the shelf activity; the test
        // uses this intent unchanged to build that activity.
        assertEquals(ReadBookshelfActivity::class.java.name, intent.component!!.className)
        val shelf = Robolectric.buildActivity(ReadBookshelfActivity::class.java, intent).setup().get()
        val vm: ReadPlanViewModel = shelf.viewModel
        var plans = vm.readPlans.value
        // Polls up to 100 times, 20 ms apart, draining the main looper each time, because the plan
        // list arrives there from a background load.
        for (i in 0 until 100) {
            if (plans != null) break
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
            plans = vm.readPlans.value
        }
        assertNotNull(plans)
        // plan 1 needs no answers and is passed; plan 2 is the next one to read; plan 3 stays locked
        assertEquals(listOf(true, false, false), plans!!.map { it.passed })
        // Unlocking follows the plan before: plan 2 opens because plan 1 passed, and plan 3 stays
        // locked because plan 2 has not.
        assertEquals(listOf(true, true, false), plans.map { it.unlocked })
        // The history row's modify_time, 86400 × 40 + 43200, is noon UTC forty days after
        // 1970-01-01, which is 10 February. It formats as 02-10 in zones from UTC−12 up to, but
        // not including, UTC+12.
        assertEquals(listOf(null, "02-10", null), plans.map { it.passedDate })
        assertEquals(1, vm.minute)
        assertEquals(22, vm.second)
        // the plan list's adapter is handed to the layout
        org.junit.Assert.assertTrue(shelf.binding.adapter is welderex.hub.ReadPlanItemBinder)
        val rows = shelf.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rv_bookshelf)
        shadowOf(Looper.getMainLooper()).idle()
        // Exact 480×800 specs give the RecyclerView a real size, so all three short rows are laid
        // out as children.
        rows.measure(android.view.View.MeasureSpec.makeMeasureSpec(480, android.view.View.MeasureSpec.EXACTLY), android.view.View.MeasureSpec.makeMeasureSpec(800, android.view.View.MeasureSpec.EXACTLY))
        rows.layout(0, 0, 480, 800)
        shadowOf(Looper.getMainLooper()).idle()
        // Each row's first child is taken as its title TextView, so the titles must come out in
        // file order A, B, C.
        assertEquals(listOf("A", "B", "C"), (0 until rows.childCount).map { ((rows.getChildAt(it) as android.view.ViewGroup).getChildAt(0) as android.widget.TextView).text.toString() })
        // the plans' arrival sets the reading stats composition
        shadowOf(Looper.getMainLooper()).idle()
        // The ComposeView's first child is its Compose root, which exposes the semantics owner.
        // The unmerged tree keeps every Text node separate, so each cell's strings are collected
        // one by one.
        val root = shelf.binding.composeReadInfo.getChildAt(0) as androidx.compose.ui.platform.ViewRootForTest
        val texts = mutableListOf<String>()
        // Pre-order walk: a node's own texts are added before its children's, which fixes the
        // order compared in the assertion below.
        fun walk(n: androidx.compose.ui.semantics.SemanticsNode) {
            n.config.getOrNull(androidx.compose.ui.semantics.SemanticsProperties.Text)?.forEach { texts += it.text }
            n.children.forEach { walk(it) }
        }
        walk(root.semanticsOwner.unmergedRootSemanticsNode)
        // two rows of three cells: number, unit, label
        val r = { id: Int -> shelf.getString(id) }
        // Cells read number, unit, label. The first cell has no unit, so it contributes two
        // strings where the others contribute three.
        assertEquals(
            listOf(
                "84", r(R.string.read_accomplish), "300", "篇", r(R.string.read_articles), "13280", "词", r(R.string.read_words),
                "118", "时", r(R.string.read_duration), "980", r(R.string.unit_days), r(R.string.read_days),
                "125", r(R.string.unit_days), r(R.string.read_signs)
            ), texts
        )
    }

    @Test
    fun aBookWithNoPlanListGetsAnEmptyList() {
        // A bare view model with no activity. Book "b2" has no plan file, so the load posts an
        // empty list rather than leaving null, and minute stays 0.
        val vm = ReadPlanViewModel()
        ReadBookshelfViewModel.loadReadPlanList("b2", vm)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(emptyList<Any>(), vm.readPlans.value)
        assertEquals(0, vm.minute)
    }

    @Test
    fun onAFreshInstallTheReadingColumnOpensTheDownloadedBookWhosePlanIsReadAnsweredAndPassed() {
        // the stand-in with its shipped data: the package list names the book's reading pack
        server.api = com.welderex.apiserver.LocalApiServer.startForApp()
        // Set before MainActivity is built, so the home starts with the protocol already agreed.
        com.welderex.framework.api.WelderexAppEnvApi.isAgreeWelderexProtocol = true
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Accepts the download prompts the fresh home raises. The wait then holds until the pack
        // graded_a1.reading reports as installed.
        welderex.hub.confirmDownloadPrompts(3)
        waitFor("the reading pack") { com.welderex.framework.api.WelderexAppLexiconApi.isLexiconHasInstall("graded_a1.reading") }
        // the page's add-column button opens the column editor; its reading row opens the bookshelf
        val app = shadowOf(RuntimeEnvironment.getApplication())
        // Drains every activity start queued so far, so the next nextStartedActivity read is the
        // one started by the add-column click.
        while (app.nextStartedActivity != null) { }
        main.findViewById<android.view.View>(R.id.btn_add_column).performClick()
        val columns = Robolectric.buildActivity(cn.telleto.android.digitize.module.home.column.StudyColumnActivity::class.java, app.nextStartedActivity).setup().get()
        val list = columns.allPageFragment!!.requireView().findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rv_study_column_content)
        var reading: android.view.View? = null
        // Re-measures on each try, because the editor's rows appear only as its adapter fills.
        waitFor("the reading column") {
            list.measure(0, 0); list.layout(0, 0, 1000, 3000)
            reading = (0 until list.childCount).map { list.getChildAt(it) }
                .firstOrNull { it.findViewById<android.widget.TextView?>(R.id.tv_column_title)?.text == "Graded reading" }
            reading != null
        }
        // Clicking the reading row starts the shelf, which is built from that queued intent.
        reading!!.performClick()
        val shelf = Robolectric.buildActivity(ReadBookshelfActivity::class.java, app.nextStartedActivity).setup().get()
        val rows = shelf.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rv_bookshelf)
        // Measures and lays out at 480×800 and then idles the looper, so posted layout work runs.
        // It is used on both the shelf list and the dialog's view.
        fun lay(v: android.view.View) {
            v.measure(android.view.View.MeasureSpec.makeMeasureSpec(480, android.view.View.MeasureSpec.EXACTLY), android.view.View.MeasureSpec.makeMeasureSpec(800, android.view.View.MeasureSpec.EXACTLY))
            v.layout(0, 0, 480, 800)
            shadowOf(Looper.getMainLooper()).idle()
        }
        // The downloaded pack holds two plans, so the wait ends when both rows are laid out.
        waitFor("the plan rows") { lay(rows); rows.childCount == 2 }
        // each row reads its title, then whether it is passed (with its date), open or locked, then its stars
        fun row(i: Int) = (rows.getChildAt(i) as android.view.ViewGroup).let { r -> (0 until r.childCount).map { (r.getChildAt(it) as android.widget.TextView).text.toString() } }
        // A new user has passed nothing, so the first plan is open, the second locked, and neither
        // has stars.
        assertEquals(listOf(listOf("Книга", "Open", "Stars: 0"), listOf("Утро", "Locked", "Stars: 0")), listOf(row(0), row(1)))
        rows.getChildAt(0).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Tapping an open row shows the task dialog under the tag "ReadTrainTasksDialog".
        var dialog = shelf.supportFragmentManager.findFragmentByTag("ReadTrainTasksDialog") as ReadTrainTasksDialog
        // ViewPager2 position 0 holds question 1, so the page shown is the resumed fragment whose
        // question index is currentItem + 1. Neighbouring pages may exist without being resumed,
        // which is why they are filtered out.
        fun page(): ReadTrainTaskOneFragment? {
            lay(dialog.requireView())
            val at = dialog.requireView().findViewById<androidx.viewpager2.widget.ViewPager2>(R.id.vp_read_train_tasks).currentItem
            return dialog.childFragmentManager.fragments.filterIsInstance<ReadTrainTaskOneFragment>()
                .firstOrNull { it.isResumed && it.question?.index == at + 1 }
        }
        // Waits until the first question's page is both resumed and current.
        waitFor("the first question") { page()?.question?.index == 1 }
        // The dialog shows the plan's reading material above the pager.
        assertEquals("Это моя книга. Я читаю книгу каждый день.", dialog.requireView().findViewById<android.widget.TextView>(R.id.tv_read_material_content).text.toString())
        // a choice is tapped, then the typed answer is sent
        val first = page()!!.requireView().findViewById<android.view.ViewGroup>(R.id.ll_read_options)
        (0 until first.childCount).map { first.getChildAt(it) as android.widget.Button }.first { it.text == "a book" }.performClick()
        // Tapping a choice advances the pager to the next question, which takes a typed answer.
        waitFor("the second question") { page() is ReadTrainTaskTwoFragment }
        page()!!.requireView().findViewById<android.widget.EditText>(R.id.et_read_answer).setText("every day")
        page()!!.requireView().findViewById<android.view.View>(R.id.btn_read_submit).performClick()
        var result: ReadTrainResultDialog? = null
        // The result dialog is shown in the task dialog's child fragment manager, not the
        // activity's.
        waitFor("the result") { result = dialog.childFragmentManager.findFragmentByTag("ReadTrainResultDialog") as? ReadTrainResultDialog; result != null }
        // Both answers are stored under material id "101" for the signed-in uid, in the order they
        // were given.
        val stored = welderex.hub.ReadHistoryHolder.queryReadHistory(WelderexAppAccountApi.getCurrentLoginUserUid(), "101")
        assertEquals(listOf("a book", "every day"), stored.map { it.userInput })
        // Score 2 follows from both answers being accepted.
        assertEquals(2, dialog.viewModel.score.value)
        // closing the result closes the plan; the bookshelf shows it passed
        result!!.requireView().findViewById<android.view.View>(R.id.tv_read_train_result_close).performClick()
        // Closing the result dismisses the task dialog and marks the plan passed in readPlans.
        waitFor("the passed plan") { shelf.viewModel.readPlans.value?.firstOrNull()?.passed == true }
        org.junit.Assert.assertNull(shelf.supportFragmentManager.findFragmentByTag("ReadTrainTasksDialog"))
        // The expected day comes from the newest stored modifyTime, in seconds, multiplied by 1000
        // for Date and formatted as MM-dd in the default locale, as the row shows it.
        val day = java.text.SimpleDateFormat("MM-dd", java.util.Locale.getDefault()).format(java.util.Date(stored.maxOf { it.modifyTime } * 1000))
        // The row may still show "Open" until the shelf rebinds after the plan passes.
        waitFor("the passed row") { lay(rows); row(0)[1] != "Open" }
        // Passing the first plan unlocks the second, which now reads "Open".
        assertEquals(listOf(listOf("Книга", "Passed $day", "Stars: 0"), listOf("Утро", "Open", "Stars: 0")), listOf(row(0), row(1)))
        // the second plan, opened at once on a slow disk (the IO threads busy), is laid out before its
        // material is read: it still shows its own question, and its choice is stored under its id
        val disk = java.util.concurrent.CountDownLatch(1)
        // 64 coroutines block on the latch. The IO dispatcher's default limit is 64 threads, or
        // more when there are more cores, so IO work queued after them waits until the latch
        // opens.
        repeat(64) { kotlinx.coroutines.GlobalScope.launch(kotlinx.coroutines.Dispatchers.IO) { disk.await() } }
        // The latch opens in finally, so the blocked coroutines are released even if the click or
        // page lookup throws.
        try {
            rows.getChildAt(1).performClick()
            shadowOf(Looper.getMainLooper()).idle()
            dialog = shelf.supportFragmentManager.findFragmentByTag("ReadTrainTasksDialog") as ReadTrainTasksDialog
            // Called while IO is blocked, so the dialog and its pages are laid out before the
            // plan's material has been read.
            page()
        } finally { disk.countDown() }
        // Once IO is released, the material for plan 2 loads and the view model's materialId
        // becomes "102".
        waitFor("plan 2's question") { page() != null && dialog.viewModel.materialId == "102" }
        // The page shows plan 2's own question rather than one left over from plan 1.
        assertEquals("What is said at the end?", page()!!.requireView().findViewById<android.widget.TextView>(R.id.tv_read_question).text.toString())
        val choices = page()!!.requireView().findViewById<android.view.ViewGroup>(R.id.ll_read_options)
        (0 until choices.childCount).map { choices.getChildAt(it) as android.widget.Button }.first { it.text == "пока" }.performClick()
        // The choice must be stored under "102", the second plan's id, and under no other id.
        waitFor("plan 2's answer") { welderex.hub.ReadHistoryHolder.queryReadHistory(WelderexAppAccountApi.getCurrentLoginUserUid(), "102").map { it.userInput } == listOf("пока") }
    }
}
