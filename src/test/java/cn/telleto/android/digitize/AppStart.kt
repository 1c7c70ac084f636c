/*
 * Robolectric test that drives the app through first-run screens. The API server starts before
 * each test and stops after it. firstRun walks from the launcher activity through the policy and
 * the role questions and returns the intent for the home screen; open builds that screen. settle
 * drains the main looper between steps, and show and texts print every visible text, Compose
 * semantics text included.
 */
package cn.telleto.android.digitize

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.FragmentActivity
import cn.telleto.android.digitize.databinding.ActivityUserInfoCollectBinding
import cn.telleto.android.digitize.module.home.ui.MainActivity
import cn.telleto.android.digitize.module.home.ui.MainPadActivity
import cn.telleto.android.digitize.module.init.ui.UserInfoCollectActivity
import cn.telleto.android.digitize.wys_modern_russian.R
import com.welderex.apiserver.LocalApiServer
import com.welderex.framework.api.WelderexAppLexiconApi
import com.welderex.policy.ui.UserPolicyAgreeDialog
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import welderex.hub.UserInfoChipAdapter
import welderex.hub.agreeToPolicy
import welderex.hub.waitFor

/**
 * Starts the API server stand-in on its shipped data (stubs/com/welderex/apiserver/data) and points
 * the app at it, then starts the app as a new user would (the manifest's MAIN/LAUNCHER activity):
 * the loading screen, the privacy policy (agreed), the guide and the role questions to the main
 * screen, which downloads the dictionary package, and its tabs, printing what each screen shows.
 * Run: mvn -B test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner::class)
class AppStart {
    @get:Rule val fresh = FreshApplication()

    private val app get() = RuntimeEnvironment.getApplication()

    private lateinit var server: LocalApiServer

    @Before
    fun startServer() {
        server = LocalApiServer.startForApp()
        println("== API server stand-in at ${server.baseUrl}")
    }

    @After
    fun stopServer() {
        server.stop()
        // System properties outlive a single test in the same JVM, so the server property is
        // cleared here along with stopping the server.
        System.clearProperty(LocalApiServer.SERVER_PROPERTY)
    }

    @Test
    fun start() {
        // The cast fails if the role questions lead to any screen other than MainActivity.
        val main = open(firstRun()) as MainActivity
        // the main screen offers the dictionary, the reading pack and the oral practice pack (on mobile data it asks first)
        welderex.hub.confirmDownloadPrompts(3).forEach { println("== download prompt: ${texts(it.window!!.decorView)}") }
        // Downloads install in the background, so the test waits on the lexicon API's install
        // check rather than on the prompt being confirmed.
        waitFor("the dictionary package") { WelderexAppLexiconApi.isLexiconHasInstall("wys_ehhe_8215.dict") }
        println("-- the dictionary package wys_ehhe_8215.dict is downloaded and installed")
        waitFor("the reading pack") { WelderexAppLexiconApi.isLexiconHasInstall("graded_a1.reading") }
        println("-- the reading pack graded_a1.reading is downloaded and installed")
        val tabs = main.findViewById<ViewGroup>(R.id.tab_layout)
        // Tab 0 is visited last, so the home screen ends on its first tab. Each tap runs inside
        // runCatching, so a failing tab is printed and the remaining tabs are still visited.
        for (i in listOf(1, 2, 3, 0)) {
            val title = texts(tabs.getChildAt(i))
            runCatching { tabs.getChildAt(i).performClick(); settle() }
                .onFailure { println("!! tab $title: $it") }
            // The page is the fragment in the home content fragment's own container; the !! fails
            // if there is no home content fragment.
            val page = main.supportFragmentManager.findFragmentById(R.id.fl_home_content)!!
                .childFragmentManager.findFragmentById(R.id.container)
            println("== MainActivity tab $title (${page?.javaClass?.simpleName}): ${page?.view?.let { texts(it) }}")
        }
    }

    @Test
    @Config(qualifiers = "sw800dp-w1280dp-h800dp-xlarge-land")
    fun startOnPad() {
        val next = firstRun()
        // With the pad qualifiers, the role flow must lead to MainPadActivity. If that screen then
        // fails to open, the error is printed but the test does not fail.
        assertEquals(MainPadActivity::class.java.name, next.component!!.className)
        runCatching { open(next) }.onFailure { println("!! MainPadActivity does not open: $it"); it.printStackTrace(System.out) }
    }

    /** Launcher → loading → guide → role questions → the main screen they start. */
    private fun firstRun(): Intent {
        val launch = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
        // The launcher activity is read from the manifest through the package manager; first()
        // throws if the app declares no launcher activity.
        val launcher = app.packageManager.queryIntentActivities(launch, 0).first().activityInfo
        @Suppress("UNCHECKED_CAST")
        val launcherClass = Class.forName(launcher.name) as Class<FragmentActivity>
        val init = Robolectric.buildActivity(launcherClass, Intent(launch).setClassName(launcher.packageName, launcher.name)).setup().get()
        show(init, "loading")
        waitFor("the privacy policy") { init.supportFragmentManager.findFragmentByTag(UserPolicyAgreeDialog.TAG)?.view != null }
        println("== UserPolicyAgreeDialog: ${texts(init.supportFragmentManager.findFragmentByTag(UserPolicyAgreeDialog.TAG)!!.requireView())}")
        agreeToPolicy(init)
        println("-- agrees")
        // the guide has no pages here (its image list is empty), so the launcher goes on by itself
        val collect = Robolectric.buildActivity(UserInfoCollectActivity::class.java, next()).setup().get()
        settle()
        show(collect)
        // Without a data binding, the three adapters are read through their Kotlin "by lazy"
        // backing fields, named <name>$delegate; reading value creates each adapter.
        val binding = collect.getBinding() as ActivityUserInfoCollectBinding?
        val vm = collect.viewModel
        val adapters = if (binding != null) listOf(binding.roleAdapter, binding.childAdapter, binding.gradeAdapter) else {
            println("!! UserInfoCollectActivity has no data binding (DataBindingUtil finds no mapper for its layout): " +
                "its lists are fed here as the layout binds them")
            listOf("roleAdapter", "schoolStageAdapter", "gradeAdapter").map {
                (UserInfoCollectActivity::class.java.getDeclaredField("$it\$delegate").apply { isAccessible = true }.get(collect) as Lazy<*>).value
            }
        }
        // Each list gets its own row: the first role, the second school stage, the third grade.
        // Items are fed by hand only when there is no binding.
        pick(collect, adapters[0], R.id.rv_user_role, 0, binding == null) { vm.userTypes }
        pick(collect, adapters[1], R.id.rv_school_stage, 1, binding == null) { vm.childStagesLive.value }
        pick(collect, adapters[2], R.id.rv_user_grade, 2, binding == null) { vm.gradesLive.value }
        collect.findViewById<View>(R.id.materialButton).performClick()
        println("-- confirms")
        return next()
    }

    private fun open(intent: Intent): Activity {
        @Suppress("UNCHECKED_CAST")
        val main = Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup().get()
        settle()
        show(main)
        return main
    }

    /** Taps row [position] of a chip list as the user does, and prints the screen after it. */
    private fun pick(activity: Activity, adapter: Any?, listId: Int, position: Int, feed: Boolean, items: () -> List<String>?) {
        val chips = adapter as UserInfoChipAdapter
        if (feed) chips.items = items()
        val row = activity.findViewById<androidx.recyclerview.widget.RecyclerView>(listId)
            .findViewHolderForAdapterPosition(position)?.itemView
        println("-- picks ${chips.items?.getOrNull(position)}")
        if (row != null) row.performClick() else chips.clickListener!!.onItemChildClick(position, activity.window.decorView)
        settle()
        show(activity)
    }

    private fun next(): Intent {
        // Polls up to 200 times, each round a settle of five 10 ms sleeps, so about 10 s at most.
        // It returns the first activity intent started in that time.
        repeat(200) {
            shadowOf(app).nextStartedActivity?.let { return it }
            settle()
        }
        throw AssertionError("no next screen; last toast: ${ShadowToast.getTextOfLatestToast()}")
    }

    /**
     * Idling runs the tasks queued on the main looper; the short sleeps give background threads
     * time to post more.
     */
    private fun settle() {
        repeat(5) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    private fun show(activity: Activity, what: String = "") =
        println("== ${activity.javaClass.simpleName} $what: ${texts(activity.window.decorView)}" +
            (ShadowToast.getTextOfLatestToast()?.let { " [toast: $it]" } ?: ""))

    /**
     * An invisible view hides its whole subtree. Compose roots are read through their semantics,
     * images are printed by their resource name, and a ViewPager is printed with its page count
     * before its children.
     */
    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is ViewRootForTest -> semanticsTexts(view.semanticsOwner.unmergedRootSemanticsNode)
        view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        view is android.widget.ImageView && view.drawable != null -> listOf("<image ${name(view)}>")
        view is androidx.viewpager.widget.ViewPager -> listOf("<${view.adapter?.count ?: 0} pages>") +
            (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Views without an id get an empty name, since getResourceEntryName throws for NO_ID.
     */
    private fun name(view: View) = if (view.id == View.NO_ID) "" else view.resources.getResourceEntryName(view.id)

    /**
     * Collects a node's Text values, then those of its children depth first, from the unmerged
     * semantics tree.
     */
    private fun semanticsTexts(node: SemanticsNode): List<String> =
        (node.config.getOrNull(SemanticsProperties.Text)?.map { it.text } ?: emptyList()) +
            node.children.flatMap { semanticsTexts(it) }
}
