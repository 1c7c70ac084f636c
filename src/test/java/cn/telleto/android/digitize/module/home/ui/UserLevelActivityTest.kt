package cn.telleto.android.digitize.module.home.ui

import android.os.Looper
import android.view.ViewGroup
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import cn.telleto.android.digitize.FreshApplication
import cn.telleto.android.digitize.wys_modern_russian.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import cn.telleto.android.digitize.module.purchase.ui.ModuleUserVipInfoFragment
import cn.telleto.android.digitize.module.lesson.ui.UserReviewIndexActivity
import com.welderex.apiserver.LocalApiServer
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.api.WelderexAppLexiconApi
import welderex.hub.DictRepository
import welderex.hub.LocalServerRule
import welderex.hub.confirmDownloadPrompts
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
    @get:Rule val server = LocalServerRule()

    /**
     * A new user on the server's shipped data picks a level and targets from the Member tab; finishing adds the
     * book of a target (from the synced word books of more than 50 words) to the review plans, which the review page lists;
     * the plan moves to the user when the guest signs in.
     */
    @Test
    fun thePickedLevelAndTargetsAreStoredAndTheTargetsBookGetsAReviewPlanThatSigningInKeeps() {
        server.api = LocalApiServer.startForApp()
        WelderexAppEnvApi.isAgreeWelderexProtocol = true
        // a stored small book under the primary target's book title (20 words) gets no plan
        val small = """{"8100":{"title":"Word books","list":["8100-t1"]},"8100-t1":{"title":"${org.robolectric.RuntimeEnvironment.getApplication().getString(R.string.book_t1)}","wordCount":20,"list":["8100-t1-1"]}}"""
        DatabaseProvider.getDatabase(false)!!.execSQL("replace into table_product_list_info(dtype,data) values(?,?)", arrayOf<Any?>("8100", small.toByteArray()))
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // the main screen's sync stores the word books; the home downloads the dictionary package
        confirmDownloadPrompts(3)
        waitFor("the synced word books") { DatabaseApi.findBook("5100-t1") != null }
        waitFor("the installed dictionary") { WelderexAppLexiconApi.isLexiconHasInstall("wys_ehhe_8215.dict") }
        main.findViewById<ViewGroup>(R.id.tab_layout).getChildAt(3).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val home = main.supportFragmentManager.findFragmentById(R.id.fl_home_content) as HomeMainFragmentV6
        (home.childFragmentManager.findFragmentById(R.id.container) as ModuleUserVipInfoFragment).mDatabind.tvUserGrade.performClick()
        val toLevel = generateSequence { shadowOf(main).nextStartedActivity }.first { it.component?.className == UserLevelActivity::class.java.name }
        val activity = Robolectric.buildActivity(UserLevelActivity::class.java, toLevel).setup().get()
        val root = welderex.hub.composeRoot(activity.window.decorView)!!
        fun tap(text: String) = welderex.hub.tapComposeButtons(activity, text)
        fun shown(text: String): Boolean {
            root.view.requestLayout()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            fun has(n: SemanticsNode): Boolean = n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true || n.children.any { has(it) }
            return has(root.semanticsOwner.rootSemanticsNode)
        }
        assertTrue(shown("What is your level?"))
        tap("Intermediate")
        tap(activity.getString(R.string.level_continue))
        assertTrue(shown("What are you learning for? Choose up to two"))
        tap(activity.getString(R.string.target_gk))
        tap(activity.getString(R.string.target_t1))
        // a third goal is refused with the limit the screen keeps (two)
        tap(activity.getString(R.string.target_z4))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("You can choose up to two goals", org.robolectric.shadows.ShadowToast.getTextOfLatestToast())
        tap(activity.getString(R.string.level_continue))
        assertTrue(shown("How did you hear about us?"))
        tap("Friends or family")
        tap(activity.getString(R.string.level_complete))

        // the daily word sources are stored last
        waitFor("the targets' daily word sources") { ReviewViewModel().dailyEnglishWordSourceSet.isNotEmpty() }
        val stored = ReviewViewModel().currentUserLevel
        assertEquals(2, stored.level)
        assertEquals(listOf(activity.getString(R.string.target_gk), activity.getString(R.string.target_t1)), stored.target)
        // the shipped primary book (51 words of the dictionary) is planned; no book is named for the senior-high target
        assertEquals(listOf("5100-t1-1"), DBReviewApi.loadReviewCategory("5100-t1")!!.units)
        assertEquals(null, DBReviewApi.loadReviewCategory("8100-t1"))
        assertEquals(setOf("2", "7"), ReviewViewModel().dailyEnglishWordSourceSet)
        val words = DBReviewApi.loadReviewWords("5100-t1", isKill = true)!!
        assertEquals(51, words.size)
        assertTrue(DictRepository.lookupJsonValue(words[0], "", "8215")!!.contains("один"))
        val review = Robolectric.buildActivity(UserReviewIndexActivity::class.java).setup().get()
        waitFor("the plan's page") { review.pagerAdapter.fragmentKeys == listOf("5100-t1") }

        // the guest signs in: the plan stays, as the picker counts
        val login = Robolectric.buildActivity(com.welderex.account.ui.WelderexSignOnActivity::class.java).setup().get()
        login.signInButton.performClick()
        assertEquals(listOf("5100-t1-1"), DBReviewApi.loadReviewCategory("5100-t1")!!.units)
        // moved, as the guest's word books are: the guest's copy goes
        assertEquals(0, cn.telleto.android.digitize.repo.database.impl.LearningDbRepo.LearningQueries.queryReviewPlans("0").size)
        val picker = Robolectric.buildActivity(MemorizeSelectionActivity::class.java).setup().get()
        waitFor("the plan count") { picker.findViewById<android.widget.TextView>(R.id.tv_review_count).text.toString() == activity.getString(R.string.memorize_plan_count, 1) }
    }
}
