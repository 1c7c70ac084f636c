/*
 * Drives one flow through the JavaScript bridges of two web screens. The lesson screen's
 * LessonJsInterface opens a link in AppWebPageActivity. That activity's JsBridge then handles a
 * sign-in request, first while signed out and again after signing in, followed by a code request.
 * Each bridge is the object registered under the name "android" on a WebView's shadow, so the test
 * calls its methods directly with the JSON a page would pass. Started activities are read back one
 * at a time from the application's shadow, and the After hook saves a null user.
 */
package welderex.hub

import android.content.Intent
import android.os.Looper
import android.widget.FrameLayout
import cn.telleto.android.digitize.FreshApplication
import cn.telleto.android.digitize.module.home.ui.HomeModuleIdiomStoryWebActivity
import cn.telleto.android.digitize.repo.web.js.LessonJsInterface
import cn.telleto.android.digitize.wys_modern_russian.R
import com.welderex.account.ui.WelderexSignOnActivity
import com.welderex.framework.api.WelderexAppAccountApi
import com.welderex.framework.ui.activity.AppWebPageActivity
import com.welderex.lib.qrcode.module.CommonQrCodeScanActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** A lesson page opens a link in the built-in browser, whose page asks the app to sign the user in and to scan a code. */
@RunWith(RobolectricTestRunner::class)
class JsBridgeTest {
    @get:Rule val fresh = FreshApplication()

    @After
    fun signOut() = WelderexAppAccountApi.saveUserInfo(null)

    @Test
    fun builtInBrowserPageAsksForSignInAndIsToldWhenSignedIn() {
        val app = RuntimeEnvironment.getApplication()
        val lesson = Robolectric.buildActivity(HomeModuleIdiomStoryWebActivity::class.java,
            Intent(app, HomeModuleIdiomStoryWebActivity::class.java).putExtra("extra_page", "go_to_list_page").putExtra("extra_html", "list.html"))
            .setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        // The lesson's WebView is the first child of the webview_content frame.
        val lessonWeb = lesson.findViewById<FrameLayout>(R.id.webview_content).getChildAt(0) as android.webkit.WebView
        val lessonBridge = shadowOf(lessonWeb).getJavascriptInterface("android") as LessonJsInterface
        // the lesson page opens a link in the built-in browser
        lessonBridge.openOtherUrl("""{"data":{"isBuildIn":"1","url":"https://localhost/activity.html"}}""")
        val open = shadowOf(app).nextStartedActivity
        assertEquals(AppWebPageActivity::class.java.name, open.component!!.className)
        // The browser is built from the exact intent it was started with, so the loaded url
        // checked below must have travelled through that intent.
        val page = Robolectric.buildActivity(AppWebPageActivity::class.java, open).setup().get()
        // Here the WebView is the first child of the activity's content frame.
        val web = page.findViewById<FrameLayout>(android.R.id.content).getChildAt(0) as android.webkit.WebView
        assertEquals("https://localhost/activity.html", shadowOf(web).lastLoadedUrl)
        val bridge = shadowOf(web).getJavascriptInterface("android") as JsBridge

        // signed out: the page's login call opens the sign-in page
        bridge.login("""{"successCallback":"onLogin"}""")
        val signOn = shadowOf(app).nextStartedActivity
        assertEquals(WelderexSignOnActivity::class.java.name, signOn.component!!.className)
        val login = Robolectric.buildActivity(WelderexSignOnActivity::class.java, signOn).setup().get()
        // Signing in with a name on the built sign-in screen is what makes isLogin true below.
        login.nameInput.setText("Anna")
        login.signInButton.performClick()
        assertTrue(WelderexAppAccountApi.isLogin())

        // signed in: the page's callback hears so
        bridge.login("""{"successCallback":"onLogin"}""")
        // The looper is idled first, so JavaScript that was posted to the main thread has been
        // evaluated.
        shadowOf(Looper.getMainLooper()).idle()
        // The callback name taken from the request's successCallback is called with isLogin "1" as
        // its argument.
        assertEquals("""onLogin({"isLogin":"1"})""", shadowOf(web).lastEvaluatedJavascript)

        // the page asks for a code: the app's QR scanner answers the scan action
        shadowOf(app).grantPermissions(android.Manifest.permission.CAMERA)
        bridge.getCode("""{"successCallback":"onCode"}""")
        val scan = shadowOf(app).nextStartedActivity
        // The scan intent is checked by what the package manager resolves it to, not by its
        // component, so an action intent passes if it maps to CommonQrCodeScanActivity.
        assertEquals(CommonQrCodeScanActivity::class.java.name, app.packageManager.resolveActivity(scan, 0)!!.activityInfo.name)
    }
}
