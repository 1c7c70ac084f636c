package welderex.hub

import android.app.Activity
import android.content.Intent
import android.view.View
import cn.telleto.android.digitize.module.home.ui.VideiMicroSearchActivity

/**
 * The click listener of a lesson-list screen's toolbar button; [classId] 3 is the search button,
 * which opens the micro-lesson search for the screen's course (its "extra_dtype" and "extra_id").
 */
fun ItemClickListener(activity: Activity, classId: Int): View.OnClickListener = View.OnClickListener {
    if (classId == 3) {
        activity.startActivity(Intent(activity, VideiMicroSearchActivity::class.java).apply {
            putExtra("extra_dtype", activity.intent.getStringExtra("extra_dtype"))
            putExtra("extra_id", activity.intent.getStringExtra("extra_id"))
        })
    }
}
