/*
 * Checks under Robolectric that the app's resources load, by reading the app name string through
 * the application context. The FreshApplication rule resets shared state before and after the
 * test.
 */
package cn.telleto.android.digitize

import org.junit.Rule
import org.robolectric.RuntimeEnvironment
import android.content.Context
import cn.telleto.android.digitize.wys_modern_russian.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BuildSmokeTest {
    @get:Rule val fresh = FreshApplication()

    @Test
    fun resourcesLoad() {
        val context: Context = RuntimeEnvironment.getApplication()
        assertEquals("Digitize", context.getString(R.string.app_name))
    }
}
