/*
 * Final class overriding equals and hashCode, where a call to either throws NullPointerException.
 */
package welderex.hub;

import androidx.annotation.Nullable;

public final class EqualityStub {
    @Override
    public final boolean equals(@Nullable Object object) {
        throw null;
    }

    @Override
    public final int hashCode() {
        throw null;
    }
}
