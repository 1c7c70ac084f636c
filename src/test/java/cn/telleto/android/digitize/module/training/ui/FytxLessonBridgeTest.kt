/*
 * Follows a listening-writing unit page to one of its lessons through the JavaScript bridge and
 * back. The unit page's bridge opens a lesson page, and that page loads its theme's template with
 * the page data built in. A state that the lesson saves with setItem then reaches the unit page
 * through getItem's callback. Each page is built from the intent that started it. Its bridge is
 * taken from the web view's shadow under the name "android", so the test calls bridge methods the
 * way page scripts would.
 */
package cn.telleto.android.digitize.module.training.ui

import android.content.Intent
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import cn.telleto.android.digitize.FreshApplication
import cn.telleto.android.digitize.repo.web.js.FytxJsInterface
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowWebView

/** A listening-writing unit page opens a lesson, whose saved state the unit page reads back. */
@RunWith(RobolectricTestRunner::class)
class FytxLessonBridgeTest {
    @get:Rule val fresh = FreshApplication()

    /**
     * open builds the page from the intent and idles the main looper so the fragment and its web
     * view exist. It returns the page's bridge together with the web view's shadow.
     */
    private fun open(intent: Intent): Pair<FytxJsInterface, ShadowWebView> {
        val page = Robolectric.buildActivity(FytxWebViewActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val fragment = page.supportFragmentManager.fragments.filterIsInstance<FytxWebViewFragment>().single()
        val web = shadowOf(fragment.webView!!)
        return (web.getJavascriptInterface("android") as FytxJsInterface) to web
    }

    /**
     * Polls up to 300 times with a 10 ms sleep between tries, idling the main looper before each
     * check so posted callbacks run first. It throws AssertionError if the condition never holds.
     */
    private fun waitFor(done: () -> Boolean) {
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(10)
        }
        throw AssertionError("timed out")
    }

    @Test
    fun aLessonOpenedFromItsUnitSavesStateTheUnitPageReads() {
        val app = RuntimeEnvironment.getApplication()
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // as the unit list (FytxDictationFragment) opens unit "u1"
        FytxWebViewActivity.Launcher.startUnit(host, "u1", "Unit 1", "146", 0)
        val (unitBridge, unitWeb) = open(shadowOf(app).nextStartedActivity)

        // The lesson key "u1_2" is the key the unit-level state is expected to carry later.
        unitBridge.openLesson("""{"lesson_key":"u1_2","lesson_name":"Lesson 2"}""")
        val lessonIntent = shadowOf(app).nextStartedActivity
        assertEquals(FytxWebViewActivity::class.java.name, lessonIntent.component!!.className)
        assertEquals("u1_2", lessonIntent.getStringExtra("extra_lesson_id"))
        // The unit type extra matches the theme folder named in the asset base URL checked below.
        assertEquals("wys_fytx", lessonIntent.getStringExtra("extra_unit_type"))
        val (lessonBridge, lessonWeb) = open(lessonIntent)
        // the lesson page is its theme's template with the page data put in
        waitFor { lessonWeb.lastLoadDataWithBaseURL != null }
        val page = lessonWeb.lastLoadDataWithBaseURL
        assertEquals("file:///android_asset/themes_wys_fytx/", page.baseUrl)
        // The template is loaded as data, and it must contain both the page-data assignment and
        // the detail-page marker.
        assertTrue(page.data.contains("window.pageData=") && page.data.contains("data-page=\"detail_second\""))

        // the lesson page saves its state; the unit page asks for the unit's play status
        lessonBridge.setItem("""{"key":"state","value":"done"}""")
        // getItem is sent again on every poll. The short sleep gives work off the main thread time
        // to finish, and the idle then delivers the callback to the unit's web view.
        waitFor {
            unitBridge.getItem("""{"key":"state","successCallback":"getPlayStatus"}""")
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
            unitWeb.lastEvaluatedJavascript?.contains("u1_2") == true
        }
        val call = unitWeb.lastEvaluatedJavascript!!
        assertTrue(call.startsWith("getPlayStatus({"))
        // Removing the callback name and its parentheses leaves the JSON object passed to
        // getPlayStatus.
        val answer = JSONObject(call.removePrefix("getPlayStatus(").removeSuffix(")"))
        assertEquals("state", answer.getString("key"))
        // The value is itself a JSON string that maps lesson keys to their states, so "u1_2" maps
        // to "done".
        assertEquals("done", JSONObject(answer.getString("value")).getString("u1_2"))
    }
}
