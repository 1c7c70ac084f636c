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
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class UserLevelActivityTest {
    @get:Rule val fresh = FreshApplication()

    private fun composeRoot(v: View): ViewRootForTest? =
        v as? ViewRootForTest ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { composeRoot(g.getChildAt(it)) } }

    private fun find(n: SemanticsNode, text: String): SemanticsNode? =
        n.takeIf { n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true && SemanticsActions.OnClick in n.config }
            ?: n.children.firstNotNullOfOrNull { find(it, text) }

    @Test
    fun thePickedLevelAndTargetAreStored() {
        val activity = Robolectric.buildActivity(UserLevelActivity::class.java).setup().get()
        val root = composeRoot(activity.window.decorView)!!
        fun tap(text: String) {
            // the new screen is laid out on the next layout pass (nothing draws here)
            root.view.requestLayout()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            find(root.semanticsOwner.rootSemanticsNode, text)!!.config[SemanticsActions.OnClick].action!!()
        }
        tap("Intermediate")
        tap(activity.getString(R.string.level_continue))
        tap("Work")
        tap(activity.getString(R.string.level_continue))

        val stored = ReviewViewModel().currentUserLevel
        assertEquals(2, stored.level)
        assertEquals(listOf("Work"), stored.target)
    }
}
