/*
 * A predicate over preview source contexts that returns false for every input, null included.
 */
@file:OptIn(androidx.compose.ui.tooling.data.UiToolingDataApi::class)

package welderex.hub

import androidx.compose.ui.tooling.data.SourceContext

object PreviewSourceFilter : (SourceContext?) -> Boolean {
    override fun invoke(previewSourceContext: SourceContext?) = false
}
