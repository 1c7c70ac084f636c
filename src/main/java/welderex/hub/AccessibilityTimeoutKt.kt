/*
 * Passes a base timeout and three content flags to the Compose accessibility manager and returns
 * the recommended timeout in milliseconds that it computes.
 */
package welderex.hub

import androidx.compose.ui.platform.AccessibilityManager

fun calculateTimeoutMillis(
    accessibilityManager: AccessibilityManager,
    originalTimeoutMillis: Long,
    containsIcons: Boolean = false,
    containsText: Boolean = false,
    containsControls: Boolean = false,
) = accessibilityManager.calculateRecommendedTimeoutMillis(
	originalTimeoutMillis,
	containsIcons,
	containsText,
	containsControls
)
