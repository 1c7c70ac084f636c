/*
 * Default InspectableValue helpers: value and name always come back null, and inspector info is
 * always EmptyItemCollection.
 */
package welderex.hub

import androidx.compose.ui.platform.InspectableValue

internal fun InspectableValue.inspectableValue(): Any? = this.defaultValue()

fun InspectableValue.defaultValue(): Any? = null

fun InspectableValue.inspectableName() = defaultName()

fun InspectableValue.defaultName(): String? = null

internal fun InspectableValue.inspectorInfo() = defaultInspectorInfo()

fun InspectableValue.defaultInspectorInfo(): Sequence<*> = EmptyItemCollection
