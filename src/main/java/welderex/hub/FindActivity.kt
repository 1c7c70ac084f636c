package welderex.hub

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.view.View

/** The activity this context is or wraps; null when there is none. */
fun Context.findActivity(): Activity? {
    var context: Context? = this
    while (context is ContextWrapper) {
        if (context is Activity) return context
        context = context.baseContext
    }
    return null
}

/** The activity the view is shown in; null when there is none. */
fun View.findActivity(): Activity? = context.findActivity()
