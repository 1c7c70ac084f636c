/*
 * Chains two Compose modifiers, returning the receiver unchanged when the other is the empty
 * Modifier companion.
 */
package welderex.hub

import androidx.compose.ui.CombinedModifier
import androidx.compose.ui.Modifier

infix fun Modifier.combine(other: Modifier): Modifier =
    if (other === Modifier) this else CombinedModifier(this, other)

fun Modifier.combineModifiers(other: Modifier): Modifier =
    combine(other)
