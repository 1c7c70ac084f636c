/*
 * Starts the phone home screen with an "extra_auto_page" extra under Robolectric and checks which
 * activities that link launches. The open helper sets up MainActivity with the extra. It runs the
 * main looper's pending work and then empties the application's queue of started activities into a
 * list of class names, in launch order. Each test asserts on that list, and the camera test first
 * grants the camera permission.
 */
package cn.telleto.android.digitize.module.home.ui

import android.Manifest
import android.content.Intent
import android.os.Looper
import cn.telleto.android.digitize.FreshApplication
import cn.telleto.android.digitize.module.camera.ui.TextRecognitionActivity
import cn.telleto.android.digitize.module.dict.ui.WordSearchActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The home's "extra_auto_page" links "search" and "camera". */
@RunWith(RobolectricTestRunner::class)
class MainDeepLinkTest {
    @get:Rule val fresh = FreshApplication()

    private val app get() = RuntimeEnvironment.getApplication()

    private fun open(page: String): List<String> {
        Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java).putExtra("extra_auto_page", page)).setup()
        // Idling the main looper runs callbacks the activity posted during setup, so launches made
        // from them are recorded before the queue is read.
        shadowOf(Looper.getMainLooper()).idle()
        // nextStartedActivity removes and returns the oldest recorded intent, or null when none is
        // left, so the sequence stops at the first null and holds every launch.
        return generateSequence { shadowOf(app).nextStartedActivity }.map { it.component!!.className }.toList()
    }

    @Test
    fun searchOpensTheSearchScreen() {
        // Exact list equality, so the search link must start the search screen and nothing else.
        assertEquals(listOf(WordSearchActivity::class.java.name), open("search"))
    }

    @Test
    fun cameraWithItsPermissionOpensTheCameraLookup() {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        // Only contains is checked, so other launches made next to the camera screen do not fail
        // this test.
        assertTrue(open("camera").contains(TextRecognitionActivity::class.java.name))
    }
}
