/*
 * Holds static forwarders for modifier-local checks, value lookups and wrapping. Four calls go to
 * ModifierLocalAccess and the wrapping call goes to ModifierScope. Each passes its arguments
 * through unchanged and returns the callee's result. No state is kept, so calls may come in any
 * order.
 */
package welderex.hub

import androidx.compose.ui.Modifier
import androidx.compose.ui.modifier.ModifierLocalProvider

internal class ModifierLocalBridge<T>() {
    companion object {
        /**
         * The Boolean answer comes wholly from ModifierLocalAccess, given the provider and the
         * one-argument function as passed.
         */
        fun hasModifierLocalConsumer(provider: ModifierLocalProvider<*>, modifier: Function1<*, *>): Boolean {
            return ModifierLocalAccess.hasModifierLocalConsumer(provider, modifier)
        }

        fun hasModifierLocalProvider(provider: ModifierLocalProvider<*>, modifier: Function1<*, *>): Boolean {
            return ModifierLocalAccess.hasModifierLocalProvider(provider, modifier)
        }

        /**
         * The default value and the two-argument function go through untouched; what is returned,
         * and when the default is used, is decided inside ModifierLocalAccess.
         */
        fun getModifierLocalValue(provider: ModifierLocalProvider<*>, defaultValue: Any?, modifier: Function2<*, *, *>): Any? {
            return ModifierLocalAccess.getModifierLocalValue(provider, defaultValue, modifier)
        }

        fun getModifierLocalValueOrDefault(provider: ModifierLocalProvider<*>, defaultValue: Any?, modifier: Function2<*, *, *>): Any? {
            return ModifierLocalAccess.getModifierLocalValueOrDefault(provider, defaultValue, modifier)
        }

        fun wrapWithModifierLocalProvider(provider: ModifierLocalProvider<*>, modifier: Modifier): Modifier {
            return ModifierScope.wrapWithModifierLocalProvider(provider, modifier)
        }
    }
}
