package welderex.hub

import androidx.compose.ui.Modifier
import androidx.compose.ui.modifier.ModifierLocalProvider

/** Default Modifier member `then` of a [ModifierLocalProvider]. */
object ModifierScope {
    @JvmStatic
    fun wrapWithModifierLocalProvider(provider: ModifierLocalProvider<*>, modifier: Modifier): Modifier =
        provider.then(modifier)
}
