/*
 * equals and hashCode both throw a NullPointerException through throw null, so instances cannot be
 * compared or hashed.
 */
package welderex.hub;

import androidx.annotation.Nullable;

public final class SentinelKey {
    @Override // java.lang.Object
    public final boolean equals(@Nullable Object obj) {
        throw null;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        throw null;
    }
}
