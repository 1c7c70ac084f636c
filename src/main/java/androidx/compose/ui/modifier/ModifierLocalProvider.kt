package androidx.compose.ui.modifier

import androidx.compose.runtime.Stable
import androidx.compose.ui.Modifier

/**
 * A modifier that wants to provide values for [ModifierLocal] instances.
 */
@Stable
public interface ModifierLocalProvider<T> : Modifier.Element {

    /**
     * The key for this provider.
     */
    public val key: ProvidableModifierLocal<T>

    /**
     * The value that is being provided for the [key].
     */
    public val value: T
}
