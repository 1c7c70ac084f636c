/*
 * Returns null for any Measured passed to getLayoutData.
 */
package welderex.hub

import androidx.compose.ui.layout.Measured

object MeasuredHelper {
    fun getLayoutData(data: Measured): Any? {
        return null
    }
}
