@file:JvmName("ViewVisibilityKt")
package welderex.hub

import android.view.View

/** Whether the view is shown (visibility VISIBLE). */
fun View.isViewVisible(): Boolean = visibility == View.VISIBLE
