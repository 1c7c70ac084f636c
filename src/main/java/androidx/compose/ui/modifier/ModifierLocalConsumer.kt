package androidx.compose.ui.modifier

import androidx.compose.runtime.Stable
import androidx.compose.ui.Modifier

/**
 * A modifier that wants to read values from [ModifierLocal] instances.
 */
@Stable
public interface ModifierLocalConsumer : Modifier.Element {
    /**
     * Called with a scope to read the ModifierLocal values.
     */
    public fun onModifierLocalsUpdated(scope: ModifierLocalReadScope)
}
