/*
 * Serves a hand-written modules.json from the local server's root, starts a fresh home against it
 * and opens the second tab. The test expects the lesson fetched from the server to be drawn there.
 * The shown helper walks the view tree recursively and matches only a shown TextView whose text
 * equals the target, so a title that is laid out but hidden does not count.
 */
package cn.telleto.android.digitize.module.home.study

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import cn.telleto.android.digitize.FreshApplication
import cn.telleto.android.digitize.module.home.ui.MainActivity
import cn.telleto.android.digitize.wys_modern_russian.R
import com.welderex.framework.api.WelderexAppEnvApi
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import welderex.hub.LocalServerRule
import welderex.hub.waitFor
import java.io.File

@RunWith(RobolectricTestRunner::class)
class CourseStructureSyncTest {
    @get:Rule val fresh = FreshApplication()
    @get:Rule val server = LocalServerRule()

    private fun shown(v: View, text: String): Boolean = v.isShown && (v as? TextView)?.text?.toString() == text ||
        v is ViewGroup && (0 until v.childCount).any { shown(v.getChildAt(it), text) }

    @Test
    fun aFreshInstallFetchesTheLessonListAndTheLessonTabShowsIt() {
        // Written before server.start so the file is in place for the first fetch: one item, m1,
        // titled Server lesson, listed under series s1 in the order.
        File(server.root, "modules.json").writeText("""{"lessonlist":{"version":"1",
            "items":{"a":{"dtype":"m1","grant":"g1","title":"Server lesson"}},
            "order":[{"type":"t1","books":[{"key":"s1","title":"Series"}]}],"s1":["m1"]}}""")
        server.start()
        WelderexAppEnvApi.isAgreeWelderexProtocol = true
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        main.findViewById<ViewGroup>(R.id.tab_layout).getChildAt(1).performClick()
        // no lessons of mine yet: the tab turns to "find lessons", which lists the server's series
        waitFor("the server's lesson") { shown(main.window.decorView, "Server lesson") }
        // Pager page 1 is where the tab turns when the user holds no lessons, and it is the page
        // where the server's lesson is found.
        assertEquals(1, main.findViewById<ViewPager2>(R.id.vp_lesson_pager).currentItem)
    }
}
