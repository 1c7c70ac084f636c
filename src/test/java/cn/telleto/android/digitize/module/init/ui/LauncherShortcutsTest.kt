/*
 * Reads the shortcuts the launcher activity publishes from the XML resource named in its metadata,
 * and builds each intent as the launcher would. Each shortcut is started through the activity it
 * names, the main screen that activity goes on to is built, and the test checks what that main
 * screen starts. The camera shortcut is run twice, first with the camera permission refused and
 * then with it granted. The phone configuration publishes four shortcuts; the pad configuration
 * adds a fifth, "book".
 */
package cn.telleto.android.digitize.module.init.ui

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Looper
import androidx.viewpager.widget.ViewPager
import cn.telleto.android.digitize.FreshApplication
import cn.telleto.android.digitize.module.camera.ui.TextRecognitionActivity
import cn.telleto.android.digitize.module.camera.ui.TextRecognitionFragment
import cn.telleto.android.digitize.module.dict.ui.WordSearchActivity
import cn.telleto.android.digitize.module.home.ui.MainActivity
import cn.telleto.android.digitize.module.home.ui.MainPadActivity
import cn.telleto.android.digitize.module.home.ui.MemorizeSelectionActivity
import cn.telleto.android.digitize.module.nativebook.ui.NativeBookActivity
import cn.telleto.android.digitize.wys_modern_russian.R
import com.welderex.apiserver.LocalApiServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.xmlpull.v1.XmlPullParser
import welderex.hub.LocalServerRule
import welderex.hub.newUserHome
import welderex.hub.nextStarted

/** The launcher's shortcuts (a long press on the app's icon), each started as the launcher starts it, open their pages. */
@RunWith(RobolectricTestRunner::class)
class LauncherShortcutsTest {
    @get:Rule val fresh = FreshApplication()
    @get:Rule val server = LocalServerRule()

    /**
     * A getter, so each access reads the application of the current test run.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    /** The intents of the shortcuts the launcher activity names in its android.app.shortcuts resource (the ones it publishes), by id. */
    private fun shortcuts(): Map<String, Intent> {
        // Resolves the MAIN/LAUNCHER intent within the app's package; single() fails unless
        // exactly one launcher activity matches.
        val launch = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
        val launcher = app.packageManager.queryIntentActivities(launch, PackageManager.GET_META_DATA).single().activityInfo
        val xml = app.resources.getXml(launcher.metaData.getInt("android.app.shortcuts"))
        val ns = "http://schemas.android.com/apk/res/android"
        val shortcuts = LinkedHashMap<String, Intent>()
        // The current shortcut's id; it is set to empty for a disabled shortcut so that shortcut's
        // intent and extras are skipped.
        var id = ""
        // Walks every parser event; only start tags are handled.
        while (xml.next() != XmlPullParser.END_DOCUMENT) {
            if (xml.eventType != XmlPullParser.START_TAG) continue
            // Keys go into a LinkedHashMap, so they keep the XML's order, which the tests assert.
            // An "extra" attaches to the latest shortcut's intent; under an empty id the lookup
            // finds nothing, and the extra is dropped.
            when (xml.name) {
                "shortcut" -> id = xml.getAttributeValue(ns, "shortcutId")
                    .takeIf { app.resources.obtainAttributes(xml, intArrayOf(android.R.attr.enabled)).getBoolean(0, true) } ?: ""
                // the launcher starts a static shortcut in a new task, clearing the one the app had
                "intent" -> if (id.isNotEmpty()) shortcuts[id] = Intent(xml.getAttributeValue(ns, "action"))
                    .setClassName(xml.getAttributeValue(ns, "targetPackage"), xml.getAttributeValue(ns, "targetClass"))
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                "extra" -> shortcuts[id]?.putExtra(xml.getAttributeValue(ns, "name"), xml.getAttributeValue(ns, "value"))
            }
        }
        return shortcuts
    }

    /** Starts [shortcut] and the main screen the launcher activity goes on to; returns it and what it started. */
    private fun start(shortcut: Intent, home: Class<out Activity>): Pair<Activity, List<Intent>> {
        // Drains intents already queued, so the list returned below holds only what this shortcut
        // led to.
        while (shadowOf(app).nextStartedActivity != null) { }
        @Suppress("UNCHECKED_CAST")
        Robolectric.buildActivity(Class.forName(shortcut.component!!.className) as Class<Activity>, shortcut).setup()
        val next = nextStarted()
        // The shortcut's target activity must go on to the given main screen.
        assertEquals(home.name, next.component!!.className)
        val main = Robolectric.buildActivity(home, next).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        // Builds the main screen from the forwarded intent and drains everything it started during
        // setup.
        return main to generateSequence { shadowOf(app).nextStartedActivity }.toList()
    }

    /** The camera shortcut asks for the camera, which the user refuses (nothing opens), then allows: the camera lookup opens. */
    private fun cameraAskedRefusedThenAllowed(camera: Intent, home: Class<out Activity>) {
        // The camera starts refused; the loop runs a refused round and then an allowed round.
        shadowOf(app).denyPermissions(Manifest.permission.CAMERA)
        for (granted in listOf(false, true)) {
            val (main, started) = start(camera, home)
            // the system's permission dialog
            assertEquals(listOf("android.content.pm.action.REQUEST_PERMISSIONS"), started.map { it.action })
            val request = shadowOf(main).lastRequestedPermission
            assertEquals(Manifest.permission.CAMERA, request.requestedPermissions.single())
            // The permission is granted before the result is delivered, so a permission check made
            // while handling the result already sees it.
            if (granted) shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
            // Delivers the result directly, with the request code and permissions the main screen
            // asked for.
            main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                intArrayOf(if (granted) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED))
            shadowOf(Looper.getMainLooper()).idle()
            val opened = generateSequence { shadowOf(app).nextStartedActivity }.map { it.component!!.className }.toList()
            // When refused, nothing opens; when allowed, the text recognition page opens.
            assertEquals(if (granted) listOf(TextRecognitionActivity::class.java.name) else emptyList<String>(), opened)
            // The main screen stays open in both rounds.
            assertFalse(main.isFinishing)
        }
    }

    @Test
    fun onThePhoneTheCameraIndexReviewAndSearchShortcutsOpenTheirPages() {
        server.api = LocalApiServer.startForApp()
        newUserHome()
        val shortcuts = shortcuts()
        // The phone publishes exactly these four shortcuts, in this order.
        assertEquals(listOf("camera", "index", "review", "search"), shortcuts.keys.toList())
        cameraAskedRefusedThenAllowed(shortcuts.getValue("camera"), MainActivity::class.java)
        // once allowed, the camera lookup opens straight away, showing the camera
        val camera = start(shortcuts.getValue("camera"), MainActivity::class.java).second.single()
        assertEquals(TextRecognitionActivity::class.java.name, camera.component!!.className)
        val lookup = Robolectric.buildActivity(TextRecognitionActivity::class.java, camera).setup().get()
        assertTrue(lookup.supportFragmentManager.findFragmentById(R.id.fragment_container) is TextRecognitionFragment)
        // the index: the search screen on its Index tab
        val index = start(shortcuts.getValue("index"), MainActivity::class.java).second.single()
        val indexTab = Robolectric.buildActivity(WordSearchActivity::class.java, index).setup().get().englishTabFragment!!
        // The index shortcut opens the search screen with its pager on item 1; the search shortcut
        // below opens it on item 0.
        assertEquals(1, indexTab.requireView().findViewById<ViewPager>(R.id.view_pager).currentItem)
        // the review: a new user has no review plan yet, so the plan picker
        val review = start(shortcuts.getValue("review"), MainActivity::class.java).second.single()
        assertEquals(MemorizeSelectionActivity::class.java.name, review.component!!.className)
        // The plan picker must also be able to start from the review shortcut's intent.
        Robolectric.buildActivity(MemorizeSelectionActivity::class.java, review).setup()
        // the search: the search screen on its first tab
        val search = start(shortcuts.getValue("search"), MainActivity::class.java).second.single()
        val searchTab = Robolectric.buildActivity(WordSearchActivity::class.java, search).setup().get().englishTabFragment!!
        assertEquals(0, searchTab.requireView().findViewById<ViewPager>(R.id.view_pager).currentItem)
    }

    @Test
    @Config(qualifiers = "sw800dp-w1280dp-h800dp-xlarge-land")
    fun onThePadThePaperBookAndCameraShortcutsOpenTheirPages() {
        server.api = LocalApiServer.startForApp()
        newUserHome(MainPadActivity::class.java)
        val shortcuts = shortcuts()
        assertEquals(listOf("camera", "index", "review", "search", "book"), shortcuts.keys.toList())
        // On the pad, the book shortcut opens NativeBookActivity through MainPadActivity, and the
        // camera shortcut runs the same refused-then-allowed sequence as on the phone.
        val book = start(shortcuts.getValue("book"), MainPadActivity::class.java).second.single()
        assertEquals(NativeBookActivity::class.java.name, book.component!!.className)
        Robolectric.buildActivity(NativeBookActivity::class.java, book).setup()
        cameraAskedRefusedThenAllowed(shortcuts.getValue("camera"), MainPadActivity::class.java)
    }
}
