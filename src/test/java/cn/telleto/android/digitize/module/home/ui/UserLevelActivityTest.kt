package cn.telleto.android.digitize.module.home.ui

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import cn.telleto.android.digitize.FreshApplication
import cn.telleto.android.digitize.wys_modern_russian.R
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import welderex.hub.ReviewViewModel
import welderex.hub.DatabaseProvider
import welderex.hub.waitFor
import cn.telleto.android.digitize.repo.database.api.DBReviewApi
import cn.telleto.android.digitize.repo.database.api.DatabaseApi
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class UserLevelActivityTest {
    @get:Rule val fresh = FreshApplication()

    private fun composeRoot(v: View): ViewRootForTest? =
        v as? ViewRootForTest ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { composeRoot(g.getChildAt(it)) } }

    private fun find(n: SemanticsNode, text: String): SemanticsNode? =
        n.takeIf { n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true && SemanticsActions.OnClick in n.config }
            ?: n.children.firstNotNullOfOrNull { find(it, text) }

    /** The picked level and targets are stored, and finishing adds the book of a target (from the stored word books) to the review plans. */
    @Test
    fun thePickedLevelAndTargetsAreStoredAndTheTargetsBookGetsAReviewPlan() {
        val activity = Robolectric.buildActivity(UserLevelActivity::class.java).setup().get()
        // a word-book structure as the product list sync stores it: the senior-high book (60 words) and a small one
        val json = """{"8100":{"title":"Word books","list":["8100-gk","8100-t1"]},""" +
            """"8100-gk":{"title":"${activity.getString(R.string.book_gk)}","wordCount":60,"list":["8100-gk-1"]},""" +
            """"8100-t1":{"title":"${activity.getString(R.string.book_t1)}","wordCount":20,"list":["8100-t1-1"]}}"""
        DatabaseProvider.getDatabase(false)!!.execSQL("replace into table_product_list_info(dtype,data) values(?,?)", arrayOf<Any?>("8100", json.toByteArray()))
        DatabaseApi.loadBookMap()
        val root = composeRoot(activity.window.decorView)!!
        fun tap(text: String) {
            // the new screen is laid out on the next layout pass (nothing draws here)
            root.view.requestLayout()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            find(root.semanticsOwner.rootSemanticsNode, text)!!.config[SemanticsActions.OnClick].action!!()
        }
        tap("Intermediate")
        tap(activity.getString(R.string.level_continue))
        tap(activity.getString(R.string.target_gk))
        tap(activity.getString(R.string.target_interest))
        tap(activity.getString(R.string.level_continue))
        tap("Beginner")
        tap(activity.getString(R.string.level_complete))

        // the daily word sources are stored last
        waitFor("the targets' daily word sources") { ReviewViewModel().dailyEnglishWordSourceSet.isNotEmpty() }
        val stored = ReviewViewModel().currentUserLevel
        assertEquals(2, stored.level)
        assertEquals(listOf(activity.getString(R.string.target_gk), activity.getString(R.string.target_interest)), stored.target)
        assertEquals(listOf("8100-gk-1"), DBReviewApi.loadReviewCategory("8100-gk")!!.units)
        // the interest target's book has too few words for a plan; both targets name their daily word source
        assertEquals(null, DBReviewApi.loadReviewCategory("8100-t1"))
        assertEquals(setOf("2", "7"), ReviewViewModel().dailyEnglishWordSourceSet)
    }
}
