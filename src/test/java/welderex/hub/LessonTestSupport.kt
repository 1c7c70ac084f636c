package welderex.hub

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cn.telleto.android.digitize.module.home.column.StudyColumnActivity
import cn.telleto.android.digitize.module.home.ui.MainActivity
import cn.telleto.android.digitize.wys_modern_russian.R
import com.welderex.apiserver.LocalApiServer
import com.welderex.framework.api.WelderexAppEnvApi
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** A fresh install's main screen on the stand-in's shipped data, once its first sync stored the server's modules. */
fun startShippedHome(server: LocalServerRule): MainActivity {
    server.api = LocalApiServer.startForApp()
    WelderexAppEnvApi.isAgreeWelderexProtocol = true
    val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    waitFor("the server's modules") { ModuleConfigStore.getIntroInfo("5070", com.google.gson.Gson()) != null }
    return main
}

/** The first shown view under [root] that [match] takes. */
fun findShown(root: View, match: (View) -> Boolean): View? = when {
    !root.isShown -> null
    match(root) -> root
    root is ViewGroup -> (0 until root.childCount).firstNotNullOfOrNull { findShown(root.getChildAt(it), match) }
    else -> null
}

/** Taps the add-column button and, in the column editor, the column titled [title]; the intent its module starts. */
fun openStudyColumn(main: MainActivity, title: String): Intent {
    val app = shadowOf(RuntimeEnvironment.getApplication())
    main.findViewById<View>(R.id.btn_add_column).performClick()
    val columns = Robolectric.buildActivity(StudyColumnActivity::class.java, app.nextStartedActivity).setup().get()
    val rows = columns.allPageFragment!!.requireView().findViewById<RecyclerView>(R.id.rv_study_column_content)
    var row: View? = null
    waitFor("the column $title") {
        rows.measure(0, 0); rows.layout(0, 0, 1000, 8000)
        row = (0 until rows.childCount).map { rows.getChildAt(it) }.firstOrNull { it.findViewById<TextView?>(R.id.tv_column_title)?.text == title }
        row != null
    }
    row!!.performClick()
    return app.nextStartedActivity
}
