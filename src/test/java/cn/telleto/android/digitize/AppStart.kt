package cn.telleto.android.digitize

import org.junit.Rule
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import org.robolectric.RuntimeEnvironment
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Starts the app as a user would (the manifest's MAIN/LAUNCHER activity) and follows the first-run
 * screens, printing the texts each one shows. Run: mvn -B test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner::class)
class AppStart {
    @get:Rule val fresh = FreshApplication()

    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        val launch = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
        var intent: Intent? = app.packageManager.queryIntentActivities(launch, 0).first().activityInfo
            .let { Intent(launch).setClassName(it.packageName, it.name) }
        var steps = 0
        while (intent != null && steps++ < 5) {
            @Suppress("UNCHECKED_CAST")
            val cls = Class.forName(intent.component!!.className) as Class<AppCompatActivity>
            val activity = Robolectric.buildActivity(cls, intent).setup().get()
            var next: Intent? = null
            repeat(50) {
                shadowOf(Looper.getMainLooper()).idle()
                next = next ?: shadowOf(app).nextStartedActivity
                Thread.sleep(20)
            }
            println("== ${cls.simpleName}: ${texts(activity.window.decorView)}")
            if (next == null && cls.simpleName == "InitActivity") {
                // the guide: go on as its last page does
                cls.getMethod("startNextPage").invoke(activity)
                next = shadowOf(app).nextStartedActivity
            }
            intent = next
        }
    }

    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
