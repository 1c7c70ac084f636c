/*
 * Adds two SnapshotMutationPolicy extensions whose merge result is always null, the second
 * delegating to the first.
 */
package welderex.hub

import androidx.compose.runtime.SnapshotMutationPolicy

// 不做合并，始终返回 null
fun SnapshotMutationPolicy<Any?>.mergeValue(
    previous: Any?,
    current: Any?,
    applied: Any?,
): Any? = null

fun SnapshotMutationPolicy<Any?>.resolveMergeValue(
    previous: Any?,
    current: Any?,
    applied: Any?,
): Any? = mergeValue(previous, current, applied)
