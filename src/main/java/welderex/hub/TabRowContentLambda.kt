/*
 * Composable wrapper that invokes the tab row content with the captured tab positions, skipping
 * when nothing changed and emitting trace events around the call.
 */
package welderex.hub

import androidx.compose.material.TabPosition

import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import kotlin.jvm.internal.Lambda

class TabRowContentLambda(val content: (List<TabPosition>, Composer, Int) -> Unit, tabs: ArrayList<TabPosition>, val changed: Int) : Lambda<Unit>(2), (Composer, Int) -> Unit {
    val tabs: List<TabPosition> = tabs

    /**
     * For a captured changed of 0x100000, the content receives 0x20 or 8, which is 0x28.
     */
    override fun invoke(composer: Composer, changed: Int) {
        // With changed equal to 2 or 6 and a skipping composer, the body is skipped; 3 or 10 run
        // it.
        if ((changed and 0xb) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(-708756273, changed, -1,
                        "com.welderex.lib.ai.view.FixedScrollableTabRow.<anonymous>.<anonymous>.<anonymous>.<anonymous> (FixedScrollableTabRow.kt:133)")
            }
            // Forward the relevant bits of the captured change flags to the content
            content.invoke(tabs, composer, ((this.changed shr 15) and 0x70) or 8)
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }
}
