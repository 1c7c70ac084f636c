/*
 * Final class whose equals and hashCode overrides each throw instead of returning.
 */
package welderex.hub;

import androidx.annotation.Nullable;

public final class Placeholder2 {

    @Override
    public final boolean equals(final @Nullable Object other) {
        throw null;
    }

    @Override
    public final int hashCode() {
        throw null;
    }
}
