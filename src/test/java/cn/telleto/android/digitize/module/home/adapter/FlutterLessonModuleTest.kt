/*
 * Checks the home column adapter's Flutter path inside Robolectric. A column item goes through
 * HomeColumnAdapter.sendToFlutterModule, which must start the bridge activity. The test then plays
 * the Dart side by posting method calls on the lesson plugin channel of the application's shared
 * Flutter engine. The replies must echo the item's dtype, its dtype name and its serialized
 * fields, and a purchase request must show the purchase dialog on the main activity without
 * authorizing the grant.
 */
package cn.telleto.android.digitize.module.home.adapter

import android.os.Looper
import cn.telleto.android.digitize.FreshApplication
import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.module.home.ui.MainActivity
import cn.telleto.android.digitize.pojo.HomeModuleInfo
import com.welderex.flutter.bridge.ui.WelderexFlutterBridgeActivity
import io.flutter.plugin.common.MethodCall
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import cn.telleto.android.digitize.widgets.dialog.DialogReadPurchase
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import welderex.hub.findHomeColumnFragment

@RunWith(RobolectricTestRunner::class)
class FlutterLessonModuleTest {
    @get:Rule val fresh = FreshApplication()

    @Test
    fun theFlutterLessonColumnOpensTheBridgeAndAnswersTheLessonChannel() {
        val app = RuntimeEnvironment.getApplication()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        // Drains every activity the home started while launching, so the nextStartedActivity read
        // after the column tap sees only what the tap started; the loop body is empty because each
        // check itself pops one intent, and the loop stops at null.
        while (shadowOf(app).nextStartedActivity != null) { }
        val columns = findHomeColumnFragment(main.supportFragmentManager)!!
        val adapter = columns.columnAdapter!!

        // what a tap on a type-24 column ("djdfy") runs
        val item = HomeModuleInfo.HomeModuleIntroInfo().apply { dtype = "5039"; dtypeName = "djdfy"; title = "Lessons" }
        HomeColumnAdapter.sendToFlutterModule(adapter, item)
        assertEquals(WelderexFlutterBridgeActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)

        // the Flutter page asks the lesson channel about its lesson
        val dart = BaseApplication.instance.flutterEngine!!.dartExecutor
        // ask simulates one Dart-to-platform call and returns what the reply callback received. If
        // the handler does not reply synchronously, answer keeps the sentinel "no reply", so a
        // missing reply fails the assertion as a mismatch rather than passing as null.
        fun ask(method: String, args: Any? = null): Any? {
            var answer: Any? = "no reply"
            dart.handleMessageFromDart("welderex_lesson_plugin", MethodCall(method, args)) { answer = it }
            return answer
        }
        assertEquals(listOf("5039"), ask("getLessonDtypeId"))
        assertEquals(listOf("djdfy"), ask("getLessonDtypeName"))
        // The reply is a list whose first element is the item serialized as JSON text, so the
        // title set on the item above is read back by parsing that string.
        assertEquals("Lessons", JSONObject((ask("getLessonStructData") as List<*>)[0] as String).getString("title"))
        // asking to buy opens the paywall for the lesson's grant and grants nothing
        assertEquals(listOf(null), ask("showPurchaseDialog", mapOf("grant" to "g5039", "isAppMembership" to false)))
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(main.supportFragmentManager.findFragmentByTag("DialogReadPurchase") is DialogReadPurchase)
        org.junit.Assert.assertFalse(com.welderex.framework.api.WelderexAppAuthApi.isAuthorize("g5039"))
    }
}
