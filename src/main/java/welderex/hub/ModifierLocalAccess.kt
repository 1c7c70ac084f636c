/*
 * Static forwarders to the Modifier.Element defaults of a ModifierLocalProvider. Each casts the
 * untyped Function1 or Function2 argument to the element lambda type. The casts are unchecked, so
 * a lambda with the wrong parameter types fails only when it is invoked, not here.
 */
package welderex.hub

import androidx.compose.ui.Modifier
import androidx.compose.ui.modifier.ModifierLocalProvider

/** Default Modifier.Element members (any/all/foldIn/foldOut) of a [ModifierLocalProvider]. */
@Suppress("UNCHECKED_CAST")
object ModifierLocalAccess {
    @JvmStatic
    fun hasModifierLocalConsumer(provider: ModifierLocalProvider<*>, predicate: Function1<*, *>): Boolean =
        provider.any(predicate as (Modifier.Element) -> Boolean)

    @JvmStatic
    fun hasModifierLocalProvider(provider: ModifierLocalProvider<*>, predicate: Function1<*, *>): Boolean =
        provider.all(predicate as (Modifier.Element) -> Boolean)

    /**
     * foldIn passes the accumulator first, as (acc, element).
     */
    @JvmStatic
    fun getModifierLocalValue(provider: ModifierLocalProvider<*>, initial: Any?, operation: Function2<*, *, *>): Any? =
        provider.foldIn(initial, operation as (Any?, Modifier.Element) -> Any?)

    /**
     * foldOut passes the element first, as (element, acc), and folds from the inner end.
     */
    @JvmStatic
    fun getModifierLocalValueOrDefault(provider: ModifierLocalProvider<*>, initial: Any?, operation: Function2<*, *, *>): Any? =
        provider.foldOut(initial, operation as (Modifier.Element, Any?) -> Any?)
}
